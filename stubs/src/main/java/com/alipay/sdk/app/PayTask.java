// Stand-in for the Alipay SDK PayTask: payV2 answers unpaid (resultStatus 6001, user cancelled) unless a
// test has set another answer with setAnswer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    public static void setAnswer(Map<String, String> result) { answer = result; }

    /**
     * Ignores orderInfo and isShowPayLoading and opens no payment screen, unlike the Alipay SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> a = answer;
        if (a != null) return new HashMap<>(a);
        Map<String, String> r = new HashMap<>();
        r.put("resultStatus", "6001");
        r.put("result", "");
        r.put("memo", "用户取消");
        return r;
    }
}
