// Stand-in for UMeng share UMImage: an image to share, by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) { this.url = url; }
}
