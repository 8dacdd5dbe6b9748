/*
 * Drives the market tab, the combined search screen and the per-kind search screens under
 * Robolectric, checking what each list shows and which screen each tap starts. The helpers share a
 * pattern: search types a word and fires the keyboard's search action, list waits for a
 * RecyclerView to hold exactly the expected rows, tapRow clicks one row, and next checks the
 * latest started Intent. Some tests log in a fresh account first, so that server-side history or
 * orders start empty. Others run as a guest and rely on history kept on the device.
 */
package com.fenberen.culturalexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenberen.culturalexpo.UI.Homepage.IPDeatilActivity;
import com.fenberen.culturalexpo.UI.Homepage.PrizeListActivity;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Market.BrandDetailActivity;
import com.fenberen.culturalexpo.UI.Market.DesignerDetailActivity;
import com.fenberen.culturalexpo.UI.Market.GoodListActivity;
import com.fenberen.culturalexpo.UI.Market.PrizeDetailActivity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.UI.Market.SearchActivity;
import com.fenberen.culturalexpo.UI.Me.OrderActivity;
import com.fenberen.culturalexpo.UI.Me.OrderDetailActivity;
import com.fenberen.culturalexpo.UI.Me.OrderFragment;
import com.fenberen.culturalexpo.UI.Public.SearchNormalActivity;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.api.ApiService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J11 market tab, J12 search, J13 search in orders, prizes or designers. */
public class MarketJobsTest extends AppTest {
    /**
     * Direct service calls seed or read server state without going through any screen.
     */
    private static ApiService api() { return ApiClient.getService(); }

    /** The next screen the activity started: its class and "key" extra are checked. */
    private static Intent next(Activity from, Class<?> c, String keyName, String key) {
        // Idling first lets the click's handler reach startActivity before the started intent is
        // read. Each getNextStartedActivity call takes one intent, so successive next calls check
        // screens in the order they were started.
        idleUntil(() -> true);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        // A null keyName skips the extra check, for screens opened without a key.
        if (keyName != null) assertEquals(key, i.getStringExtra(keyName));
        return i;
    }

    private static RecyclerView list(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        // A matching count alone is not enough, because the adapter count changes before layout.
        // Waiting for the holder of the last row (count - 1) guarantees tapRow finds every row
        // bound.
        idleUntil(() -> rv.getAdapter().getItemCount() == count && rv.isShown() && rv.findViewHolderForAdapterPosition(count - 1) != null);
        return rv;
    }

    /**
     * Assumes the row is laid out, which list ensures; otherwise the holder is null and the click
     * throws.
     */
    private static void tapRow(RecyclerView rv, int i) { rv.findViewHolderForAdapterPosition(i).itemView.performClick(); }

    private static void search(Activity a, String word) {
        EditText ed = a.findViewById(R.id.edSearch);
        ed.setText(word);
        // Setting text alone starts nothing; the editor action runs the screen's search listener
        // as the keyboard's search key would.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A tap, then the main looper runs, so ButterKnife's one-tap-per-frame guard is let go. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /**
     * Must follow a tap that opens the delete prompt; tvRight is its confirming button.
     */
    private static void confirm() { ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick(); }

    /**
     * Returns the texts under the view with the given id, in layout order.
     */
    private static List<String> shown(Activity a, int id) { return texts(a.findViewById(id)); }

    private static void awaitShown(Activity a, int id) { idleUntil(() -> a.findViewById(id).isShown()); }

    @Test
    public void marketTabShowsCategoriesAndOpensTheirGoods() {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.nvMarket);
        // Three top categories load, and the second menu shows the two subcategories of the first
        // category.
        RecyclerView first = list(main, R.id.rvFirstMenu, 3);
        RecyclerView second = list(main, R.id.rvSecondMenu, 2);
        assertEquals(Arrays.asList("文创礼品", "服饰配件", "家居生活"), texts(first));
        assertEquals(Arrays.asList("文具", "摆件"), texts(second));

        // Tapping the third category replaces the second menu and marks that category's title as
        // selected.
        tapRow(first, 2);
        idleUntil(() -> texts(second).equals(Arrays.asList("杯具")));
        assertTrue(((TextView) first.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvTitle)).isSelected());
        tapRow(first, 1);
        idleUntil(() -> texts(second).equals(Arrays.asList("T恤", "帆布包")));
        // The list is looked up again after rows were rebound; its second row, under category
        // index 1, opens the goods list with key C22.
        tapRow(list(main, R.id.rvSecondMenu, 2), 1);
        GoodListActivity goods = open(GoodListActivity.class, next(main, GoodListActivity.class, "key", "C22"));
        // The goods screen is built from that intent, and it shows the parent category name once
        // its data has arrived.
        idleUntil(() -> texts(goods.getWindow().getDecorView()).contains("服饰配件"));

