/*
 * Robolectric tests cover the favourites, delivery address, order, logistics and message screens
 * against the server that AppTest supplies. Test data is created through the app's own ApiService
 * with blocking calls. The user is chosen either by logging in a new phone or by storing a fixed
 * uuid in preferences. Helpers find views by their exact text, choose areas in the picker dialog,
 * press the right button of the latest dialog, and reach the list of the order pager's current
 * page. Steps let the main looper run before they read started intents, dialogs or toasts, because
 * those are posted rather than shown at once.
 */
package com.fenberen.culturalexpo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.fenberen.culturalexpo.Adapter.OrderListAdapter;
import com.fenberen.culturalexpo.Bean.DeliveryBean;
import com.fenberen.culturalexpo.Bean.OrderListBean;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.UI.Me.*;
import com.fenberen.culturalexpo.UI.Public.SearchNormalActivity;
import com.fenberen.culturalexpo.View.CollectionCheckBox;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.api.ApiService;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.wxapi.WXPayEntryActivity;

import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** J25 favourites, J26 addresses, J27 orders, J28 logistics, J29 messages. */
public class ListJobsTest extends AppTest {
    /**
     * This is the same service the screens use, so data set up here lands on the server they read
     * from.
     */
    private static ApiService api() { return ApiClient.getService(); }
    /**
     * Stores the uuid under Pre_UUID so that screens act as that user; the fixed id used in these
     * tests has orders in every status.
     */
    private static String use(String uuid) { PreferenceUtils.putPreference(R.string.Pre_UUID, uuid); return uuid; }
    private static List<String> shown(Activity a) { return texts(a.getWindow().getDecorView()); }
    private static void confirm() { ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick(); }
    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }
    /**
     * The OrderType extra chooses the tab the order screen opens on.
     */
    private static Intent orders(OrderFragment.OrderStatus s) { return new Intent().putExtra("OrderType", s); }

    /**
     * Adds a non-default address (flag 0) in a fixed area, waits for the reply with blockingFirst,
     * and returns the new address key.
     */
    private static String address(String uuid, String name, String street) {
        return api().addDelivery(uuid, "浙江", "杭州", "西湖区", street, name, "13900000001", 0).blockingFirst().getResult().getDelivery_address_key();
    }

    /** An unpaid order of one G1002 (宫猫书签礼盒). */
    private static String order(String uuid) {
        // Each call also adds a fresh address, so two orders also leave two addresses.
        return api().createSingleOrderPayment(uuid, "G1002", "V111", "", "1", address(uuid, "甲", "龙井路1号"), 2, "").blockingFirst().getResult().getOrder_sn();
    }

    /**
     * Robolectric only records starts, so the recorded intent is checked against c and then used
     * to open the screen for real.
     */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        idleUntil(() -> true);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    private static View row(RecyclerView rv, int i) {
        idleUntil(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the view that shows the text, once it is there. */
    private static void tap(View root, String text) {
        idleUntil(() -> find(root, text) != null);
        find(root, text).performClick();
    }

    /**
     * Searches depth-first and returns the first TextView whose whole text equals text, or null;
     * partial matches do not count.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * tap waits for each name to appear, so every level of the picker loads before the next is
     * chosen; "确定" closes the picker.
     */
    private static void pick(String... places) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String place : places) tap(picker, place);
        tap(picker, "确定");
    }

    /** Taps "保存"; ButterKnife's click guard needs the looper run between two taps. */
    private static void save(Activity a) {
        idleUntil(() -> true);
        a.findViewById(R.id.tvRight).performClick();
    }

    /** Taps the status tab and waits for its page's orders. */
    private static RecyclerView orderList(OrderActivity a, int tab) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tb_title)).getChildAt(0)).getChildAt(tab).performClick();
        // The tab click moves the pager, so its current item is that tab's page, and
        // instantiateItem returns the page's fragment.
        ViewPager vp = a.findViewById(R.id.vpOrder);
        Fragment f = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        // Waits for at least one order, so this helper cannot be used on a tab that is meant to be
        // empty.
        idleUntil(() -> f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rvOrder)).getAdapter().getItemCount() > 0);
        return f.getView().findViewById(R.id.rvOrder);
    }

    private static List<String> statuses(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads statuses from the adapter's current list rather than from the views, so rows that
        // are off screen count too.
        for (OrderListBean o : ((OrderListAdapter) rv.getAdapter()).getCurrentList()) out.add(o.getOrder_status());
        return out;
    }

    @Test
    public void favourites() throws Exception {
        String uuid = login(newPhone());
        ActivityController<CollectionActivity> c = Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity a = c.get();
        // A new user has no favourites, so the empty text and its "逛逛集市" button show.
        idleUntil(() -> shown(a).contains("你暂时没有喜欢的商品！"));
        tap(a.getWindow().getDecorView(), "逛逛集市");
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The button returns to the main screen and broadcasts tab_select_index 1 to select its
        // second tab.
        assertEquals(1, shadowOf(a.getApplication()).getBroadcastIntents().get(0).getIntExtra("tab_select_index", -1));
        api().collectGoods("G1002", uuid).blockingFirst();
        // The favourite is added through the API, so only a pause and resume makes the screen
        // reload and show it.
        c.pause().resume();
        View item = row(a.findViewById(R.id.rvRecyclerView), 0);
        idleUntil(() -> shown(a).contains("宫猫书签礼盒") && !shown(a).contains("你暂时没有喜欢的商品！"));
        for (int id : new int[]{R.id.tvName, R.id.tvPrice}) {
            TextView t = item.findViewById(id);
            // Name and price must each be wide enough for their measured text, so neither is cut
            // off.
            assertTrue(t.getWidth() >= t.getPaint().measureText(t.getText().toString()));
        }
        CollectionCheckBox heart = item.findViewById(R.id.ivCollection);
        heart.performClick();
        idleUntil(() -> "已取消收藏".equals(toast()) && !heart.isChecked());
        // Unchecking the heart removes the favourite on the server, not just in the view.
        assertEquals(0, api().listMyCollections(uuid, 1, 10).execute().body().getResult().size());
        heart.performClick();
        idleUntil(() -> "收藏成功".equals(toast()) && heart.isChecked());
        item.performClick();
        assertEquals("G1002", next(a, ProductDetailActivity.class).getIntent().getStringExtra("key"));
    }

    @Test
    public void addresses() {
        login(newPhone());
        ActivityController<DeliveryListActivity> c = Robolectric.buildActivity(DeliveryListActivity.class).setup();
        DeliveryListActivity list = c.get();
        idleUntil(() -> shown(list).contains("你没有收货地址，快去添加！"));
        list.findViewById(R.id.btnAdd).performClick();
        DeliveryEditActivity add = next(list, DeliveryEditActivity.class);
        // The add screen opens the area picker by itself, so pick works on it straight away.
        pick("广东", "广州", "天河区");
        assertEquals("广东 广州 天河区", text(add, R.id.tvArea));
        type(add, R.id.etAddress, "体育西路1号");
        type(add, R.id.etName, "李四");
        type(add, R.id.etNumber, "13900000003");
        save(add);
        idleUntil(() -> add.isFinishing() && "添加成功".equals(toast()));
        c.pause().resume();
        RecyclerView rv = list.findViewById(R.id.rvDelivery);
        idleUntil(() -> texts(row(rv, 0)).contains("广东广州天河区体育西路1号"));
        // The first address saved is made the default.
        assertTrue(((CheckBox) row(rv, 0).findViewById(R.id.cbDefault)).isChecked());
        row(rv, 0).findViewById(R.id.tvEdit).performClick();
        DeliveryEditActivity edit = next(list, DeliveryEditActivity.class);
        idleUntil(() -> shown(edit).containsAll(List.of("编辑地址", "李四", "广东 广州 天河区")));
        type(edit, R.id.etName, "王五");
        save(edit);
        idleUntil(edit::isFinishing);
        c.pause().resume();
        // Still one row after the edit, so saving an edit updates the address rather than adding
        // another.
        idleUntil(() -> texts(row(rv, 0)).contains("王五") && rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void makeDefaultDeleteAndPickForOrder() {
        String uuid = login(newPhone());
        address(uuid, "甲", "龙井路1号");
        String second = address(uuid, "乙", "江南大道2号");
        RecyclerView rv = open(DeliveryListActivity.class, null).findViewById(R.id.rvDelivery);
        idleUntil(() -> texts(row(rv, 1)).contains("乙"));
        // Making row 1 the default moves that address to the top.
        row(rv, 1).findViewById(R.id.cbDefault).performClick();
        idleUntil(() -> texts(row(rv, 0)).contains("乙") && rv.getAdapter().getItemCount() == 2);
        row(rv, 1).findViewById(R.id.tvDelete).performClick();
        confirm();
        idleUntil(() -> rv.getAdapter().getItemCount() == 1 && texts(row(rv, 0)).contains("乙"));

        // Opened from an order, the list hides delete, and a tap returns the address key and
        // street as the result.
        DeliveryListActivity pick = open(DeliveryListActivity.class, new Intent().putExtra("isFromPlaceOrder", true));
        RecyclerView picks = pick.findViewById(R.id.rvDelivery);
        assertEquals(View.GONE, row(picks, 0).findViewById(R.id.tvDelete).getVisibility());
        row(picks, 0).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(second, shadowOf(pick).getResultIntent().getStringExtra("key"));
        assertEquals("江南大道2号", shadowOf(pick).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void addressFormChecksAndAddForOrder() {
        String uuid = login(newPhone());
        DeliveryEditActivity add = open(DeliveryEditActivity.class, new Intent().putExtra("isFromPlaceOrder", true));
        assertTrue(((CheckBox) add.findViewById(R.id.cbDefault)).isChecked());
        // Confirm before the provinces have loaded leaves the picker open.
        add.findViewById(R.id.tvArea).performClick();
        // The provinces have not loaded yet, so confirming leaves the picker open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pick("北京", "朝阳区");
        // Beijing has only two levels to pick; the area line repeats it as the city.
        assertEquals("北京 北京 朝阳区", text(add, R.id.tvArea));
        String[] asks = {"请填写详细地址", "请填写收货人姓名", "请填写手机号码"}, values = {"建国路1号", "丙", "13900000004"};
        int[] fields = {R.id.etAddress, R.id.etName, R.id.etNumber};
        // Each save shows the toast for the first empty field, and filling that field lets the
        // next save reach the following check.
        for (int i = 0; i < 3; i++) {
            save(add);
            assertEquals(asks[i], toast());
            type(add, fields[i], values[i]);
        }
        // Going back with unsaved input asks first; the left button keeps the screen open.
        add.onBackPressed();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("信息还未保存，确定现在返回吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        assertFalse(add.isFinishing());
        save(add);
        idleUntil(add::isFinishing);
        assertEquals("北京", shadowOf(add).getResultIntent().getStringExtra("district"));
        DeliveryBean saved = api().getDelivery(uuid, shadowOf(add).getResultIntent().getStringExtra("key")).blockingFirst().getResult();
        assertEquals("朝阳区", saved.getDelivery_address_town());
        // Opened from an order the default box starts checked, so the saved address has default
        // "1".
        assertEquals("1", saved.getDelivery_address_default());
    }

    @Test
    public void addressWithoutAnAreaIsNotSaved() {
        login(newPhone());
        DeliveryEditActivity add = open(DeliveryEditActivity.class, null);
        // Cancels the picker that opens with the screen, so no area is chosen and saving stops at
        // the area check.
        ShadowDialog.getLatestDialog().cancel();
        type(add, R.id.etAddress, "建国路1号");
        type(add, R.id.etName, "丙");
        type(add, R.id.etNumber, "13900000004");
        save(add);
        assertEquals("请选择所在地区", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void orders() {
        String sn = order(login(newPhone()));
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, orders(OrderFragment.OrderStatus.NEED_PAY)).setup();
        // NEED_PAY opens the pager on tab 1.
        assertEquals(1, ((ViewPager) c.get().findViewById(R.id.vpOrder)).getCurrentItem());
        RecyclerView rv = orderList(c.get(), 1);
        assertTrue(texts(row(rv, 0)).containsAll(List.of("订单编号 : " + sn, "等待付款")));
        row(rv, 0).performClick();
        OrderDetailActivity detail = next(c.get(), OrderDetailActivity.class);
        idleUntil(() -> shown(detail).containsAll(List.of(sn, "包裹1", "待付款", "宫猫书签礼盒", "取消订单")));
        assertTrue(text(detail, R.id.btnRight).startsWith("付款"));
        detail.findViewById(R.id.btnRight).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Paying with the rbAlipay option starts WXPayEntryActivity with the order number as its
        // result screen.
        pay.findViewById(R.id.rbAlipay).performClick();
        pay.findViewById(R.id.tvPay).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent result = shadowOf(detail).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(sn, result.getStringExtra("order_sn"));
        // The left button cancels; after confirming, the order shows as cancelled and the right
        // button becomes delete.
        detail.findViewById(R.id.btnLeft).performClick();
        confirm();
        idleUntil(() -> "删除订单".equals(text(detail, R.id.btnRight)) && shown(detail).contains("已取消") && "订单已取消".equals(toast()));
        detail.findViewById(R.id.btnRight).performClick();
        confirm();
        idleUntil(detail::isFinishing);
        c.pause().resume();
        // After the delete the tab is empty and shows me_empty_order.
        idleUntil(() -> texts((View) rv.getParent()).contains(c.get().getString(R.string.me_empty_order)));
        // Sends a down and an up touch 10 px inside where row 0 sits and checks that no screen
        // starts from it.
        int[] at = new int[2];
        row(rv, 0).getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            c.get().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
        }
        idleUntil(() -> true);
        assertNull(shadowOf(c.get()).peekNextStartedActivity());
    }

    @Test
    public void orderTabsAndReceiptFromList() {
        use("m7f3a91c2");
        OrderActivity a = open(OrderActivity.class, orders(OrderFragment.OrderStatus.ALL));
        // wanted[tab] holds the status codes allowed on each tab: any of 0 to 9 on tab 0, 0 or 1
        // on tab 1, and so on.
        String[] wanted = {"0123456789", "01", "23", "45", "6"};
        for (int tab = 4; tab >= 0; tab--) {
            for (String st : statuses(orderList(a, tab))) assertTrue(tab + ":" + st, wanted[tab].contains(st));
        }
        RecyclerView rv = orderList(a, 3);
        // The shipped order (status 5) shows two goods pictures, not three, and offers "确认收货".
        View shipped = row(rv, statuses(rv).indexOf("5"));
        assertTrue(shipped.findViewById(R.id.sdvImg2).isShown());
        assertFalse(shipped.findViewById(R.id.sdvImg3).isShown());
        TextView receive = shipped.findViewById(R.id.btnRight);
        assertEquals("确认收货", receive.getText().toString());
        receive.performClick();
        confirm();
        // After the receipt is confirmed, the one order on this tab has status 4.
        idleUntil(() -> "已确认收货".equals(toast()) && statuses(rv).equals(List.of("4")));
    }

    @Test
    public void orderTabKeepsItsStatusWhenTheScreenIsRecreated() {
        use("m7f3a91c2");
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, orders(OrderFragment.OrderStatus.NEED_DELIVERY)).setup();
        orderList(c.get(), 2);
        c.recreate();
        // After recreation, tab 2 must still hold only statuses 2 or 3.
        for (String st : statuses(orderList(c.get(), 2))) assertTrue(st, "23".contains(st));
        // A page left two tabs behind has its status too when it comes back.
        c = Robolectric.buildActivity(OrderActivity.class, orders(OrderFragment.OrderStatus.ALL)).setup();
        orderList(c.get(), 3);
        c.recreate();
        // orderList waits for a non-empty page, so page 0 loading its orders after the recreate is
        // the check.
        orderList(c.get(), 0);
    }

    @Test
    public void cancelFromListReloadsTheSameTab() {
        String uuid = login(newPhone());
        order(uuid);
        String sn = order(uuid);
        RecyclerView rv = orderList(open(OrderActivity.class, orders(OrderFragment.OrderStatus.ALL)), 0);
        // The newer order is listed first.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2 && texts(row(rv, 0)).contains("订单编号 : " + sn));
        row(rv, 0).findViewById(R.id.tvOrderCancel).performClick();
        confirm();
        // The cancelled order becomes status 7 and stays at the top, and the other stays 1, so the
        // same ALL tab was reloaded.
        idleUntil(() -> "订单已取消".equals(toast()) && statuses(rv).equals(List.of("7", "1")) && texts(row(rv, 0)).contains("已取消"));
    }

    @Test
    public void orderSearch() {
        String sn = order(login(newPhone()));
        SearchNormalActivity a = open(SearchNormalActivity.class, new Intent().putExtra("fromWhich", "order"));
        EditText search = a.findViewById(R.id.edSearch);
        RecyclerView rv = a.findViewById(R.id.rvOrder);
        // "书签" matches the goods name in the one order, and "茶杯" matches nothing.
        search.setText("书签");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(rv, 0).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(sn, next(a, OrderDetailActivity.class).getIntent().getStringExtra("order_sn"));
        search.setText("茶杯");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> shown(a).contains("没有找到您要的订单!"));
    }

    @Test
    public void remindDeliveryAndLogistics() {
        use("m7f3a91c2");
        // For this shipped order the right button only shows the remind_delivery toast, and the
        // left one opens the parcels.
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("order_sn", "202405200003"));
        idleUntil(() -> shown(detail).contains("查看物流"));
        detail.findViewById(R.id.btnRight).performClick();
        assertEquals(detail.getString(R.string.remind_delivery), toast());
        detail.findViewById(R.id.btnLeft).performClick();
        ExpressDetailActivity express = next(detail, ExpressDetailActivity.class);
        RecyclerView rv = express.findViewById(R.id.rvExpress);
        List<String> shipped = List.of("承运来源:顺丰速运", "快递单号:SF1000000031", "共1件", "已发货");
        // Parcel 1 has carrier data; parcel 2 has none, and tapping it gives a toast instead of
        // opening the timeline.
        idleUntil(() -> rv.getAdapter().getItemCount() == 2 && texts(row(rv, 0)).containsAll(shipped));
        assertTrue(texts(row(rv, 1)).contains("暂无物流信息"));
        row(rv, 1).performClick();
        assertEquals("暂无物流信息", toast());
        assertNull(shadowOf(express).peekNextStartedActivity());
        row(rv, 0).performClick();
        LogisticAxisActivity axis = next(express, LogisticAxisActivity.class);
        RecyclerView line = axis.findViewById(R.id.rvLogistic);
        // The timeline repeats the parcel's header and lists 3 tracking entries.
        idleUntil(() -> line.getAdapter().getItemCount() == 3 && shown(axis).containsAll(shipped));
        assertTrue(texts(row(line, 0)).contains("【杭州市】快件已到达西湖区营业点"));
    }

    @Test
    public void messages() {
        ActivityController<MessageCenterActivity> c = Robolectric.buildActivity(MessageCenterActivity.class);
        // Messages are hidden before setup so the first load is empty; finally shows them again
        // even if the wait fails.
        server.setMessagesHidden(true);
        try {
            c.setup();
            idleUntil(() -> shown(c.get()).contains("你暂时没有消息！"));
        } finally {
            server.setMessagesHidden(false);
        }
        // A resume reloads the list, which now has 3 messages.
        c.pause().resume();
        RecyclerView rv = c.get().findViewById(R.id.rvMessage);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3 && !shown(c.get()).contains("你暂时没有消息！"));
        assertTrue(texts(row(rv, 0)).containsAll(List.of("新品上架", "宫猫系列新品已上架", "2024-05-15 09:00:00")));
    }
}
