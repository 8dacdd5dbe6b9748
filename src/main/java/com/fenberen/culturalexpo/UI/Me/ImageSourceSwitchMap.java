package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.Base.RequestType;

/*
 * Maps RequestType ordinals to switch case indexes.
 */

public final class ImageSourceSwitchMap {

    /**
     * Indexed by enum ordinal and sized at class load. Only GALLERY, CAMERA and IMAGE_CROP get
     * cases 1 to 3; every other type stays 0.
     */
    public static final int[] $SwitchMap$com$culture$culturalexpo$Base$RequestType = new int[RequestType.values().length];

    static {
        $SwitchMap$com$culture$culturalexpo$Base$RequestType[RequestType.GALLERY.ordinal()] = 1;
        $SwitchMap$com$culture$culturalexpo$Base$RequestType[RequestType.CAMERA.ordinal()] = 2;
        $SwitchMap$com$culture$culturalexpo$Base$RequestType[RequestType.IMAGE_CROP.ordinal()] = 3;
    }
}
