/*
 * Static helpers over the "common_data" SharedPreferences, whose keys are string resources
 * resolved through the application context. All writes share one static editor, and each put or
 * remove is applied at once. The store is opened when the class loads, so
 * BaseApplication.getAppContext must already return a context by the first use.
 */
package com.fenberen.culturalexpo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.StringRes;

import com.fenberen.culturalexpo.Base.BaseApplication;

public class PreferenceUtils {
    private static SharedPreferences prefs = BaseApplication.getAppContext().getSharedPreferences("common_data",
            Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = prefs.edit();

    /**
     * A null value is ignored rather than clearing the key; removeByResId clears it.
     */
    public static void putPreference(@StringRes int resId, Object args) {
        if (null == args)
            return;

        try {
            putValue(BaseApplication.getAppContext().getResources().getString(resId), args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void putValue(String key, Object args) {
        if (null == args)
            return;
        try {

            // Types SharedPreferences stores natively keep their type. Anything else is saved as
            // its toString text, so a Double 1.5 becomes the string "1.5" and must be read back
            // with getStringPreference.
            if (args instanceof String) {
                editor.putString(key, (String) args);
            } else if (args instanceof Integer) {
                editor.putInt(key, (Integer) args);
            } else if (args instanceof Boolean) {
                editor.putBoolean(key, (Boolean) args);
            } else if (args instanceof Float) {
                editor.putFloat(key, (Float) args);
            } else if (args instanceof Long) {
                editor.putLong(key, (Long) args);
            } else {
                editor.putString(key, args.toString());
            }

            // apply writes to disk asynchronously, while the in-memory value is visible to reads
            // at once.
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getStringPreference(@StringRes int resId, String defValue){
        String result = "";
        try {
            String key = BaseApplication.getAppContext().getResources().getString(resId);
            // If the key holds a non-string value, getString throws ClassCastException and
            // defValue is returned.
            result = prefs.getString(key, defValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = defValue;
        }
        return result;
    }

    public static int getIntPreference(@StringRes int resId, int defValue) {
        int result = defValue;
        try {
            String key = BaseApplication.getAppContext().getResources().getString(resId);
            // Likewise, a value stored under this key as another type, such as a string, yields
            // defValue.
            result = prefs.getInt(key, defValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static void removeByResId(@StringRes int resId) {
        try {
            remove(BaseApplication.getAppContext().getResources().getString(resId));
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public static void remove(String key) {
        try {
            editor.remove(key);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
