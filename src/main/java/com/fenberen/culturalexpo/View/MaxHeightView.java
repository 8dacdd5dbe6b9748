/*
 * A LinearLayout whose height is held at or below a cap fixed at construction. The cap is the
 * mhv_HeightDimen size when positive, limited to mhv_HeightRatio (default 0.6) of the default
 * display's height; otherwise it is just that fraction. onMeasure rewrites the height spec to the
 * cap and lets LinearLayout measure with it.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fenberen.culturalexpo.R;

public class MaxHeightView extends LinearLayout {

    private float maxHeightRatio = 0.6f;
    /**
     * Holds the attribute size in pixels until clampHeight turns it into the final cap. 0 means no
     * size was given.
     */
    private float maxHeight = 0;

    public MaxHeightView(Context context) {
        super(context);
        clampHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);

        clampHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);

        clampHeight();
    }

    private void readAttributes(Context context, AttributeSet attributeSet){
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightView);

        final int indexCount = attributes.getIndexCount();

        // getIndexCount and getIndex visit only attributes set in XML, so unset ones keep their
        // field defaults.
        for (int i = 0; i < indexCount; i++) {

            int attr = attributes.getIndex(i);

            // 索引 1: 最大高度占屏幕高度的比例, 索引 0: 最大高度
            if (attr == R.styleable.MaxHeightView_mhv_HeightRatio){
                maxHeightRatio = attributes.getFloat(attr, 0.6f);
            } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen){
                maxHeight = attributes.getDimension(attr, 0.0f);
            }
        }
        attributes.recycle();
    }

    private void clampHeight(){
        // On a 1920 px display with ratio 0.6 (1152): no size gives 1152, 800 gives 800, and 1500
        // gives 1152.
        if (maxHeight <= 0){
            this.maxHeight = maxHeightRatio * getScreenHeight(getContext());

        } else {
            this.maxHeight = Math.min(this.maxHeight, maxHeightRatio * getScreenHeight(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The height is capped in every mode. EXACTLY stays exact, just at the smaller size;
        // UNSPECIFIED, whose size is ignored, becomes AT_MOST the cap.
        if (heightMode == MeasureSpec.EXACTLY && heightSize > maxHeight){
            heightSize = (int) maxHeight;
        }

        if (heightMode == MeasureSpec.UNSPECIFIED){
            heightSize = (int) maxHeight;
            heightMode = MeasureSpec.AT_MOST;
        }

        if (heightMode == MeasureSpec.AT_MOST && heightSize > maxHeight){
            heightSize = (int) maxHeight;
        }

        // LinearLayout measures its children against this rewritten spec, so they fit within the
        // cap.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getScreenHeight(Context cxt){
        // Called only through clampHeight while constructing, so the cap stays fixed for this
        // instance even if the display size later changes.
        return ((WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }
}
