/*
 * Drives the cart, order-placement and pay-result screens end to end against the shop server. Each
 * test sets up its data through the shop API, opens a screen, taps and types into its views, and
 * waits on the looper for reloads. It then checks totals, toasts and started activities, often
 * confirming the saved order through the API. Helpers find views in an activity, dialog or view
 * alike, follow a started activity by building it from its intent, and hand a finished screen's
 * result back to its caller.
 */
package com.fenberen.culturalexpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Bean.PaymentOrderDetailBean;
import com.fenberen.culturalexpo.Bean.ShopCarListBean;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Me.DeliveryEditActivity;
import com.fenberen.culturalexpo.UI.Me.DeliveryListActivity;
import com.fenberen.culturalexpo.UI.Me.LoginSMSActivity;
import com.fenberen.culturalexpo.UI.Me.OrderDetailActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.FrgShoppingCar;
import com.fenberen.culturalexpo.UI.ShoppingCar.PlaceOrderActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.ShoppingCarActivity;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.api.ApiService;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

/** J14 cart, J15 place order, J16 pay result. */
public class CartJobsTest extends AppTest {
    private ApiService api;
    /**
     * The cart token of the member made by login(), which is assigned inside that call; guest
     * tests set it themselves.
     */
    private String token;

    @Before
    public void api() { api = ApiClient.getService(); }

    @After
    public void unpaid() { PayTask.setAnswer(null); }

    /** A fresh member logged in as the login screen leaves it: a cart token bound to it, its uuid stored. */
    private String login() {
        String uuid = login(newPhone());
        PreferenceUtils.putPreference(R.string.Token, token = token(uuid));
        return uuid;
    }

    /**
     * With a null uuid the token stays unbound, which is a guest cart; otherwise it is bound to
     * that member before being returned.
     */
    private String token(String uuid) {
        String t = api.getToken().blockingFirst().getResult();
        if (uuid != null) api.bindCartUuid(t, uuid).blockingFirst();
        return t;
    }

    private void add(String token, String uuid, String goods, String k1, String k2, int n) {
        // The count goes to the API as a string, and a suc other than 1 fails the test on the
        // spot.
        assertEquals(1, api.addToCart(token, uuid, goods, k1, k2, "" + n).blockingFirst().getSuc());
    }

    /** 40 in the cart, then 41 more added as a guest and kept on login: more than the 80 in stock. */
    private void unavailableLine(String uuid) {
        // The guest's 41 are added with an empty uuid and bound only afterwards, so the line
        // passes the stock check when added and exceeds the stock only once merged.
        add(token, uuid, "G3002", "V321", "", 40);
        String guest = token(null);
        add(guest, "", "G3002", "V321", "", 41);
        api.bindCartUuid(guest, uuid).blockingFirst();
    }

    private String address(String uuid, String name, int isDefault) {
        // An isDefault of 1 makes the address the member's default; the returned key lets an order
        // be placed against it.
        return api.addDelivery(uuid, "浙江省", "杭州市", "西湖区", "文三路2号", name, "13900002222", isDefault).blockingFirst()
                .getResult().getDelivery_address_key();
    }

    private static View v(Object in, int id) {
        // Anything that is neither an Activity nor a Dialog must be a View, or the cast fails.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
    }

    private static String text(Object in, int id) { return ((TextView) v(in, id)).getText().toString(); }

    /** A tap, then the looper runs (ButterKnife takes one tap at a time until then). */
    private static void click(View view) {
        // The assertion fails if the view had no click listener to handle the tap.
        assertTrue(view.performClick());
        idleUntil(() -> true);
    }

