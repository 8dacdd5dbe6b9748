/*
 * CoordinatorLayout behavior that ties a child view to a NestedScrollView dependency and fades
 * parts of the child as the dependency scrolls. Whenever the dependency changes, it installs a
 * scroll listener that looks up views by id in both the child and the dependency and sets their
 * alpha. A hidden tab layout is switched fully on or off, while two top bars cross-fade in step
 * with the scroll offset.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenberen.culturalexpo.R;

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior<View> {
    private double scrollY = 0;
    private double pendingOffset = 0;
    private double alphaStartOffset = 0;

    public ToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll, though onNestedScroll does nothing; the fading is driven by
        // the scroll listener below.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final View child, final View dependency) {
        NestedScrollView nestedScrollView = (NestedScrollView) dependency;
        // setOnScrollChangeListener replaces any earlier listener, so only the one installed by
        // the latest call stays active.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("onScrollChange", " scrollY " + scrollY + " oldScrollY " + oldScrollY);
                ToolbarAlphaBehavior.this.scrollY = scrollY;
                // Scroll offset at which tb_title's bottom meets the child's bottom edge. Example:
                // tb_title bottom 900 and child height 150 give 750, so mHideTabLayout becomes
                // fully opaque from scrollY 750 on.
                double tabLayoutY = (double) dependency.findViewById(R.id.tb_title).getBottom() - (double) child.getHeight();
                LtTabLayout mHideTabLayout = child.findViewById(R.id.mHideTabLayout);
                Log.i("onScrollChange", " offset " + ToolbarAlphaBehavior.this.scrollY + " tabLayoutY " + tabLayoutY);
                if (ToolbarAlphaBehavior.this.scrollY >= tabLayoutY) {
                    mHideTabLayout.setAlpha(1);
                } else {
                    mHideTabLayout.setAlpha(0);
                }
                RelativeLayout topLayout = child.findViewById(R.id.rlTop);
                RelativeLayout hideTopLayout = child.findViewById(R.id.rlHideTop);
                // Example: vpBanner bottom 700 and rlTop height 100 give 600. At scrollY 150,
                // alpha is (150 − 0) / 600 = 0.25, so rlHideTop shows at 0.25 and rlTop at 0.75.
                // From 600 upward rlHideTop is fully shown and rlTop is hidden.
                double headerHeightMax = dependency.findViewById(R.id.vpBanner).getBottom() - topLayout.getHeight();
                if (ToolbarAlphaBehavior.this.scrollY <= alphaStartOffset) {
                    hideTopLayout.setAlpha(0);
                    topLayout.setAlpha(1);
                }else if (ToolbarAlphaBehavior.this.scrollY > 0 && ToolbarAlphaBehavior.this.scrollY < headerHeightMax) {
                    float alpha = (float) ((float) (ToolbarAlphaBehavior.this.scrollY - alphaStartOffset) / headerHeightMax);
                    hideTopLayout.setAlpha(alpha);
                    topLayout.setAlpha(1-alpha);
                }else if (ToolbarAlphaBehavior.this.scrollY >= headerHeightMax){
                    hideTopLayout.setAlpha(1);
                    topLayout.setAlpha(0);
                }


            }
        });
        return true;
    }
}
