// Stand-in for PhotoView: an ImageView that shows its picture fitted to the view and keeps the zoom
// scale limits it is given (minimum < medium < maximum). No gestures.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float min = 1f, medium = 1.75f, max = 3f;

    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attr) { this(context, attr, 0); }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * The scales are only stored and checked; nothing here ever zooms the picture, unlike the
     * library.
     */
    public void setMinimumScale(float scale) { check(scale, medium, max); min = scale; }

    public void setMediumScale(float scale) { check(min, scale, max); medium = scale; }

    public void setMaximumScale(float scale) { check(min, medium, scale); max = scale; }

    private static void check(float min, float medium, float max) {
        if (min >= medium || medium >= max) throw new IllegalArgumentException("Scales must be minimum < medium < maximum");
    }
}
