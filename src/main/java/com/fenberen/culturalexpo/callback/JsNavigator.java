/*
 * Bridge object for WebView JavaScript: a page calls jumpToDetail to open a native detail screen
 * for an id, or getContentHeight to report its height. jumpToDetail picks the target activity from
 * a type string, logs an analytics event named for that type, and starts the activity with the id
 * under the extra "key". The activity is held through a weak reference, and each method reads it
 * again at call time.
 */
package com.fenberen.culturalexpo.callback;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.fenberen.culturalexpo.UI.Homepage.IPDeatilActivity;
import com.fenberen.culturalexpo.UI.Homepage.SubjectDetailActivity;
import com.fenberen.culturalexpo.UI.Market.BrandDetailActivity;
import com.fenberen.culturalexpo.UI.Market.DesignerDetailActivity;
import com.fenberen.culturalexpo.UI.Market.PrizeDetailActivity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class JsNavigator {

    /**
     * Weak, so a WebView holding this bridge does not keep the activity reachable; every use calls
     * get() again instead of caching the result.
     */
    private WeakReference<Activity> activityRef;

    public JsNavigator(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * JavaScript calls to a JavascriptInterface method arrive on a WebView background thread, not
     * the main thread.
     */
    @JavascriptInterface
    public void jumpToDetail(String id, String jumpType) {
        // Accepted types are goods, ip, prize, designer, subject and brand. Any other string
        // matches no case and does nothing. Switching on a null string throws
        // NullPointerException.
        switch (jumpType) {
            case "goods":
                // Each case logs the same event label and differs only in the event name and the
                // target activity.
                MobclickAgent.onEvent(activityRef.get(), "Event_Product_Detail", "锚点进入");
                Intent productIntent = new Intent(activityRef.get(), ProductDetailActivity.class);
                // The id is passed unchanged as a String extra, under the same "key" name in every
                // case.
                productIntent.putExtra("key", id);
                activityRef.get().startActivity(productIntent);
                break;

            case "ip":
                MobclickAgent.onEvent(activityRef.get(), "Event_IP_Detail", "锚点进入");
                Intent ipIntent = new Intent(activityRef.get(), IPDeatilActivity.class);
                ipIntent.putExtra("key", id);
                activityRef.get().startActivity(ipIntent);
                break;
            case "prize":
                MobclickAgent.onEvent(activityRef.get(), "Event_Prize_Detail", "锚点进入");
                Intent prizeIntent = new Intent(activityRef.get(), PrizeDetailActivity.class);
                prizeIntent.putExtra("key", id);
                activityRef.get().startActivity(prizeIntent);
                break;
            case "designer":
                MobclickAgent.onEvent(activityRef.get(), "Event_Designer_Detail", "锚点进入");
                Intent designerIntent = new Intent(activityRef.get(), DesignerDetailActivity.class);
                designerIntent.putExtra("key", id);
                activityRef.get().startActivity(designerIntent);
                break;
            case "subject":
                MobclickAgent.onEvent(activityRef.get(), "Event_Subject_Detail", "锚点进入");
                Intent subjectIntent = new Intent(activityRef.get(), SubjectDetailActivity.class);
                subjectIntent.putExtra("key", id);
                activityRef.get().startActivity(subjectIntent);
                break;
            case "brand":
                MobclickAgent.onEvent(activityRef.get(), "Event_Brand_Detail", "锚点进入");
                Intent brandIntent = new Intent(activityRef.get(), BrandDetailActivity.class);
                brandIntent.putExtra("key", id);
                activityRef.get().startActivity(brandIntent);
                break;
        }
    }

    /**
     * Called from page JavaScript with the page height; IPDeatilActivity clamps a tall page.
     */
    @JavascriptInterface
    public void getContentHeight(double value) {
        // instanceof is false for null, so a cleared reference or any other activity type makes
        // this call do nothing.
        if (activityRef.get() instanceof IPDeatilActivity) ((IPDeatilActivity) activityRef.get()).getContentHeight(value);
    }
}
