/*
 * Request kinds with no int lookup; SMS_LOGIN has ordinal 0 here but 2 in RequestCode.
 */
package com.fenberen.culturalexpo.Base;

public enum RequestType {
    SMS_LOGIN, USER_INFO, GALLERY, CAMERA, IMAGE_CROP
}
