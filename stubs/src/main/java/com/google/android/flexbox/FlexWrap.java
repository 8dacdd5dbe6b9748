// Stand-in for Flexbox FlexWrap: whether a FlexboxLayout breaks its children into lines.
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    /**
     * The library's WRAP_REVERSE is absent.
     */
    int WRAP = 1;
}
