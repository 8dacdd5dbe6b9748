/*
 * Spaces the cells of a RecyclerView grid evenly, using each item's adapter position to find its
 * column. With includeEdge, the same gap also runs around the outside of the grid.
 */
package com.fenberen.culturalexpo.View;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // 得到view的相对位置。
        int position = parent.getChildAdapterPosition(view);

        // 所在的列
        int column = position % spanCount;


        // Assumes one column per item in adapter order. With spanCount 3 and spacing 30, columns
        // get left/right 30/10, 20/20, 10/30. Every gap then sums to 30 and every cell loses the
        // same 40. Without edges they get 0/20, 10/10, 20/0.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                // 第一行加上上间距
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                // 排除第一行的上间距
                outRect.top = spacing;
            }
        }

    }

}
