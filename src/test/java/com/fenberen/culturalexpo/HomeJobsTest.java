/*
 * Robolectric tests drive the home tab, the subject, IP, designer, prize and goods list screens,
 * the brand and detail screens, the web content pages and the share sheet against the server that
 * AppTest supplies. Each test taps views and checks the intent that each tap starts. Small helpers
 * cover the repeated steps: waiting for a list row to be bound, tapping it, reading the "key"
 * extra of the next started activity, and reaching the list inside a ViewPager page's fragment.
 * Tests run the main looper through idleUntil or idleFor before they read results, because clicks,
 * loads and animations post work that only runs when the looper runs. State shared across calls
 * includes ShadowDialog's latest dialog, MobclickAgent.EVENTS, ShadowToast and the shop.api.url
 * system property.
 */
package com.fenberen.culturalexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.fenberen.culturalexpo.UI.Homepage.*;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Me.AboutActivity;
import com.fenberen.culturalexpo.UI.Market.*;
import com.fenberen.culturalexpo.UI.Public.NormalWebViewActivity;
import com.fenberen.culturalexpo.View.PullRefreshLayout;
import com.fenberen.culturalexpo.View.RefreshHeader;
import com.fenberen.culturalexpo.View.SharePopupHolder;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback.JsNavigator;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** J03 home tab, J04 subjects, J05 IPs, J06 designers, J07 prizes, J08 goods lists, J10 brand, J30 web pages, J31 share. */
public class HomeJobsTest extends AppTest {


