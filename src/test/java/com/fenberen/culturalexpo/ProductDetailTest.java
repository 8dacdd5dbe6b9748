/*
 * Exercises the product detail screen. It is opened from the home recommendations or by goods key,
 * then used to favourite, choose attributes in the bottom dialog, add to cart, buy and play the
 * banner video. session runs before any activity is built: it always stores a new cart token, and
 * for a member also binds that token to a fresh account and stores its uuid. The helpers accept an
 * Activity, Dialog or View as the lookup root, and wait on the main looper for server answers,
 * toasts and the cart badge. ShadowToast.reset after each awaited toast keeps a repeated message
 * from matching an old toast.
 */
package com.fenberen.culturalexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Bean.AttributeMenuBean;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.UI.Me.LoginSMSActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.PlaceOrderActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.ShoppingCarActivity;
import com.fenberen.culturalexpo.View.CollectionCheckBox;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.api.ApiService;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.salient.artplayer.MediaPlayerManager;

/** J09 product detail. */
public class ProductDetailTest extends AppTest {

    /** A fresh member logged in as the login screen leaves it; else a guest with the start's cart token. */
    private static void session(boolean member) {
        ApiService api = ApiClient.getService();
        // blockingFirst makes the token request synchronous, so the preference is set before any
        // screen reads it.
        String token = api.getToken().blockingFirst().getResult();
        PreferenceUtils.putPreference(R.string.Token, token);
        if (!member) return;
        String uuid = member(newPhone());
        // The cart token is linked to the member before the uuid is stored, matching what a login
        // would leave behind.
        api.bindCartUuid(token, uuid).blockingFirst();
        PreferenceUtils.putPreference(R.string.Pre_UUID, uuid);
    }

    private static ProductDetailActivity open(Intent intent) {
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // An empty name means the goods data has not arrived; callers can read the page's fields
        // once it is filled.
        idleUntil(() -> text(a, R.id.tvName).length() > 0);
        return a;
    }

    private static ProductDetailActivity open(String key) {
        return open(new Intent().putExtra("key", key));
    }

    private static View find(Object in, int id) {
        // Any root that is neither an Activity nor a Dialog is cast to View.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    private static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    private static void waitToast(String message) {
        idleUntil(() -> message.equals(toast()));
        // Clearing stored toasts keeps a later wait for the same text, such as the two "请选择商品属性"
        // checks, from passing on this toast.
        ShadowToast.reset();
    }

    private static void click(Object in, int id) {
        find(in, id).performClick();
        idleUntil(() -> true);
    }

    /** Opens the attribute dialog from a bottom bar button, tapped again until the goods' attributes have arrived. */
    private static Dialog attributes(Activity a, int button) {
        // The tap happens inside the condition, so it repeats on every poll until a dialog shows;
        // before the attributes load, the button opens none.
        idleUntil(() -> {
            click(a, button);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void chip(Dialog d, int list, int i) {
        RecyclerView rv = d.findViewById(list);
        // Rows of a dialog list bind asynchronously, so the row is awaited before it is clicked.
        idleUntil(() -> rv.findViewHolderForAdapterPosition(i) != null);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        idleUntil(() -> true);
    }

    private static void waitBadge(Activity a, String count) {
        // The badge must be visible and show exactly the count; it starts INVISIBLE.
        idleUntil(() -> a.findViewById(R.id.tvCarCount).getVisibility() == View.VISIBLE && count.equals(text(a, R.id.tvCarCount)));
    }

    /** Taps the favourite box; it reports its new state at once, while its animation still runs. */
    private static boolean favourite(Activity a, String message) {
        click(a, R.id.imgCollection);
        waitToast(message);
        return ((CollectionCheckBox) a.findViewById(R.id.imgCollection)).isChecked();
    }

    @Test
    public void openFromHomeChooseAddToCartFavouriteAndBuy() {
        session(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = main.findViewById(R.id.rv_product_recommend);
        // The recommended list must hold four goods with the third one bound before it is tapped.
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 4 && goods.findViewHolderForAdapterPosition(2) != null);
        goods.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The detail screen is built from the intent that home started, so its key comes from the
        // tapped row.
        ProductDetailActivity a = open(shadowOf(main).getNextStartedActivity());
        assertEquals("小神兽印花T恤", text(a, R.id.tvName));
        assertEquals("¥99.00-109.00", text(a, R.id.tvPrice));
        idleUntil(() -> ((RecyclerView) a.findViewById(R.id.rvQuestion)).getAdapter().getItemCount() == 3);
        assertEquals(3, ((ViewPager) a.findViewById(R.id.vpBanner)).getAdapter().getCount());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tvCarCount).getVisibility());
        click(a, R.id.ivShare);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvWeChat).isShown());

