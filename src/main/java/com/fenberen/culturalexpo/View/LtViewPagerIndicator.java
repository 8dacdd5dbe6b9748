/*
 * A RadioGroup that can be registered as a ViewPager page-change listener. Its page callbacks are
 * empty, so paging does not change the checked button.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class LtViewPagerIndicator extends RadioGroup implements ViewPager.OnPageChangeListener {

    public LtViewPagerIndicator(Context context) {
        super(context);
    }

    public LtViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void addView(View child) {
        // Delegates to RadioGroup, which tracks checked RadioButton children as they are added.
        super.addView(child);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
