/*
 * Builds a lookup from RequestType ordinals to small case numbers, so a switch can branch on
 * GALLERY, CAMERA or IMAGE_CROP.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.Base.RequestType;

/*
 * Maps RequestType ordinals to switch case indexes.
 */

public final class ImageSourceSwitchMap {

    /**
     * There is one slot per RequestType constant, and any type not set below keeps 0.
     */
    public static final int[] REQUEST_TYPE_CASES = new int[RequestType.values().length];

    static {
        REQUEST_TYPE_CASES[RequestType.GALLERY.ordinal()] = 1;
        REQUEST_TYPE_CASES[RequestType.CAMERA.ordinal()] = 2;
        REQUEST_TYPE_CASES[RequestType.IMAGE_CROP.ordinal()] = 3;
    }
}