        // Frames wait for the clock, so the second tap comes while the first one's animation runs.
        ShadowChoreographer.setPaused(true);
        // The second tap arrives while the first animation is paused and must still turn the
        // favourite off.
        assertTrue(favourite(a, "收藏成功"));
        assertFalse(favourite(a, "已取消收藏"));
        ShadowChoreographer.setPaused(false);
        // Resuming frames and advancing 500 ms lets the favourite animations finish before the
        // dialog work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Dialog d = attributes(a, R.id.tvProductAttribute);
        chip(d, R.id.rvFirst, 0);
        // First value of row one plus second value of row two gives the combination with a stock
        // of 15.
        chip(d, R.id.rvSecond, 1);
        idleUntil(() -> "库存：15件".equals(text(d, R.id.tvAttributeStore)));
        click(d, R.id.btnIncrease);
        assertEquals("2", text(d, R.id.etAmount));
        // Adding closes the dialog, and the count of 2 reaches both this badge and the home
        // screen's cart count.
        click(d, R.id.tvAddShoppingcar);
        waitBadge(a, "2");
        idleUntil(() -> "2".equals(text(main, R.id.tvShopItemCount)));
        assertFalse(d.isShowing());
        assertEquals("已选：白色 L ×2", text(a, R.id.tvProductAttribute));

        // Buying reuses the choice and amount from before, which shows in the PlaceOrderActivity
        // extras below.
        click(attributes(a, R.id.btnBuy), R.id.tvBuy);
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("2", buy.getStringExtra("fromWhich"));
        assertEquals("G2001", buy.getStringExtra("goodskey"));
        assertEquals("V201", buy.getStringExtra("select_salevalue_key"));
        assertEquals("V212", buy.getStringExtra("select_salevalue_key2"));
        assertEquals(2, buy.getIntExtra("buy_nums", 0));

        // The cart area of the bottom bar opens the cart screen.
        click(a, R.id.rlShopCar);
        assertEquals(ShoppingCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPlaysOnMobileDataGoesFullscreenAndBack() {
        session(false);
        ProductDetailActivity a = open("G3001");
        // The video panel is the first child of the banner's first page.
        ViewGroup panel = (ViewGroup) ((ViewGroup) ((ViewPager) a.findViewById(R.id.vpBanner)).getChildAt(0)).getChildAt(0);
        // Starting playback first shows the non-WiFi alert, and playback begins only after
        // confirming.
        click(panel, R.id.start);
        assertEquals("正在使用非WIFI网络", text(panel, R.id.tvAlert));
        click(panel, R.id.tvConfirm);
        assertEquals(MediaPlayerManager.PlayerState.PLAYING, MediaPlayerManager.instance().getPlayerState());
        // Tapping the playing panel goes fullscreen; back then only leaves fullscreen, so the
        // activity does not finish.
        panel.performClick();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        a.onBackPressed();
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(a.isFinishing());
    }

    @Test
    public void soldOutValuesAreNotChosenAndNothingIsAddedOrBoughtWithoutAChoice() {
        session(false);
        ProductDetailActivity a = open("G1001");
        Dialog d = attributes(a, R.id.tvAddShoppingCar);
        // The second value of G1001's first row is sold out: a toast appears, and the choice
        // prompt stays.
        chip(d, R.id.rvFirst, 1);
        waitToast("商品被抢光啦");
        assertEquals("请选择规格属性", text(d, R.id.tvAttributeStandard));
        // Adding with no full choice is refused with a toast, and the dialog stays open.
        click(d, R.id.tvAddShoppingCar);
        waitToast("请选择商品属性");
        assertTrue(d.isShowing());

        Dialog two = attributes(open("G2001"), R.id.btnBuy);
        // Choosing the second value of row two reloads row one's stock, and the store of row one's
        // item 1 turns "0".
        chip(two, R.id.rvSecond, 1);
        BaseAdapter<AttributeMenuBean> first = (BaseAdapter<AttributeMenuBean>) ((RecyclerView) two.findViewById(R.id.rvFirst)).getAdapter();
        idleUntil(() -> "0".equals(first.getItem(1).getGoods_salevlaue_store()));
        chip(two, R.id.rvFirst, 1);
        // The refused tap raises no toast to wait for, so 500 ms of wall clock are idled before
        // checking that only L is chosen.
        long answered = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > answered);
        assertEquals("已选：L", text(two, R.id.tvAttributeStandard));
        click(two, R.id.tvBuy);
        waitToast("请选择商品属性");
    }

    @Test
    public void guestMustLogInToFavouriteOrBuyAndCannotAddBeyondStock() {
        session(false);
        // As a guest, the favourite box opens the SMS login screen instead of favouriting.
        ProductDetailActivity a = open("G1201");
        click(a, R.id.imgCollection);
        assertEquals(LoginSMSActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Dialog d = attributes(a, R.id.tvAddShoppingCar);
        chip(d, R.id.rvFirst, 0);
        idleUntil(() -> "已选：单只×1".equals(text(d, R.id.tvAttributeStandard)));
        // Four increases stop at 3, so the amount cannot go past that limit.
        for (int i = 0; i < 4; i++) click(d, R.id.btnIncrease);
        assertEquals("3", text(d, R.id.etAmount));
        click(d, R.id.tvAddShoppingCar);
        waitBadge(a, "3");
        // With 3 already in the cart, adding one more is refused and the badge stays at 3.
        click(attributes(a, R.id.tvAddShoppingCar), R.id.tvAddShoppingCar);
        waitToast("库存不足");
        assertEquals("3", text(a, R.id.tvCarCount));

        // Buying as a guest also leads to the SMS login screen.
        click(attributes(a, R.id.btnBuy), R.id.tvBuy);
        assertEquals(LoginSMSActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
