// Stand-in for Flexbox FlexDirection: the main axis of a FlexboxLayout.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
    /**
     * The library's ROW_REVERSE and COLUMN_REVERSE are absent.
     */
    int COLUMN = 2;
}
