// Stand-in for ArtPlayer Utils: time text and network checks.
package org.salient.artplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class Utils {
    public static String stringForTime(long timeMs) {
        long s = Math.max(0, timeMs) / 1000, h = s / 3600, m = s / 60 % 60, sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec) : String.format(Locale.US, "%02d:%02d", m, sec);
    }

    private static NetworkInfo network(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetConnected(Context context) { return network(context) != null; }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = network(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
