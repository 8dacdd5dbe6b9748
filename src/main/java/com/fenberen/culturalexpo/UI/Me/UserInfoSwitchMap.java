/*
 * Builds a lookup from RequestType ordinals to case numbers: USER_INFO gives 1, SMS_LOGIN gives 2,
 * and every other type stays 0.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.Base.RequestType;

/*
 * Maps RequestType ordinals to switch case indexes.
 */

public final class UserInfoSwitchMap {

    public static final int[] REQUEST_TYPE_CASES = new int[RequestType.values().length];

    static {
        REQUEST_TYPE_CASES[RequestType.USER_INFO.ordinal()] = 1;
        REQUEST_TYPE_CASES[RequestType.SMS_LOGIN.ordinal()] = 2;
    }
}