        // The search box on the market tab opens the combined search screen with no key extra.
        click(main, R.id.tvSearch);
        next(main, SearchActivity.class, null, null);
    }

    @Test
    public void searchShowsEachKindAsACardAndOpensItsScreen() {
        login(newPhone());
        SearchActivity s = open(SearchActivity.class, new Intent());
        // One result of a kind is shown as a card (the ll views), not as a list.
        search(s, "青");
        // The list title text appearing signals that results have arrived; the designer card is
        // awaited last.
        idleUntil(() -> "IP/品牌/设计师".equals(((TextView) s.findViewById(R.id.listTitle)).getText().toString()));
        awaitShown(s, R.id.llDesigner);
        // The IP card carries two texts, while the brand and designer cards are checked by their
        // first text only.
        assertEquals(Arrays.asList("千里江山", "青绿山水长卷"), shown(s, R.id.llIp));
        assertEquals("青瓷坊", shown(s, R.id.llBrand).get(0));
        assertEquals("沈青", shown(s, R.id.llDesigner).get(0));
        assertFalse(s.findViewById(R.id.llPrize).isShown());
        assertFalse(s.findViewById(R.id.llEmpty).isShown());

        // Each card starts its detail screen with that result's key: IP01, B03, then D03.
        click(s, R.id.llIp);
        next(s, IPDeatilActivity.class, "key", "IP01");
        click(s, R.id.llBrand);
        BrandDetailActivity brand = open(BrandDetailActivity.class, next(s, BrandDetailActivity.class, "key", "B03"));
        idleUntil(() -> texts(brand.getWindow().getDecorView()).contains("青瓷坊"));
        click(s, R.id.llDesigner);
        next(s, DesignerDetailActivity.class, "key", "D03");
        // Matching goods sit in rvProduct, and its first row opens product G1201.
        RecyclerView goods = list(s, R.id.rvProduct, 2);
        tapRow(goods, 0);
        next(s, ProductDetailActivity.class, "key", "G1201");
    }

    @Test
    public void searchShowsSeveralOfAKindAsAListAndOpensEach() {
        SearchActivity s = open(SearchActivity.class, new Intent());
        // Several prizes and designers match, so those kinds show as lists, and their cards stay
        // hidden (checked after the taps).
        search(s, "设计");
        tapRow(list(s, R.id.rvPrize, 3), 1);
        next(s, PrizeDetailActivity.class, "key", "P02");
        tapRow(list(s, R.id.rvDesigner, 3), 2);
        next(s, DesignerDetailActivity.class, "key", "D03");
        assertFalse(s.findViewById(R.id.llPrize).isShown() || s.findViewById(R.id.llDesigner).isShown());

        // The next search shows two IPs as a list, and the prize and designer lists from the
        // previous word must hide.
        search(s, "山");
        tapRow(list(s, R.id.rvIP, 2), 1);
        next(s, IPDeatilActivity.class, "key", "IP02");
        idleUntil(() -> !s.findViewById(R.id.rvPrize).isShown() && !s.findViewById(R.id.rvDesigner).isShown());
        // Three brands match, and the first row opens B01.
        search(s, "o");
        tapRow(list(s, R.id.rvBrand, 3), 0);
        next(s, BrandDetailActivity.class, "key", "B01");
    }

    @Test
    public void searchHistoryComesFromServerAndRoomAndClears() throws Exception {
        String uuid = login(newPhone());
        // A search made through the service before the screen opens proves that history is loaded
        // from the server.
        api().searchInterface("宫猫", uuid, 1, 10).execute();
        SearchActivity s = open(SearchActivity.class, new Intent());
        RecyclerView history = list(s, R.id.rvHistory, 1);
        assertEquals(Arrays.asList("宫猫"), texts(history));
        search(s, "青");
        // A new search goes to the front: newest first.
        idleUntil(() -> texts(history).equals(Arrays.asList("青", "宫猫")));

        // Tapping an older entry puts it back in the box and searches it again.
        tapRow(history, 1);
        idleUntil(() -> shown(s, R.id.llIp).contains("宫猫"));
        assertEquals("宫猫", ((EditText) s.findViewById(R.id.edSearch)).getText().toString());

        // Deleting after confirmation hides the history block and empties the server log.
        click(s, R.id.ivHistoryDelete);
        confirm();
        idleUntil(() -> !s.findViewById(R.id.rlHistory).isShown());
        assertTrue(api().listSearchLog(uuid).execute().body().getResult().isEmpty());
        // A newly opened screen shows no history either, so the local copy was cleared too.
        assertFalse(open(SearchActivity.class, new Intent()).findViewById(R.id.rlHistory).isShown());
    }

    @Test
    public void searchWithoutMatchShowsEmptyAndAGuestKeepsLocalHistory() {
        // No login, so history can only be kept on the device.
        SearchActivity s = open(SearchActivity.class, new Intent());
        // A word with no match shows the empty view and hides the result scroll view, but still
        // enters history.
        search(s, "无此物品");
        awaitShown(s, R.id.llEmpty);
        assertFalse(s.findViewById(R.id.rsvResult).isShown());
        idleUntil(() -> texts(s.findViewById(R.id.rvHistory)).contains("无此物品"));

        // The clear icon empties the box and hides both the empty view and itself.
        click(s, R.id.ivClear);
        assertEquals("", ((EditText) s.findViewById(R.id.edSearch)).getText().toString());
        assertFalse(s.findViewById(R.id.llEmpty).isShown() || s.findViewById(R.id.ivClear).isShown());
        click(s, R.id.ivHistoryDelete);
        confirm();
        idleUntil(() -> !s.findViewById(R.id.rlHistory).isShown());
    }

    @Test
    public void prizeSearchKeepsLocalHistory() {
        PrizeListActivity prizes = open(PrizeListActivity.class, new Intent());
        click(prizes, R.id.tvRight);
        // The prize list's right button opens the shared search screen in "prize" mode, which sets
        // its own hint.
        SearchNormalActivity s = open(SearchNormalActivity.class, next(prizes, SearchNormalActivity.class, "fromWhich", "prize"));
        assertEquals("请输入大奖名称", ((EditText) s.findViewById(R.id.edSearch)).getHint().toString());
        search(s, "金");
        // Every mode shows its results in rvOrder; here two prizes match and the first opens P02.
        tapRow(list(s, R.id.rvOrder, 2), 0);
        next(s, PrizeDetailActivity.class, "key", "P02");
        RecyclerView history = list(s, R.id.rvHistory, 1);
        assertEquals(Arrays.asList("金"), texts(history));

        search(s, "红点");
        // One row for this word; waiting on it first keeps the history check from racing the
        // search.
        list(s, R.id.rvOrder, 1);
        idleUntil(() -> texts(history).equals(Arrays.asList("红点", "金")));
        // Tapping the older entry reruns it: two rows again, and its word back in the box.
        tapRow(history, 1);
        list(s, R.id.rvOrder, 2);
        assertEquals("金", ((EditText) s.findViewById(R.id.edSearch)).getText().toString());

        click(s, R.id.ivHistoryDelete);
        confirm();
        idleUntil(() -> !s.findViewById(R.id.rlHistory).isShown());
    }

    @Test
    public void historyHasOneObserverHoweverOftenTheSearchResumes() {
        // setup runs create, start and resume, so the first count already includes whatever the
        // first resume added.
        ActivityController<SearchNormalActivity> c = Robolectric.buildActivity(SearchNormalActivity.class, new Intent().putExtra("fromWhich", "prize")).setup();
        LifecycleRegistry lifecycle = (LifecycleRegistry) c.get().getLifecycle();
        int observers = lifecycle.getObserverCount();
        // Two more resumes must leave the count unchanged; an observer added on each resume would
        // raise it by two.
        c.pause().resume().pause().resume();
        assertEquals(observers, lifecycle.getObserverCount());
    }

    @Test
    public void designerAndOrderSearchOpenTheirScreensOrShowEmpty() {
        // Designer mode needs no login; one designer matches and opens D02.
        SearchNormalActivity d = open(SearchNormalActivity.class, new Intent().putExtra("fromWhich", "designer"));
        search(d, "周墨");
        tapRow(list(d, R.id.rvOrder, 1), 0);
        next(d, DesignerDetailActivity.class, "key", "D02");
        search(d, "无此人");
        awaitShown(d, R.id.llEmpty);
        // A missed search shows the empty text belonging to designer mode.
        assertEquals(Arrays.asList("你搜索的设计师暂无!"), shown(d, R.id.llEmpty));

        String uuid = login(newPhone());
        // The order part needs a member with one order: an address is added, then a single order
        // is created through the service and its order_sn kept.
        String key = api().addDelivery(uuid, "浙江", "杭州", "西湖区", "龙井路1号", "甲", "13900000001", 0).blockingFirst().getResult().getDelivery_address_key();
        String sn = api().createSingleOrderPayment(uuid, "G1002", "V111", "", "1", key, 2, "").blockingFirst().getResult().getOrder_sn();
        OrderActivity orders = open(OrderActivity.class, new Intent().putExtra("OrderType", OrderFragment.OrderStatus.ALL));
        click(orders, R.id.tvRight);
        // The order list's right button opens the search screen in "order" mode.
        SearchNormalActivity o = open(SearchNormalActivity.class, next(orders, SearchNormalActivity.class, "fromWhich", "order"));
        search(o, "书签");
        tapRow(list(o, R.id.rvOrder, 1), 0);
        // The matched row opens the order detail screen keyed by the created order's order_sn.
        next(o, OrderDetailActivity.class, "order_sn", sn);
        // A word not found in this member's orders shows the order-mode empty text.
        search(o, "马克杯");
        awaitShown(o, R.id.llEmpty);
        assertEquals(Arrays.asList("没有找到您要的订单!"), shown(o, R.id.llEmpty));
    }
}
