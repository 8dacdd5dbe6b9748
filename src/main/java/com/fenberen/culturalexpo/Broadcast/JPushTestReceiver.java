/*
 * Handles JPush push broadcasts. For a received notification, only its title, alert text and
 * extras are written to the debug log; a tapped notification opens MainActivity carrying every
 * extra from the push. Other actions are logged by name and otherwise ignored.
 */
package com.fenberen.culturalexpo.Broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenberen.culturalexpo.UI.MainActivity;

/**
 * 自定义接收器
 */
public class JPushTestReceiver extends BroadcastReceiver {
    private final String logTag = "JPushTestReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, intent.getAction());

        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(logTag, "接受到推送下来的通知");
            logNotificationInfo(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(logTag, "用户点击打开了通知");
            openMainActivity(context, bundle);
        }
    }

    /**
     * The context is unused here; each of the three values is read from the push extras and is
     * null when the push does not carry it.
     */
    private void logNotificationInfo(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String msg = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(logTag, " title : " + title);
        Log.d(logTag, "message : " + msg);
        Log.d(logTag, "extras : " + extras);
    }

    private void openMainActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(bundle);
        // Required to start an activity from a receiver's context; the extras copied above let
        // MainActivity read the push payload.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
