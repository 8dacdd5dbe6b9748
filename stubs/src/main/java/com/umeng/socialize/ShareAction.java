// Stand-in for UMeng share ShareAction: a share goes nowhere; its listener hears onStart then onResult
// on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private Object media;
    private String text;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    /**
     * The activity is ignored in this stub, while UMeng's ShareAction keeps it and opens the
     * chosen platform's share screen from it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) { media = web; return this; }

    public ShareAction withMedia(UMImage image) { media = image; return this; }

    public ShareAction withText(String text) { this.text = text; return this; }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction setCallback(UMShareListener listener) { callback = listener; return this; }

    public void share() {
        final UMShareListener l = callback;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(platform);
            l.onResult(platform);
        });
    }
}
