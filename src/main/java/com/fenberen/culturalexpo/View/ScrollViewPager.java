/*
 * ViewPager whose swiping can be switched off: while canScroll is false it neither intercepts nor
 * handles touch events, so drags no longer move between pages.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
    public boolean canScroll = true;

    public ScrollViewPager(Context context) {
        this(context, null);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the touch events to the pages' own child views.
        if (!canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
