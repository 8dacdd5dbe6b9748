// Stand-in for UMeng share UMShareAPI: getPlatformInfo answers on the main thread with the profile set by
// setProfile, else with the system properties "umeng.profile.<key>" (openid, name, iconurl ...), else
// with onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final String PREFIX = "umeng.profile.";
    private static volatile Map<String, String> profile;

    public static UMShareAPI get(Context context) { return INSTANCE; }

    public static void setProfile(Map<String, String> p) { profile = p; }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> p = profile;
        if (p == null) {
            p = new HashMap<>();
            for (String k : System.getProperties().stringPropertyNames())
                if (k.startsWith(PREFIX)) p.put(k.substring(PREFIX.length()), System.getProperty(k));
        }
        final Map<String, String> data = p.isEmpty() ? null : new HashMap<>(p);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (data != null) listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            else listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new IllegalStateException("no profile given"));
        });
    }

    /**
     * This stub does nothing here, while UMeng's UMShareAPI uses this call to pass a platform's
     * login or share result back to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
