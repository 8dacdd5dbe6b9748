/*
 * Groups static helpers: a test for characters that are neither letters nor digits, and a toast
 * shortcut that passes the message on to ToastUtils.
 */
package com.fenberen.culturalexpo.util;

public class MessageUtil {

    /**
     * Anything but a letter (any script) or a digit: punctuation, symbols, spaces, emoji.
     */
    public static boolean isSpecialChar(char c) {
        return !Character.isLetterOrDigit(c);
    }

    public static void showToast(String message) {
        ToastUtils.show(message);
    }
}
