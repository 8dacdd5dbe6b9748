/*
 * Both lookups depend on declaration order: inserting a constant in the middle shifts the code of
 * every constant after it.
 */
package com.fenberen.culturalexpo.Base;

/**
 * Request codes for startActivityForResult and permission requests: each code is the ordinal.
 */
public enum RequestCode {
    PR_WRITE_EXTERNAL_STORAGE, PR_READ_EXTERNAL_STORAGE, SMS_LOGIN, USER_INFO, GALLERY, CAMERA, IMAGE_CROP, BIND_PHONE;

    /**
     * The constant whose ordinal is code, or null for a code that is none of these.
     */
    public static RequestCode valueOf(int code) {
        // For example, 2 gives SMS_LOGIN, while -1 or 8 give null.
        return code >= 0 && code < values().length ? values()[code] : null;
    }
}
