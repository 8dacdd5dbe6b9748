/*
 * Writes a message at debug level to the Android log under the caller's tag.
 */
package com.fenberen.culturalexpo.util;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
