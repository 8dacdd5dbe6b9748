/*
 * Cross-fades the rlTop and rlHideTop layouts inside the child as a sibling NestedScrollView
 * scrolls. The fade distance comes from the top bar's own width and height, not from another view.
 * A listener installed in onDependentViewChanged stores the scroll offset in scrollY.
 * onNestedScroll turns that stored offset into complementary alphas for the two layouts.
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

public class AlphaSpecialBehavior extends CoordinatorLayout.Behavior<View> {
    private double scrollY = 0;
    private double scrollThreshold = 0;

    public AlphaSpecialBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepting every nested scroll keeps onNestedScroll firing for all scroll steps.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        RelativeLayout topLayout = child.findViewById(R.id.rlTop);
        RelativeLayout hideTopLayout = child.findViewById(R.id.rlHideTop);
        // The width is scaled to 16/25 using integer division before the multiply, then the bar
        // height is removed; for example, 1080 / 25 = 43, 43 * 16 = 688, and 688 - 150 = 538.
        double headerHeightMax = topLayout.getWidth() / 25 * 16 - topLayout.getHeight();
        // While the threshold is 0, any scroll at the top shows only the normal bar.
        if (scrollY <= scrollThreshold) {
            hideTopLayout.setAlpha(0);
            topLayout.setAlpha(1);
        } else if ((scrollY > 0) && (scrollY < headerHeightMax)) {
            // Linear fade: with scrollY 269 and a maximum of 538, both layouts sit at 0.5 alpha.
            float alpha = (float) ((float) (scrollY - scrollThreshold) / headerHeightMax);
            hideTopLayout.setAlpha(alpha);
            topLayout.setAlpha(1 - alpha);
        } else if (scrollY >= headerHeightMax) {
            hideTopLayout.setAlpha(1);
            topLayout.setAlpha(0);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Limits dependencies to NestedScrollView so the cast in onDependentViewChanged holds.
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        ((NestedScrollView) dependency).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("onScrollChange", " scrollY " + scrollY + " oldScrollY " + oldScrollY);
                // Qualified because the parameter shadows the field; onNestedScroll uses this
                // stored offset.
                AlphaSpecialBehavior.this.scrollY = scrollY;
            }
        });
        return true;
    }
}
