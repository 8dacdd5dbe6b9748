// Stand-in for UMeng analytics MobclickAgent: records the events it is given in EVENTS
// ({eventId, label} each) instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    public static final List<String[]> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(new String[]{eventId, label});
    }
}