    /**
     * Runs idleUntil with a condition that already holds, then takes the next started intent and
     * checks its target class. If no activity was started, i is null and getComponent throws, so
     * the test fails there.
     */
    private static Intent started(Activity from, Class<?> c) {
        idleUntil(() -> true);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Each call consumes one intent from the shadow's queue of started activities, so the order of
     * taps and key reads must match.
     */
    private static String key(Activity from, Class<?> c) { return started(from, c).getStringExtra("key"); }

    /** Taps row i of the list and returns the key that the detail screen started is given. */
    private static String tap(Activity a, RecyclerView rv, int i, Class<?> c) {
        // RecyclerView binds rows only during layout, and findViewHolderForAdapterPosition returns
        // null until row i has been laid out, so the wait comes before the click.
        idleUntil(() -> rv.findViewHolderForAdapterPosition(i) != null);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        return key(a, c);
    }

    private static String tap(Activity a, int id, int i, Class<?> c) { return tap(a, (RecyclerView) a.findViewById(id), i, c); }
    private static List<String> shown(Activity a) { return texts(a.getWindow().getDecorView()); }
    private static int count(Activity a, int id) { return count((RecyclerView) a.findViewById(id)); }
    /**
     * Returns 0 while no adapter is set, so idleUntil conditions that compare counts can be polled
     * before a list is wired.
     */
    private static int count(RecyclerView rv) { return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount(); }

    /**
     * Advances the main looper's clock by ms and runs every message and delayed post that falls
     * due in that time; animations and delayed layouts are stepped this way.
     */
    private static void idleFor(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    /**
     * The first child of the tb_title tab layout holds the tab views; clicking child i selects tab
     * i, which moves the linked pager.
     */
    private static void tab(Activity a, int i) { ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tb_title)).getChildAt(0)).getChildAt(i).performClick(); }

    /**
     * Asks the pager's adapter for the fragment at position i, then waits until that fragment has
     * created its view before looking up the list by id.
     */
    private static RecyclerView page(ViewPager pager, int i, int list) {
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        idleUntil(() -> f.getView() != null);
        return f.getView().findViewById(list);
    }

    @Test
    public void homeTabShowsCachedSectionsRefreshesAndOpensDetailsAndLists() {
        MainActivity main = open(MainActivity.class, null);
        // The banner view's first child is the ViewPager that holds the slides.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Waits until every home section is filled: 3 IPs, 3 prizes, 3 designers, 4 recommended
        // goods, 2 subjects and 3 banner slides.
        idleUntil(() -> count(main, R.id.rv_ip) == 3 && count(main, R.id.rvPrize) == 3 && count(main, R.id.rvDesigner) == 3
                && count(main, R.id.rv_product_recommend) == 4 && count(main, R.id.rv_subject) == 2
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertTrue(shown(main).containsAll(Arrays.asList("热门IP", "设计大奖", "人气设计师", "千里江山", "宫廷纹样专题", "¥ 68.00")));
        PullRefreshLayout refresh = main.findViewById(R.id.srl_refresh);
        // Pausing the shadow Choreographer before the refresh starts lets the loop below step the
        // header's animation in 10 ms slices of looper time.
        ShadowChoreographer.setPaused(true);
        refresh.setRefreshing(true);
        // 40 steps of 10 ms bring the clock to 400 ms into the refresh.
        for (int ms = 0; ms < 400; ms += 10) idleFor(10);
        // 400 ms into the stars' pass the second star (180 ms delay, 320 ms long) has about 100 ms left.
        long left = ((RefreshHeader) refresh.getChildAt(0)).getAnimationDurationLeft();
        // The second star ends at 180 + 320 = 500 ms, which leaves 100 ms at 400 ms; the window of
        // 70 to 130 allows about 30 ms of drift either way.
        assertTrue(left + " ms", left > 70 && left < 130);
        // After unpausing, one 15 ms idle lets a frame run; the test then waits for the refresh to
        // end with the IP list reloaded to 3.
        ShadowChoreographer.setPaused(false);
        idleFor(15);
        idleUntil(() -> !refresh.isRefreshing() && count(main, R.id.rv_ip) == 3);

        // The keys are compared as a set, so the order in which the pager holds its slide views
        // does not matter.
        Set<String> keys = new HashSet<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            keys.add(shadowOf(main).getNextStartedActivity().getStringExtra("key"));
        }
        assertEquals(new HashSet<>(Arrays.asList("G1001", "S01", "IP01")), keys);
        assertEquals("IP01", tap(main, R.id.rv_ip, 0, IPDeatilActivity.class));
        assertEquals("P02", tap(main, R.id.rvPrize, 1, PrizeDetailActivity.class));
        assertEquals("D03", tap(main, R.id.rvDesigner, 2, DesignerDetailActivity.class));
        assertEquals("S02", tap(main, R.id.rv_subject, 1, SubjectDetailActivity.class));
        ((RecyclerView) main.findViewById(R.id.rv_product_recommend)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = started(main, ProductDetailActivity.class);
        assertEquals("G1001", product.getStringExtra("key"));
        assertTrue(product.getStringExtra("frontPicUrl").endsWith(".png"));
        // Each link in more opens the list activity at the same index in lists.
        int[] more = {R.id.tv_ip_all, R.id.tv_topics_all, R.id.tvPrizeAll, R.id.tvDesignerAll};
        Class<?>[] lists = {IPListActivity.class, SubjectListActivity.class, PrizeListActivity.class, DesignerListActivity.class};
        for (int i = 0; i < more.length; i++) {
            main.findViewById(more[i]).performClick();
            started(main, lists[i]);
        }
        // The "all goods" link starts no activity; it switches the main pager to its second page,
        // index 1.
        main.findViewById(R.id.tv_product_all).performClick();
        idleUntil(() -> ((ViewPager) main.findViewById(R.id.vpContent)).getCurrentItem() == 1);
    }

    @Test
    public void subjectListOpensTheDetailWithItsPicturePage() {
        SubjectListActivity list = open(SubjectListActivity.class, null);
        idleUntil(() -> count(list, R.id.rvTopics) == 3);
        assertTrue(shown(list).containsAll(Arrays.asList("专题", "宫廷纹样专题", "神兽出没", "青瓷茶事")));
        assertEquals("S01", tap(list, R.id.rvTopics, 0, SubjectDetailActivity.class));
        // Robolectric records started activities without launching them, so the detail screen is
        // opened here with the key that the tap passed.
        SubjectDetailActivity detail = open(SubjectDetailActivity.class, new Intent().putExtra("key", "S01"));
        idleUntil(() -> shown(detail).containsAll(Arrays.asList("宫廷纹样专题", "2024-03-05 10:00:00"))
                && ((ImageView) detail.findViewById(R.id.ivImg)).getDrawable() != null);
        // The subject's HTML body is loaded into the web view from a server path that ends with
        // /page/subject/ followed by the key.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wvHtml)).getLastLoadedUrl().endsWith("/page/subject/S01"));
    }

    @Test
    public void ipListTabsPerClassAndDetailWithPageGoodsAndShare() {
        IPListActivity list = open(IPListActivity.class, null);
        ViewPager pager = list.findViewById(R.id.vpIp);
        // The IP list gets one tab per class from the server: 3 in all, with the museum class at
        // index 2.
        idleUntil(() -> pager.getAdapter().getCount() == 3);
        assertTrue(shown(list).containsAll(Arrays.asList("IP", "全部", "动漫", "博物馆")));
        tab(list, 2);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView museum = page(pager, 2, R.id.rvIp);
        idleUntil(() -> count(museum) == 2 && museum.findViewHolderForAdapterPosition(1) != null);
        assertEquals(Arrays.asList("千里江山", "宫猫"), texts(museum));
        assertEquals("IP01", tap(list, museum, 0, IPDeatilActivity.class));
        IPDeatilActivity ip = open(IPDeatilActivity.class, new Intent().putExtra("key", "IP01"));
        idleUntil(() -> shown(ip).contains("千里江山") && count(ip, R.id.rvProduct) == 2);
        View web = ip.findViewById(R.id.wvHtml), all = ip.findViewById(R.id.ivAllHtml);
        assertTrue(shadowOf((WebView) web).getLastLoadedUrl().endsWith("/page/ip/IP01"));
        // The screen registers a JsNavigator under the name "jumpObject"; the test calls it
        // directly, as the page's script would.
        JsNavigator page = (JsNavigator) shadowOf((WebView) web).getJavascriptInterface("jumpObject");
        // A reported content height of 100 is short, so the "show all" arrow stays hidden after
        // the 500 ms idle.
        page.getContentHeight(100);
        idleFor(500);
        assertEquals(View.GONE, all.getVisibility());
        // A height of 5000 is tall, so the web view gets a fixed, clipped height greater than 0
        // and the arrow appears.
        page.getContentHeight(5000);
        idleFor(500);
        int clamped = web.getLayoutParams().height;
        assertTrue(all.getVisibility() == View.VISIBLE && clamped > 0);
        // The first tap expands the web view to WRAP_CONTENT at once; the second tap, once 500 ms
        // have run, brings back exactly the same clipped height.
        all.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, web.getLayoutParams().height);
        idleFor(100);
        all.performClick();
        idleFor(500);
        assertEquals(clamped, web.getLayoutParams().height);
        assertEquals("G1201", tap(ip, R.id.rvProduct, 1, ProductDetailActivity.class));
        ip.findViewById(R.id.ivShare).performClick();
        // With storage already granted, the share sheet's WeChat-friends button must log the
        // "微信好友" event.
        assertEquals("微信好友", share(ip, R.id.tvWeChat, PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void listPagesKeepTheirKeysWhenTheScreenIsRecreated() {
        // The IP list has 3 tabs and the museum page at index 2 lists 2 IPs; goods category C12
        // has 2 tabs, and page 1 lists 1 item.
        RecyclerView museum = recreated(Robolectric.buildActivity(IPListActivity.class).setup(), R.id.vpIp, 3, 2, R.id.rvIp);
        idleUntil(() -> count(museum) == 2);
        RecyclerView gifts = recreated(Robolectric.buildActivity(GoodListActivity.class, new Intent().putExtra("key", "C12")).setup(), R.id.vpProducts, 2, 1, R.id.rvRecyclerView);
        idleUntil(() -> count(gifts) == 1);
    }

    /** Shows page i, recreates the screen (as a rotation does) and returns page i's list on the new one. */
    private static RecyclerView recreated(ActivityController<?> c, int pager, int pages, int i, int list) {
        // Waits for the pager to have all its pages, selects page i, and builds that page's
        // fragment so it exists when the screen is recreated.
        idleUntil(() -> ((ViewPager) c.get().findViewById(pager)).getAdapter().getCount() == pages);
        tab(c.get(), i);
        page(c.get().findViewById(pager), i, list);
        // recreate destroys and rebuilds the activity; c.get() then returns the new instance, so
        // the pager has to be looked up again.
        c.recreate();
        ViewPager again = c.get().findViewById(pager);
        idleUntil(() -> again.getAdapter().getCount() == pages);
        return page(again, i, list);
    }

    @Test
    public void designerListToDetailWithItsPrizeAndGoods() throws Exception {
        DesignerListActivity list = open(DesignerListActivity.class, null);
        idleUntil(() -> count(list, R.id.rvDesigner) == 3);
        assertTrue(shown(list).containsAll(Arrays.asList("设计师", "林溪", "周墨", "沈青")));
        assertEquals("D02", tap(list, R.id.rvDesigner, 1, DesignerDetailActivity.class));
        ActivityController<DesignerDetailActivity> c = Robolectric.buildActivity(DesignerDetailActivity.class, new Intent().putExtra("key", "D02")).setup();
        DesignerDetailActivity d = c.get();
        idleUntil(() -> shown(d).containsAll(Arrays.asList("周墨", "金点设计奖")) && count(d, R.id.rvProduct) == 1);
        // This designer has one prize, so the prize list stays hidden and the single-prize row
        // cslPrize is tapped instead.
        assertEquals(View.GONE, d.findViewById(R.id.rvPrize).getVisibility());
        d.findViewById(R.id.cslPrize).performClick();
        assertEquals("P02", key(d, PrizeDetailActivity.class));
        assertEquals("G2001", tap(d, R.id.rvProduct, 0, ProductDetailActivity.class));
        // A load that failed empties the list and says so; the next resume brings the goods back.
        offline(true);
        try {
            // While offline, a fresh designer list must show the network_error toast and no rows.
            DesignerListActivity failed = open(DesignerListActivity.class, null);
            idleUntil(() -> failed.getString(R.string.network_error).equals(toast()));
            assertEquals(0, count(failed, R.id.rvDesigner));
            // Resuming the detail screen while offline reloads it, and the failed load hides the
            // goods block llProduct.
            c.pause().resume();
            idleUntil(() -> d.findViewById(R.id.llProduct).getVisibility() == View.GONE);
        } finally {
            // Runs even when an assertion fails, so later tests are never left pointing at the
            // closed port.
            offline(false);
        }
        // Once back online, another resume shows llProduct and its list again.
        c.pause().resume();
        idleUntil(() -> d.findViewById(R.id.llProduct).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, d.findViewById(R.id.rvProduct).getVisibility());
    }

    /** Points the app's shop API at a closed port, so its requests fail, or back at the server. */
    private static void offline(boolean off) throws Exception {
        // Clears ApiClient's private static service by reflection so that the URL in the property
        // set next takes effect on later calls.
        Field service = ApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
        // Port 1 on the loopback address has no listener, so every request fails to connect; false
        // restores the test server's base URL.
        System.setProperty("shop.api.url", off ? "http://127.0.0.1:1/" : server.baseUrl());
    }

    @Test
    public void prizeListToDetailWithItsDesignersGoodsAndShare() throws Exception {
        PrizeListActivity list = open(PrizeListActivity.class, null);
        idleUntil(() -> count(list, R.id.rvPrize) == 3);
        assertTrue(shown(list).containsAll(Arrays.asList("设计大奖", "红点设计奖", "金点设计奖")));
        assertEquals("P01", tap(list, R.id.rvPrize, 0, PrizeDetailActivity.class));
        PrizeDetailActivity p = open(PrizeDetailActivity.class, new Intent().putExtra("key", "P01"));
        idleUntil(() -> count(p, R.id.rvDesigner) == 2 && count(p, R.id.rvProduct) == 2 && shown(p).contains("红点设计奖"));
        // P01 has two designers, so the single-designer row cslDesigner is hidden and the designer
        // list is used.
        assertEquals(View.GONE, p.findViewById(R.id.cslDesigner).getVisibility());
        assertTrue(shadowOf((WebView) p.findViewById(R.id.wvHtml)).getLastLoadedUrl().endsWith("/page/prize/P01"));
        assertEquals("D03", tap(p, R.id.rvDesigner, 1, DesignerDetailActivity.class));
        assertEquals("G3001", tap(p, R.id.rvProduct, 1, ProductDetailActivity.class));
        p.findViewById(R.id.imgHideShare).performClick();
        // Reads the share dialog's private imageUrl field to check that the picture being shared
        // is the prize's own picture.
        Field picture = SharePopupHolder.ShareDialog.class.getDeclaredField("imageUrl");
        picture.setAccessible(true);
        assertTrue(((String) picture.get(ShadowDialog.getLatestDialog())).endsWith("img/e74c3c.png"));
        assertEquals("QQ空间", share(p, R.id.tvQQSpace, PackageManager.PERMISSION_GRANTED));
        // P03 has a single designer, so cslDesigner is shown, and tapping it opens D01.
        PrizeDetailActivity single = open(PrizeDetailActivity.class, new Intent().putExtra("key", "P03"));
        idleUntil(() -> shown(single).contains("林溪"));
        single.findViewById(R.id.cslDesigner).performClick();
        assertEquals("D01", key(single, DesignerDetailActivity.class));
    }

    @Test
    public void goodsListsByCategoryBrandAndIpAndThePictureViewer() {
        GoodListActivity cat = open(GoodListActivity.class, new Intent().putExtra("key", "C12"));
        ViewPager pager = cat.findViewById(R.id.vpProducts);
        // Category C12 has two subcategory tabs, and the screen opens on tab 1 with the category
        // name as its title.
        idleUntil(() -> pager.getAdapter().getCount() == 2);
        assertEquals("文创礼品", cat.getTitle().toString());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(cat).containsAll(Arrays.asList("文具", "摆件")));
        RecyclerView goods = page(pager, 1, R.id.rvRecyclerView);
        idleUntil(() -> count(goods) == 1 && goods.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(goods).contains("青绿山水铜镇纸"));
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = started(cat, ProductDetailActivity.class);
        assertEquals("G1201", product.getStringExtra("key"));
        tab(cat, 0);
        RecyclerView stationery = page(pager, 0, R.id.rvRecyclerView);
        idleUntil(() -> count(stationery) == 2);
        // The same list screen filters by brand when given "key_brand" (B01 has 3 goods) and by IP
        // when given "key_ip" (IP02 has 1).
        ProductListActivity byBrand = open(ProductListActivity.class, new Intent().putExtra("key_brand", "B01"));
        idleUntil(() -> count(byBrand, R.id.rvProduct) == 3);
        assertTrue(shown(byBrand).contains("全部商品"));
        ProductListActivity byIp = open(ProductListActivity.class, new Intent().putExtra("key_ip", "IP02"));
        idleUntil(() -> count(byIp, R.id.rvProduct) == 1);
        assertEquals("G2001", tap(byIp, R.id.rvProduct, 0, ProductDetailActivity.class));
        // The picture viewer shows the product's frontPicUrl and finishes when the photo is
        // tapped.
        ActivityTransitionToActivity picture = open(ActivityTransitionToActivity.class, new Intent().putExtra("url", product.getStringExtra("frontPicUrl")));
        ImageView photo = picture.findViewById(R.id.iv_photo);
        idleUntil(() -> photo.getDrawable() != null);
        photo.performClick();
        assertTrue(picture.isFinishing());
    }

    @Test
    public void brandAndDesignerDescriptionsShowWholeWhenShortElseClipAndExpand() {
        ActivityController<BrandDetailActivity> c = Robolectric.buildActivity(BrandDetailActivity.class, new Intent().putExtra(BrandDetailActivity.Companion.getKey(), "B01")).setup();
        BrandDetailActivity b = c.get();
        // B01's description is short, so after its 500 ms layout the expand arrow is hidden and
        // the text is under 100 px tall.
        idleUntil(() -> shown(b).containsAll(Arrays.asList("故宫文创", "以宫廷纹样为灵感的文创品牌。")) && count(b, R.id.rvProduct) == 3);
        idleFor(500);
        assertEquals(View.GONE, b.findViewById(R.id.ivExpand).getVisibility());
        assertTrue(b.findViewById(R.id.tvDescription).getHeight() < 100);
        TextView name = b.findViewById(R.id.tvName);
        // Clearing the name and then pausing and resuming forces a reload; waiting for the name to
        // return shows the reload ran, and the short-text checks must hold again.
        name.setText("");
        c.pause().resume();
        idleUntil(() -> name.length() > 0);
        idleFor(500);
        assertEquals(View.GONE, b.findViewById(R.id.ivExpand).getVisibility());
        assertTrue(b.findViewById(R.id.tvDescription).getHeight() < 100);
        assertEquals("G1201", tap(b, R.id.rvProduct, 2, ProductDetailActivity.class));
        b.findViewById(R.id.tvAllProduct).performClick();
        assertEquals("B01", started(b, ProductListActivity.class).getStringExtra("key_brand"));
        // B03 and D03 have long descriptions, so their arrows must clip and expand the text; each
        // screen uses a different arrow id.
        BrandDetailActivity brand = open(BrandDetailActivity.class, new Intent().putExtra("key", "B03"));
        idleUntil(() -> count(brand, R.id.rvProduct) == 2 && shown(brand).contains("青瓷坊"));
        toggles(brand, R.id.ivExpand);
        DesignerDetailActivity designer = open(DesignerDetailActivity.class, new Intent().putExtra("key", "D03"));
        idleUntil(() -> count(designer, R.id.rvProduct) == 3 && shown(designer).contains("沈青"));
        toggles(designer, R.id.expandView);
    }

    /**
     * Each 500 ms idle lets the description's layout or animation finish before its height is
     * read.
     */
    private static void toggles(Activity a, int arrow) {
        View text = a.findViewById(R.id.tvDescription), expand = a.findViewById(arrow);
        idleFor(500);
        assertEquals(View.VISIBLE, expand.getVisibility());
        int clipped = text.getHeight();
        expand.performClick();
        idleFor(500);
        // Expanding must add more than 100 px to the clipped height, and collapsing must bring it
        // back to within 10 px.
        assertTrue(text.getHeight() > clipped + 100);
        expand.performClick();
        idleFor(500);
        assertTrue(Math.abs(text.getHeight() - clipped) < 10);
    }

    @Test
    public void detailScreensWithoutGoodsOrDataOrKey() {
        // IP04 has no goods, so both the goods list and its header block fblProduct are hidden.
        IPDeatilActivity noGoods = open(IPDeatilActivity.class, new Intent().putExtra("key", "IP04"));
        idleUntil(() -> shown(noGoods).contains("星河少年") && noGoods.findViewById(R.id.rvProduct).getVisibility() == View.GONE);
        assertEquals(View.GONE, noGoods.findViewById(R.id.fblProduct).getVisibility());
        // An unknown key shows the "IP不存在" toast, and with no data loaded the share button opens
        // no dialog.
        IPDeatilActivity missing = open(IPDeatilActivity.class, new Intent().putExtra("key", "IP99"));
        idleUntil(() -> "IP不存在".equals(toast()));
        missing.findViewById(R.id.ivShare).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Each of these detail screens opened with no key must open no share dialog either.
        for (Class<? extends Activity> c : Arrays.asList(DesignerDetailActivity.class, PrizeDetailActivity.class, BrandDetailActivity.class, SubjectDetailActivity.class)) {
            Activity a = open(c, new Intent());
            a.findViewById(R.id.ivShare).performClick();
            idleUntil(() -> true);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void knowUsPageFromTheServerAndTheContentPagesBridge() throws Exception {
        AboutActivity about = open(AboutActivity.class, null);
        about.findViewById(R.id.rlKnowUs).performClick();
        // The "know us" row starts the web screen; opening it with that same intent checks the
        // title and the URL it loads.
        NormalWebViewActivity page = open(NormalWebViewActivity.class, started(about, NormalWebViewActivity.class));
        assertTrue(shown(page).contains("了解我们"));
        String url = shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
        // Fetches the loaded URL directly to check that it comes from the test server and serves
        // the expected text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(url.startsWith(server.baseUrl()) && new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("我们是一家文创商品平台"));
        }
        SubjectDetailActivity content = open(SubjectDetailActivity.class, new Intent().putExtra("key", "S01"));
        JsNavigator bridge = (JsNavigator) shadowOf((WebView) content.findViewById(R.id.wvHtml)).getJavascriptInterface("jumpObject");
        // Type "goods" opens the product detail and "brand" opens the brand detail; an unknown
        // type starts nothing.
        bridge.jumpToDetail("G1001", "goods");
        assertEquals("G1001", key(content, ProductDetailActivity.class));
        bridge.jumpToDetail("B02", "brand");
        assertEquals("B02", key(content, BrandDetailActivity.class));
        bridge.jumpToDetail("X", "nothing");
        idleUntil(() -> true);
        assertNull(shadowOf(content).getNextStartedActivity());
    }

    @Test
    public void shareSheetAsksForStorageThenSharesToEachPlatformAndCopiesTheLink() {
        SubjectDetailActivity s = open(SubjectDetailActivity.class, new Intent().putExtra("key", "S03"));
        idleUntil(() -> shown(s).contains("青瓷茶事"));
        s.findViewById(R.id.ivShare).performClick();
        // When storage is denied, share returns null only if the app asked for permission and
        // logged no event.
        assertNull(share(s, R.id.tvWeChat, PackageManager.PERMISSION_DENIED));
        String[] events = {"微信朋友圈", "新浪微博", "QQ好友"};
        int[] buttons = {R.id.tvWeChatCircle, R.id.tvWeibo, R.id.tvQQ};
        // Each share button in buttons must log the event at the same index in events; the sheet
        // is reopened before each tap because a successful share closes it.
        for (int i = 0; i < buttons.length; i++) {
            s.findViewById(R.id.ivShare).performClick();
            assertEquals(events[i], share(s, buttons[i], PackageManager.PERMISSION_GRANTED));
        }
        // imgHideShare also opens the sheet; its copy-link button puts the subject's page URL on
        // the clipboard and shows a toast.
        s.findViewById(R.id.imgHideShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCopyLink).performClick();
        ClipboardManager clip = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/page/subject/S03"));
        assertEquals("链接已复制", toast());
    }

    /** Taps a share button of the sheet shown, answers the app's storage request (if any) as the user would; the event logged, or null. */
    private static String share(Activity owner, int button, int answer) {
        // Clears earlier events and toasts so the checks below see only this tap.
        MobclickAgent.EVENTS.clear();
        ShadowToast.reset();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
        idleUntil(() -> true);
        // Robolectric records the runtime permission request as an activity started for result; it
        // is null when the app does not ask.
        ShadowActivity.IntentForResult ask = shadowOf(owner).getNextStartedActivityForResult();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission is granted before the result is delivered, so the app finds it held when
        // it handles the answer.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(owner.getApplication()).grantPermissions(storage);
        // Delivers the answer with the two extras the platform's permission dialog returns: the
        // permission names and one result per name.
        if (ask != null) shadowOf(owner).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", storage)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer}));
        // On denial, returns a non-null marker string if the app never asked or logged an event
        // anyway, so the caller's assertNull fails in those cases.
        if (answer != PackageManager.PERMISSION_GRANTED) return ask == null || !MobclickAgent.EVENTS.isEmpty() ? "shared without asking" : null;
        // A successful share shows the "分享成功" toast and closes the sheet; the second element of
        // the first logged event is the platform name.
        idleUntil(() -> "分享成功".equals(toast()) && !sheet.isShowing());
        return MobclickAgent.EVENTS.get(0)[1];
    }
}
