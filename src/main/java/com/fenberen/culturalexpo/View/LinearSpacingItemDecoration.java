/*
 * Puts a fixed gap between neighbouring items of a LinearLayoutManager list and a separate
 * edgeSpacing before the first and after the last item, along the list's orientation. Each item
 * sets only its trailing side, except the first, which also sets its leading edge.
 */
package com.fenberen.culturalexpo.View;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    /**
     * Defaults to 0, so the one-argument constructor leaves the outer edges without space.
     */
    private int edgeSpacing = 0;

    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public LinearSpacingItemDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        try {
            // A layout manager that is not a LinearLayoutManager, or a missing one, throws here.
            // The exception is printed and this method sets no offsets.
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                offsetHorizontal(outRect, view, parent, state);
            } else {
                offsetVertical(outRect, view, parent, state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void offsetHorizontal(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        try {
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            // With 3 items, spacing 8 and edgeSpacing 16: item 0 gets left 16 and right 8, item 1
            // gets right 8, and item 2 gets right 16. A lone item gets 16 on both sides.
            if ((itemPosition > 0) && (itemPosition < itemCount - 1)) {
                outRect.right = spacing;
            } else if (itemPosition == 0) {
                outRect.left = edgeSpacing;
                outRect.right = itemCount == 1 ? edgeSpacing : spacing;
            } else if (itemPosition == itemCount - 1) {
                outRect.right = edgeSpacing;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void offsetVertical(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        try {
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            // Uses the same rules as offsetHorizontal, applied to top and bottom.
            if ((itemPosition > 0) && (itemPosition < itemCount - 1)) {
                outRect.bottom = spacing;
            } else if (itemPosition == 0) {
                outRect.top = edgeSpacing;
                outRect.bottom = itemCount == 1 ? edgeSpacing : spacing;
            } else if (itemPosition == itemCount - 1) {
                outRect.bottom = edgeSpacing;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
