/*
 * Order confirmation screen that loads one order, shows its delivery address, goods list and
 * total, and opens a payment dialog when the user confirms. In initData the view model is injected
 * first, then the "fromWhich" extra picks the source: "1" observes loadOrderConfirm, and "2" reads
 * goods and spec keys plus a count from the intent and observes confirmOrder. Every order the
 * observer receives goes through bindOrder, which stores it in orderConfirmBean. The confirm click
 * reads that stored order, and onActivityResult changes it. The two address screens are opened
 * with request code 0, and their result replaces the selected delivery and rebinds the screen.
 */
package com.fenberen.culturalexpo.UI.ShoppingCar;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.OrderConfirmAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.OrderConfirmBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Me.DeliveryEditActivity;
import com.fenberen.culturalexpo.UI.Me.DeliveryListActivity;
import com.fenberen.culturalexpo.View.RecyclerDividerLine;
import com.fenberen.culturalexpo.View.PaySelectionHolder;
import com.fenberen.culturalexpo.ViewModel.PlaceOrderViewModel;
import com.fenberen.culturalexpo.inject.ShoppingCarInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import javax.inject.Inject;

public class PlaceOrderActivity extends BaseActivity {
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.rlTopAddress)
    RelativeLayout rlTopAddress;
    @BindView(R.id.tvAddAddress)
    TextView tvAddAddress;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEditCount)
    TextView tvEditCount;
    /**
     * The most recently bound order, or null until the first non-null emission. The confirm click
     * reads it, and onActivityResult replaces its delivery in place.
     */
    private OrderConfirmBean orderConfirmBean;
    @Inject
    PlaceOrderViewModel viewModel;
    private OrderConfirmAdapter adapter;
    private PaySelectionHolder orderDialog;
    private String fromWhich;
    /**
     * These keep their "" defaults, and buyNums stays 0, on the cart path, because only the
     * direct-buy branch fills them. The payment dialog still receives them either way.
     */
    private String goodsKey = "", salevalueKey = "", salevalueKey2 = "";
    private int buyNums;

    @Override
    public int getLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    public void refreshOnResume() {

    }

    @Override
    public void initData() {
        // Must run before either branch below, because both call viewModel.
        ShoppingCarInjectorImpl.create().injectPlaceOrder(this);
        setTitle("确认订单");
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> finish());
        ViewCompat.setNestedScrollingEnabled(rvGoods, false);
        // The intent must carry this extra, since equals is called on it. A value other than "1"
        // or "2" loads no order, so confirm stays inert.
        fromWhich = getIntent().getStringExtra("fromWhich");
        if (fromWhich.equals("1")) {
            //从购物车进入
            MobclickAgent.onEvent(this, "Event_ConfirmOrder", "购物车进入");
            // The observer is tied to this activity's lifecycle, and each new emission rebinds the
            // whole screen.
            viewModel.loadOrderConfirm(this).observe(this, new Observer<OrderConfirmBean>() {
                @Override
                public void onChanged(@Nullable OrderConfirmBean order) {
                    handleOrder(order);
                }

                public void handleOrder(@Nullable OrderConfirmBean order) {
                    bindOrder(order);
                }
            });
        } else if (fromWhich.equals("2")) {
            //从详情页直接购买进入
            MobclickAgent.onEvent(this, "Event_ConfirmOrder", "商品详情页进入");
            goodsKey = getIntent().getStringExtra("goodskey");
            salevalueKey = getIntent().getStringExtra("select_salevalue_key");
            salevalueKey2 = getIntent().getStringExtra("select_salevalue_key2");
            // Defaults to 1 when the detail page sent no count.
            buyNums = getIntent().getIntExtra("buy_nums", 1);
            viewModel.confirmOrder(this, goodsKey, salevalueKey, salevalueKey2, buyNums).observe(this,
                    new Observer<OrderConfirmBean>() {
                        @Override
                        public void onChanged(@Nullable OrderConfirmBean order) {
                            handleOrder(order);
                        }

                        public void handleOrder(@Nullable OrderConfirmBean order) {
                            bindOrder(order);
                        }
                    });
        }
        // Shows how many characters of the remark limit are left after each edit.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editContent = s.toString();
                // For example, with 12 characters typed the counter shows 150 - 12 = 138.
                int remaining = maxInputLength - editContent.length();
                tvEditCount.setText("" + remaining);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The field initializer runs at construction, so the value is already 150 when the listener in
     * initData first fires.
     */
    private int maxInputLength = 150;

    /**
     * 绑定订单数据
     */
    private void bindOrder(OrderConfirmBean order) {
        // A null emission leaves the previously bound order and views as they were.
        if (order == null) {
            return;
        }
        orderConfirmBean = order;

        // A non-null recipient name decides between the filled address header and the "add
        // address" prompt. getDelivery_selected() is expected to be non-null here.
        if (order != null && order.getDelivery_selected().getDelivery_address_name() != null) {
            rlTopAddress.setVisibility(View.VISIBLE);
            tvAddAddress.setVisibility(View.GONE);
            tvName.setText(order.getDelivery_selected().getDelivery_address_name());
            tvUserName.setText(order.getDelivery_selected().getDelivery_address_mobile());
            // Province, district, town and street are joined with no separator between them.
            tvAddress.setText(order.getDelivery_selected().getDelivery_address_province() + order.getDelivery_selected().getDelivery_address_district() + order.getDelivery_selected().getDelivery_address_town() + order.getDelivery_selected().getDelivery_address_address());

        } else {
            rlTopAddress.setVisibility(View.GONE);
            tvAddAddress.setVisibility(View.VISIBLE);
        }
        // Each bind builds a new adapter and layout manager, so rebinding after an address change
        // also redraws the goods list.
        adapter = new OrderConfirmAdapter(order.getShopping_cart_list());
        rvGoods.setAdapter(adapter);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        RecyclerDividerLine divider = new RecyclerDividerLine(1);
        divider.setDividerColor(getResources().getColor(R.color.grey_f4f4f4));
        divider.setDividerSize(2);
        divider.setSkipLastDivider(true);
        divider.setDividerPadding(DensityUtil.Converter.dp2px(this, 15), 0);
        // One divider only: binds after an address pick must not stack another.
        if (rvGoods.getItemDecorationCount() == 0) rvGoods.addItemDecoration(divider);

        // For example, a total of 12.5 is shown as "合计：¥ 12.50" with the device locale's number
        // format.
        double price = order.getShopping_cart_total_price();
        tvAllPrice.setText(String.format(Locale.getDefault(), "合计：¥ %.2f", price));
    }

    @OnClick({R.id.rlTopAddress, R.id.tvAddAddress, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlTopAddress:
                Intent orderDelivery = new Intent(this, DeliveryListActivity.class);
                orderDelivery.putExtra("isFromPlaceOrder", true);
                // Both address screens use request code 0, so onActivityResult handles a pick and
                // a newly added address the same way.
                startActivityForResult(orderDelivery, 0);
                break;
            case R.id.tvAddAddress:
                Intent intent = new Intent(this, DeliveryEditActivity.class);
                intent.putExtra("isFromPlaceOrder", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.tvConfirm:
                // The order cannot be placed without a non-empty address key. Until an order has
                // been bound, orderConfirmBean is null and the tap does nothing.
                if (orderConfirmBean == null) return;
                if (orderConfirmBean.getDelivery_selected().getDelivery_address_key() == null || TextUtils.isEmpty(orderConfirmBean.getDelivery_selected().getDelivery_address_key())) {
                    ToastUtils.show("请添加地址");
                    return;
                }
                // Quantity is passed as text, so the cart path sends "0" together with empty goods
                // and spec keys. The remark is taken from the input at the moment of the tap.
                orderDialog = new PaySelectionHolder.PaySelectionDialog(this).setFromWhich(fromWhich).setPrice(orderConfirmBean.getShopping_cart_total_price()).setAddressKey(orderConfirmBean.getDelivery_selected().getDelivery_address_key()).setViewModel(viewModel).setGoodsKey(goodsKey).setSalevalueKey(salevalueKey).setSalevalueKey2(salevalueKey2).setBuyNums("" + buyNums).setRemark(etInput.getText().toString()).build();
                orderDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 covers both the list and the edit screens. When no data comes back, the current
        // address is kept; with no order bound yet there is nothing to put it in.
        if (requestCode == 0 && data != null && orderConfirmBean != null) {
            // An extra the address screen did not set comes back as null and is stored as null.
            String address = data.getStringExtra("address");
            String key = data.getStringExtra("key");
            String mobile = data.getStringExtra("mobile");
            String name = data.getStringExtra("name");
            String province = data.getStringExtra("province");
            String district = data.getStringExtra("district");
            String town = data.getStringExtra("town");
            // A fresh bean replaces the whole selection, so any delivery fields not returned in
            // the intent are dropped.
            OrderConfirmBean.DeliverySelectedBean deliverySelectedBean = new OrderConfirmBean.DeliverySelectedBean();
            deliverySelectedBean.setDelivery_address_address(address);
            deliverySelectedBean.setDelivery_address_key(key);
            deliverySelectedBean.setDelivery_address_mobile(mobile);
            deliverySelectedBean.setDelivery_address_name(name);
            deliverySelectedBean.setDelivery_address_province(province);
            deliverySelectedBean.setDelivery_address_district(district);
            deliverySelectedBean.setDelivery_address_town(town);
            orderConfirmBean.setDelivery_selected(deliverySelectedBean);
            // Rebinding makes the confirm click use the new address key and switches the header to
            // match.
            bindOrder(orderConfirmBean);
        }
    }

}
