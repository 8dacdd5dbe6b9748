/*
 * Item decoration that paints a solid line after each attached child of a RecyclerView, in
 * onDrawOver so the line lands on top of the children. A vertical list gets horizontal lines below
 * each child's bottom margin, and any other orientation gets vertical lines right of each child's
 * right margin. The draw methods read colour, thickness, end padding and the skip-last flag on
 * every pass, so the setters take effect on the next draw.
 */
package com.fenberen.culturalexpo.View;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerDividerLine extends RecyclerView.ItemDecoration {
    private boolean skipLastDivider;
    private int dividerColor;
    private int dividerSize;
    private int paddingStart;
    private int paddingEnd;
    private int orientation;
    /**
     * The Paint is cached, so setDividerColor has to update it as well as the field.
     */
    private Paint dividerPaint;

    //Default orientation is vertical
    public RecyclerDividerLine(){
        this(RecyclerView.VERTICAL);
    }
    public RecyclerDividerLine(int orientation){
        dividerColor = 0xFFDDDDDD;
        dividerSize = 1;
        paddingStart = 0;
        paddingEnd = 0;
        this.orientation = orientation;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if(orientation == RecyclerView.VERTICAL){
           drawHorizontal(c,parent);
        }else {
            drawVertical(c,parent);
        }
    }
    public void setDividerColor(int color){
        this.dividerColor = color;
        dividerPaint.setColor(dividerColor);
    }
    public void setDividerSize(int size){
        this.dividerSize = size;
    }
    public void setDividerPadding(int paddingStart,int paddingEnd){
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }
    protected void drawVertical(Canvas c, RecyclerView parent){
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        // getChildCount counts only the children currently attached, so skipping drops the line
        // after the last visible child, which is not always the adapter's last item.
        if(childCount > 0 && skipLastDivider){
            childCount--;
        }
        for(int i=0;i<childCount;i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with right 300 and rightMargin 8, with dividerSize 2, gets a
            // rectangle from x 308 to 310; paddingStart and paddingEnd shorten it at the top and
            // bottom.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left,top + paddingStart,right,bottom - paddingEnd,dividerPaint);
        }
    }

    protected void drawHorizontal(Canvas c, RecyclerView parent){
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        if(childCount > 0 && skipLastDivider){
            childCount--;
        }
        for(int i=0;i<childCount;i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // Here paddingStart and paddingEnd trim the line at the left and right instead.
            c.drawRect(left + paddingStart,top,right - paddingEnd,bottom,dividerPaint);
        }
    }

    public void setSkipLastDivider(boolean skip){
        this.skipLastDivider = skip;
    }
}
