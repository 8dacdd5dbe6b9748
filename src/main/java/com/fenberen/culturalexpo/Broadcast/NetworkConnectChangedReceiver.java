/*
 * Broadcast receiver with an empty onReceive, so any broadcast routed to it is accepted and
 * ignored.
 */
package com.fenberen.culturalexpo.Broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //网络状态发生变化
    }
}
