/*
 * Abstract banner image loader whose pages are SimpleDraweeView instances; subclasses supply the
 * actual image loading.
 */
package com.fenberen.culturalexpo.util;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class FrescoImageLoader implements com.youth.banner.loader.ImageLoaderInterface<SimpleDraweeView> {
    @Override
    public SimpleDraweeView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }


}