    private static void click(Object in, int id) { click(v(in, id)); }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so the same start cannot be seen
        // twice; building from that intent keeps its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnTo(Activity to, Activity done) {
        // The result is only read once the screen has finished, so this fails if the screen stayed
        // open.
        assertTrue(done.isFinishing());
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static View row(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        // Rows appear only after the adapter is filled and laid out, so this waits until the
        // holder at that position exists.
        idleUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @SuppressWarnings("unchecked")
    private static BaseAdapter<ShopCarListBean> items(Activity a, int list) {
        // Unchecked cast; the same cast is used for rvGoods and rvUnderCar, whose adapters are
        // read the same way.
        return (BaseAdapter<ShopCarListBean>) ((RecyclerView) a.findViewById(list)).getAdapter();
    }

    private static void waitText(Object in, int id, String text) { idleUntil(() -> text.equals(text(in, id))); }

    /** Waits for the total and the lines ("checked x count" each), both reloaded after a change. */
    private static void waitCart(Activity a, String total, String lines) {
        waitText(a, R.id.tvAllPrice, total);
        BaseAdapter<ShopCarListBean> list = items(a, R.id.rvShopCarList);
        // Null or empty items both give the empty string; for example, one checked line of 1 and
        // one of 2 read "1x1 1x2".
        idleUntil(() -> lines.equals(list.getItems() == null ? "" : list.getItems().stream()
                .map(l -> l.getShopping_cart_checked() + "x" + l.getShopping_cart_nums()).collect(Collectors.joining(" "))));
    }

    @Test
    public void cart() {
        String uuid = login();
        add(token, uuid, "G1002", "V111", "", 2);
        add(token, uuid, "G2001", "V201", "V211", 1);
        unavailableLine(uuid);
        Activity a = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        // The total counts only checked lines in the main list: 99.00 for the single item plus 2 ×
        // 39.90 gives 178.80. The over-stock line sits apart in rvUnderCar.
        waitCart(a, "178.80", "1x1 1x2");
        idleUntil(() -> items(a, R.id.rvUnderCar).getItemCount() == 1);
        assertTrue(texts(row(a, R.id.rvUnderCar, 0)).contains("库存不足"));
        assertTrue(texts(row(a, R.id.rvShopCarList, 1)).contains("宫猫书签礼盒"));
        View price = v(row(a, R.id.rvShopCarList, 1), R.id.tvGoodPrice), amount = v(row(a, R.id.rvShopCarList, 1), R.id.mAmountView);
        // The quantity control must sit wholly below or wholly to the right of the price, so the
        // two never overlap.
        assertTrue(amount.getTop() >= price.getBottom() || amount.getLeft() >= price.getRight());

        click(row(a, R.id.rvShopCarList, 0), R.id.imgCheckStatus);
        // Unchecking the 99.00 line leaves 2 × 39.90 = 79.80.
        waitCart(a, "79.80", "0x1 1x2");
        click(row(a, R.id.rvShopCarList, 1), R.id.btnIncrease);
        // One more of the 39.90 line gives 3 × 39.90 = 119.70; decreasing restores 79.80.
        waitCart(a, "119.70", "0x1 1x3");
        click(row(a, R.id.rvShopCarList, 1), R.id.btnDecrease);
        waitCart(a, "79.80", "0x1 1x2");
        click(a, R.id.tvPickAll);
        waitCart(a, "178.80", "1x1 1x2");
        // tvRight switches the cart into edit mode, where tvDelete removes the checked lines after
        // the dialog is confirmed.
        click(a, R.id.tvRight);
        click(a, R.id.tvDelete);
        click(ShadowDialog.getLatestDialog(), R.id.tvRight);
        waitCart(a, "0.00", "");
        // Deleting the checked lines leaves the over-stock line untouched.
        assertEquals(1, items(a, R.id.rvUnderCar).getItemCount());
    }

    @Test
    public void typedAmountKeptWithinStock() {
        add(token, login(), "G3002", "V321", "", 1);
        Activity a = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitCart(a, "49.00", "1x1");
        String store = items(a, R.id.rvShopCarList).getItem(0).getGoods_salevlaue_store();
        // Tapping the amount cover opens a dialog for typing the count; each out-of-range entry is
        // reset in the field and reported by toast.
        click(row(a, R.id.rvShopCarList, 0), R.id.tvCover);
        Dialog amount = ShadowDialog.getLatestDialog();
        TextView field = amount.findViewById(R.id.etCountNum);
        field.setText("0");
        assertEquals("1 购买数量不能少于1件", field.getText() + " " + toast());
        field.setText("999");
        assertEquals(store + " 购买数量超出库存", field.getText() + " " + toast());
        click(amount, R.id.tvRight);
        // Full stock at 49.00 each; with 80 in stock this is 3920.00.
        String full = new BigDecimal("49.00").multiply(new BigDecimal(store)).toPlainString();
        waitCart(a, full, "1x" + store);
        // Typed into the row's own field: emptied, then out of bounds on either side.
        TextView typed = (TextView) v(row(a, R.id.rvShopCarList, 0), R.id.etAmount);
        // The field is emptied before "0" is typed, so the change to zero is seen as new input;
        // the row then clamps it to 1 and saves it.
        typed.setText("");
        typed.setText("0");
        assertEquals("1 购买数量不能少于1件", typed.getText() + " " + toast());
        waitCart(a, "49.00", "1x1");
        typed.setText("999");
        assertEquals(store + " 购买数量超出库存", typed.getText() + " " + toast());
        waitCart(a, full, "1x" + store);
    }

    @Test
    public void cartScreenEmptiedRowByRow() {
        String uuid = login();
        add(token, uuid, "G1002", "V111", "", 1);
        unavailableLine(uuid);
        // After recreate(), exactly one FrgShoppingCar must be attached, so recreation does not
        // add a second cart fragment.
        ShoppingCarActivity a = Robolectric.buildActivity(ShoppingCarActivity.class).setup().recreate().get();
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FrgShoppingCar).count());
        waitCart(a, "39.90", "1x1");
        click(row(a, R.id.rvShopCarList, 0), R.id.delete);
        click(ShadowDialog.getLatestDialog(), R.id.tvRight);
        waitCart(a, "0.00", "");
        click(a, R.id.tvRight);
        // The over-stock list has its own delete, reached in edit mode, and it also asks for
        // confirmation.
        click(row(a, R.id.rvUnderCar, 0), R.id.llUnderDelete);
        click(ShadowDialog.getLatestDialog(), R.id.tvRight);
        View shown = a.getWindow().getDecorView();
        idleUntil(() -> texts(shown).contains("你的购物车中没有商品，快去添加！"));
        // Once both lists are empty, only the empty-cart message is shown on this screen, not the
        // second prompt.
        assertFalse(texts(shown).contains("逛逛集市"));
        click(a, R.id.tvLeft);
        assertTrue(a.isFinishing());
    }

    @Test
    public void cartGatesForGuest() {
        PreferenceUtils.putPreference(R.string.Token, token = token(null));
        add(token, "", "G1002", "V111", "", 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.nvShoppingCar);
        waitCart(main, "39.90", "1x1");
        click(main, R.id.tvPlaceOrder);
        // A guest placing an order is sent to SMS login; the started intent is consumed here.
        assertEquals(LoginSMSActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.tvPickAll);
        // pick-all toggles every line off, so the line stays in the cart but is unchecked.
        waitCart(main, "0.00", "0x1");
        click(main, R.id.tvPlaceOrder);
        click(main, R.id.tvDelete);
        assertEquals("请选择删除条目", toast());
        // Null proves that neither placing an order with nothing checked nor deleting started a
        // screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void placeOrderFromCartWithAlipay() {
        add(token, login(), "G1002", "V111", "", 1);
        Activity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        waitCart(cart, "39.90", "1x1");
        click(cart, R.id.tvPlaceOrder);
        PlaceOrderActivity order = next(cart, PlaceOrderActivity.class);
        waitText(order, R.id.tvAllPrice, "合计：¥ 39.90");
        assertEquals(1, items(order, R.id.rvGoods).getItemCount());
        click(order, R.id.tvConfirm);
        // Confirming without an address only shows a toast and starts nothing.
        assertEquals("请添加地址", toast());

        click(order, R.id.tvAddAddress);
        DeliveryEditActivity edit = next(order, DeliveryEditActivity.class);
        // The edit screen opens the region picker on its own; each choice is waited for because
        // the picker fills its next column after a tap.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String place : new String[]{"北京", "朝阳区", "确定"}) {
            ArrayList<View> found = new ArrayList<>();
            idleUntil(() -> { picker.findViewsWithText(found, place, View.FIND_VIEWS_WITH_TEXT); return !found.isEmpty(); });
            click(found.get(0));
        }
        ((TextView) edit.findViewById(R.id.etAddress)).setText("文一路1号");
        ((TextView) edit.findViewById(R.id.etName)).setText("李四");
        ((TextView) edit.findViewById(R.id.etNumber)).setText("13900001111");
        click(edit, R.id.tvRight);
        // Saving goes through the API, so the screen finishes only after the request returns.
        idleUntil(edit::isFinishing);
        returnTo(order, edit);
        assertEquals("李四", text(order, R.id.tvName));

        ((TextView) order.findViewById(R.id.etInput)).setText("请开发票");
        // The counter drops by one per character: four characters typed leave 146.
        assertEquals("146", text(order, R.id.tvEditCount));
        click(order, R.id.tvConfirm);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("¥39.90", text(pay, R.id.tvPayPrice));
        click(pay, R.id.rbAlipay);
        click(pay, R.id.tvPay);
        idleUntil(order::isFinishing);
        // After payment the order screen starts the pay result screen with the order's order_sn,
        // which the API is then asked about.
        Intent paid = shadowOf(order).getNextStartedActivity();
        PaymentOrderDetailBean detail = api.getPaymentOrderDetail(paid.getStringExtra("order_sn")).blockingFirst().getResult();
        assertEquals("请开发票 李四 39.90", detail.getOrder_info().getOrder_blod() + " "
                + detail.getDelivery_info().getOrder_delivery_address_name() + " " + detail.getOrder_info().getOrder_pay_user_price());
        // PayTask has no answer set here, so the result screen reports a failed payment.
        assertEquals("支付失败", text(Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup().get(), R.id.tvStatus));
    }

    @Test
    public void buyNowPickAddressWithWeChat() throws Exception {
        String uuid = login();
        address(uuid, "王五", 1);
        address(uuid, "赵六", 0);
        Intent buy = new Intent().putExtra("fromWhich", "2").putExtra("goodskey", "G3002").putExtra("select_salevalue_key", "V321")
                .putExtra("select_salevalue_key2", "").putExtra("buy_nums", 2);
        // With no order loaded, confirm and an address brought back do nothing.
        PlaceOrderActivity failed = Robolectric.buildActivity(PlaceOrderActivity.class, new Intent(buy).putExtra("buy_nums", 999)).setup().get();
        // 999 is more than the stock, so the order fails to load and its toast is shown.
        idleUntil(() -> "库存不足".equals(toast()));
        click(failed, R.id.tvConfirm);
        click(failed, R.id.tvAddAddress);
        // A result carrying a name, handed back while no order is loaded, must leave the screen as
        // it is.
        shadowOf(failed).receiveResult(shadowOf(failed).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("name", "李四"));
        PlaceOrderActivity order = Robolectric.buildActivity(PlaceOrderActivity.class, buy).setup().get();
        // Buying now: 2 × 49.00 = 98.00, with the member's default address preselected.
        waitText(order, R.id.tvAllPrice, "合计：¥ 98.00");
        assertEquals("王五", text(order, R.id.tvName));
        click(order, R.id.rlTopAddress);
        DeliveryListActivity list = next(order, DeliveryListActivity.class);
        idleUntil(() -> list.<RecyclerView>findViewById(R.id.rvDelivery).getAdapter().getItemCount() == 2);
        // The list order of the two addresses is not fixed, so the row is picked by its text.
        click(row(list, R.id.rvDelivery, texts(row(list, R.id.rvDelivery, 0)).contains("赵六") ? 0 : 1));
        returnTo(order, list);
        assertEquals("赵六", text(order, R.id.tvName));

        click(order, R.id.tvConfirm);
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay, R.id.tvPay);
        // With no payment method chosen, the dialog pays by WeChat, which refuses while no WeChat
        // package is installed.
        assertEquals("未安装微信,请改用其他方式支付", toast());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature("00")};
        // Installing a package under WeChat's name with a signature makes the second attempt go
        // ahead and finish the order screen.
        shadowOf(order.getPackageManager()).installPackage(wx);
        click(pay, R.id.tvPay);
        idleUntil(order::isFinishing);
        // The fresh member has just this one order, because the 999 attempt created none;
        // execute() makes the call synchronously.
        String sn = api.listOrders(uuid, "", "", 1, 10).execute().body().getResult().get(0).getOrder_key();
        PaymentOrderDetailBean detail = api.getPaymentOrderDetail(sn).blockingFirst().getResult();
        assertEquals("赵六 98.00", detail.getDelivery_info().getOrder_delivery_address_name() + " " + detail.getOrder_info().getOrder_pay_user_price());
    }

    /** The pay result screen as Alipay leaves it (unpaid) for a fresh unpaid order of 39.90. */
    private Activity payResult(String uuid, boolean cancelled) {
        // One G1002 at 39.90, sent to a new default address so the result screen has a name and
        // address to show.
        String sn = api.createSingleOrderPayment(uuid, "G1002", "V111", "", "1", address(uuid, "王五", 1), 1, "").blockingFirst().getResult().getOrder_sn();
        if (cancelled) api.cancelOrder(uuid, sn).blockingFirst();
        // The intent looks like the one Alipay returns after an unpaid attempt, and it is tied to
        // the new order.
        Intent back = new Intent().putExtra("resultStatus", "6001").putExtra("fromWhich", "alipay").putExtra("order_sn", sn);
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get();
        waitText(result, R.id.tvPrice, "¥ 39.90");
        click(result, R.id.btnRight);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("¥39.90", text(pay, R.id.tvPayPrice));
        click(pay, R.id.rbAlipay);
        // Returns with the pay dialog still open and Alipay chosen, so callers can tap tvPay.
        return result;
    }

    @Test
    public void payResultPayAgainAndOpenOrder() {
        Activity result = payResult(login(), false);
        // The address is the four parts joined in order: province, city, district, street.
        assertEquals("支付失败 王五 浙江省杭州市西湖区文三路2号", text(result, R.id.tvStatus) + " " + text(result, R.id.tvName) + " " + text(result, R.id.tvAddress));
        // With this answer set, the next Alipay payment succeeds and the screen switches to the
        // success status.
        PayTask.setAnswer(Collections.singletonMap("resultStatus", "9000"));
        click(ShadowDialog.getLatestDialog(), R.id.tvPay);
        waitText(result, R.id.tvStatus, "支付成功");
        assertEquals("继续浏览", text(result, R.id.btnRight));
        click(result, R.id.btnLeft);
        Activity detail = next(result, OrderDetailActivity.class);
        assertEquals(result.getIntent().getStringExtra("order_sn"), detail.getIntent().getStringExtra("order_sn"));
        // Opening the order detail hands on the same order_sn and closes the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void payAgainWhenTheOrderDidNotLoad() {
        Intent back = new Intent().putExtra("resultStatus", "6001").putExtra("fromWhich", "alipay").putExtra("order_sn", "0");
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get();
        idleUntil(() -> "订单不存在".equals(toast()));
        click(result, R.id.btnRight);
        // With the order not loaded, the pay dialog shows no price instead of a stale one.
        assertEquals("", text(ShadowDialog.getLatestDialog(), R.id.tvPayPrice));
    }

    @Test
    public void payAgainRefusedForCancelledOrder() {
        Activity result = payResult(login(), true);
        click(ShadowDialog.getLatestDialog(), R.id.tvPay);
        idleUntil(() -> "该订单不能支付".equals(toast()));
        // The server refuses a cancelled order, so the screen keeps its failure status.
        assertEquals("支付失败", text(result, R.id.tvStatus));
    }
}
