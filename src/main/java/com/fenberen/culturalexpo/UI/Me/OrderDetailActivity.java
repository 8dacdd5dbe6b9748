/*
 * Shows the details of one order, together with the action buttons that fit its status. initData
 * reads the order number from the Intent and prepares the item list. refreshOnResume observes the
 * order detail; for each non-null value it fills the delivery, price and remark views, then
 * chooses the buttons by the status string. For orders awaiting payment it runs a countdown kept
 * in countDownTimer, which is cancelled before each new fill, after a successful cancel, and in
 * onDestroy. All confirmation dialogs share the dialog field, so each dismiss handler closes the
 * dialog that was shown last.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.OrderDetailAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.OrderDetailBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.View.PaySelectionHolder;
import com.fenberen.culturalexpo.ViewModel.OrderDetailViewModel;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.fenberen.culturalexpo.util.TimeUtils;
import com.fenberen.culturalexpo.util.ToastUtils;

import javax.inject.Inject;

public class OrderDetailActivity extends BaseActivity {

    @Inject
    OrderDetailViewModel viewModel;
    @BindView(R.id.btnLeft)
    TextView btnLeft;
    @BindView(R.id.btnRight)
    TextView btnRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rvOrderDetail)
    RecyclerView rvOrderDetail;
    /**
     * Countdown over the payment window of an unpaid order. Only one is kept at a time, so ticks
     * from an earlier fill cannot overwrite the pay button's text.
     */
    private CountDownTimer countDownTimer;
    private OrderDetailAdapter adapter;
    @BindView(R.id.tvOrderKey)
    TextView tvOrderKey;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.tvPayChannel)
    TextView tvPayChannel;
    @BindView(R.id.tvUserPrice)
    TextView tvUserPrice;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.rlRemarks)
    RelativeLayout rlRemarks;
    @BindView(R.id.tvRemarkContent)
    TextView tvRemarkContent;
    @BindView(R.id.tvPayDescription)
    TextView tvPayDescription;
    @BindView(R.id.btnCustomerService)
    TextView btnCustomerService;
    /**
     * The last confirmation dialog shown; the button lambdas dismiss it through this field.
     */
    private Dialog dialog;
    /**
     * Order number from the Intent extra "order_sn". It is used to fetch, cancel and pay for the
     * order, and to open the express list when there are several delivery orders.
     */
    private String orderSn;
    /**
     * Amount to pay, taken from the latest detail as a string and parsed to a double only when the
     * pay dialog opens.
     */
    private String payPrice;

    @Override
    public void initData() {
        // Must run before refreshOnResume, which calls viewModel.
        ActivityInjector.create().injectOrderDetail(this);
        setTitle("订单详情");
        setTextDrawable(tvLeft,R.mipmap.list_nav_back,v -> finish());
        orderSn = getIntent().getStringExtra("order_sn");
        rvOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        rvOrderDetail.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 10), DensityUtil.Converter.dp2px(this, 10)));
        // Turns off nested scrolling for the list, so it does not scroll on its own within a
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(rvOrderDetail,false);
    }

    @Override
    public void refreshOnResume() {
        // Each value from the detail LiveData redraws the whole screen. A null value returns at
        // once and leaves every view as it was.
        viewModel.fetchOrderDetail(this,orderSn).observe(this, orderDetailBean -> {
            if (orderDetailBean==null){
                return;
            }
            OrderDetailBean.DeliveryInfoBean deliveryInfo = orderDetailBean.getDelivery_info();
            tvName.setText(deliveryInfo.getDelivery_name());
            tvUserName.setText(deliveryInfo.getDelivery_mobile());
            // Joins the province, district, town and street parts with no separator; for example,
            // the parts "A", "B", "C" and "D" give "ABCD".
            tvAddress.setText(String.format("%s%s%s%s",deliveryInfo.getDelivery_address_province(),
                    deliveryInfo.getDelivery_address_district(), deliveryInfo.getDelivery_address_town(), deliveryInfo.getDelivery_address()));
            // A new adapter is built for each value, from that value's delivery-order list.
            adapter = new OrderDetailAdapter(orderDetailBean.getDo_info());
            rvOrderDetail.setAdapter(adapter);

            tvOrderKey.setText(orderDetailBean.getOrder_info().getOrder_key());
            tvAddTime.setText(orderDetailBean.getOrder_info().getOrder_add_time());
            // Channel codes "1", "2" and "3" map to the Alipay, WeChat Pay and other-payment
            // labels. Any other code leaves the label's previous text.
            if (orderDetailBean.getOrder_info().getOrder_pay_channel().equals("1")) {
                tvPayChannel.setText("支付宝支付");
            } else if (orderDetailBean.getOrder_info().getOrder_pay_channel().equals("2")) {
                tvPayChannel.setText("微信支付");
            }else if(orderDetailBean.getOrder_info().getOrder_pay_channel().equals("3")){
                tvPayChannel.setText("其他支付");
            }
            tvUserPrice.setText("¥" + orderDetailBean.getOrder_info().getOrder_pay_user_price());
            tvPayPrice.setText("¥" + orderDetailBean.getOrder_info().getOrder_pay_price());
            payPrice = orderDetailBean.getOrder_info().getOrder_pay_price();
            // The remark row is shown only when the order_blod text is non-empty; null or "" hides
            // it.
            if (!TextUtils.isEmpty(orderDetailBean.getOrder_info().getOrder_blod())) {
                rlRemarks.setVisibility(View.VISIBLE);
                tvRemarkContent.setText(orderDetailBean.getOrder_info().getOrder_blod());
            } else {
                rlRemarks.setVisibility(View.GONE);
            }
            // Stops the timer from an earlier value before the switch below may start a new one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The default label marks the amount as paid. The unpaid and deletable branches change
            // it to the amount due.
            tvPayDescription.setText("实付:");
            // Only the listed status strings change the buttons. Any other status keeps the
            // visibility, text and listeners left by the previous fill.
            switch (orderDetailBean.getOrder_info().getOrder_status()) {
                case "1":
                case "0":{
                    btnCustomerService.setVisibility(View.GONE);
                    btnLeft.setVisibility(View.VISIBLE);
                    btnRight.setVisibility(View.VISIBLE);
                    btnLeft.setText("取消订单");
                    // Cancelling asks for confirmation first. On a result of 1 it shows the
                    // returned message, stops the countdown and requests the detail again.
                    btnLeft.setOnClickListener(v -> dialog = DialogHelper.showAlertDialog(this, getResources().getString(R.string.order_cancel), "取消", "确定", v1 -> dialog.dismiss(), v1 -> {
                        viewModel.cancelOrder(this,orderSn,(result, message, bean) -> {
                            if (result == 1) {
                                ToastUtils.show(message);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                viewModel.fetchOrderDetail(this,orderSn);
                            }
                        });
                        dialog.dismiss();
                    }));

                    // Once the countdown has set the label to the cancelled text, taps do nothing.
                    // Otherwise a payment dialog opens for this order, with payPrice parsed as a
                    // double.
                    btnRight.setOnClickListener(v -> {
                        if (btnRight.getText().toString().equals("已取消")) {
                            return;
                        } else {
                            new PaySelectionHolder.PaySelectionDialog(this)
                                    .setOrderSn(orderSn)
                                    .setPrice(Double.valueOf(payPrice))
                                    .build().show();
                                }
                            });
                            tvPayDescription.setText("应付:");
                            // The payment window lasts three minutes from the order's add time,
                            // parsed as yyyy-MM-dd HH:mm:ss. For example, an order placed at
                            // 10:00:00 and viewed at 10:01:30 gives a cancelTime of 90,000 ms;
                            // viewed at 10:04:00, the value is negative and the cancelled label is
                            // set at once.
                            long orderTime = TimeUtils.parseDate(orderDetailBean.getOrder_info().getOrder_add_time(), "yyyy-MM-dd HH:mm:ss");
                            final long cancelTime = orderTime + 3 * 60 * 1000 - System.currentTimeMillis();
                            if (cancelTime > 0) {
                                // Ticks every second and writes the remaining time into the pay
                                // label; onFinish sets the cancelled label. Both first check that
                                // this value's status is still "0" or "1".
                                countDownTimer = new CountDownTimer(cancelTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (orderDetailBean.getOrder_info().getOrder_status().equals("1") || orderDetailBean.getOrder_info().getOrder_status().equals("0")) {
                                            btnRight.setText("付款" + TimeUtils.formatDuration(millisUntilFinished));
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (orderDetailBean.getOrder_info().getOrder_status().equals("1") || orderDetailBean.getOrder_info().getOrder_status().equals("0")) {
                                            btnRight.setText("已取消");
                                        }
                                    }
                                };
                                countDownTimer.start();
                            } else {
                                btnRight.setText("已取消");
                            }
                            break;
                        }
                        case "9":
                        case "7":
                        case "8":{
                            btnCustomerService.setVisibility(View.GONE);
                            btnLeft.setVisibility(View.GONE);
                            btnRight.setVisibility(View.VISIBLE);
                            // Statuses "7", "8" and "9" hide the left button and restyle the right
                            // one with the theme's stroke background and text color.
                            btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                            btnRight.setTextColor(getResources().getColor(R.color.color_theme));
                            btnRight.setText("删除订单");
                            btnRight.setOnClickListener(v -> {
                                dialog = DialogHelper.showAlertDialog(this, getResources().getString(R.string.order_delete), "取消", "确定", v1 -> dialog.dismiss(), v1 -> {
                                    // Deletion uses order_key rather than orderSn. A result of 1
                                    // closes this screen; any other result leaves it open.
                                    viewModel.deleteOrder(this,orderDetailBean.getOrder_info().getOrder_key(),(result, message, data) -> {
                                        if (result==1){
                                            finish();
                                        }
                                    });
                                    dialog.dismiss();
                                });
                            });
                            tvPayDescription.setText("应付:");
                            break;
                        }
                        case "2":
                        case "3":
                            // Statuses "2" and "3" show the customer-service button, and the right
                            // button only shows a toast reminding about delivery.
                            btnCustomerService.setVisibility(View.VISIBLE);
                            btnLeft.setVisibility(View.GONE);
                            btnRight.setVisibility(View.VISIBLE);
                            btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                            btnRight.setTextColor(getResources().getColor(R.color.color_theme));
                            btnRight.setText("提醒发货");
                            btnRight.setOnClickListener(v -> ToastUtils.show(getResources().getString(R.string.remind_delivery)));
                            break;
                        case "4":
                            btnCustomerService.setVisibility(View.VISIBLE);
                            btnLeft.setVisibility(View.VISIBLE);
                            btnRight.setVisibility(View.VISIBLE);
                            btnLeft.setText("查看物流");
                            // With exactly one delivery order, the logistics timeline opens for
                            // its do_key. With none or several, the express list opens for the
                            // whole order by orderSn instead.
                            btnLeft.setOnClickListener(v -> {
                                if (orderDetailBean.getDo_info().size() == 1) {
                                    Intent intent = new Intent(this, LogisticAxisActivity.class);
                                    intent.putExtra("doKey", orderDetailBean.getDo_info().get(0).getDo_key());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(this, ExpressDetailActivity.class);
                                    intent.putExtra("order_sn", orderSn);
                                    startActivity(intent);
                                }
                            });
                            btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                            btnRight.setTextColor(getResources().getColor(R.color.color_theme));
                            // Status "4" gets the same logistics button as "5" and "6", plus the
                            // same delivery-reminder toast as "2" and "3".
                            btnRight.setText("提醒发货");
                            btnRight.setOnClickListener(v -> ToastUtils.show(getResources().getString(R.string.remind_delivery)));
                            break;
                        case "5":
                            btnCustomerService.setVisibility(View.VISIBLE);
                            btnLeft.setVisibility(View.VISIBLE);
                            btnRight.setVisibility(View.VISIBLE);
                            btnLeft.setText("查看物流");
                            btnLeft.setOnClickListener(v -> {
                                if (orderDetailBean.getDo_info().size() == 1) {
                                    Intent intent = new Intent(this, LogisticAxisActivity.class);
                                    intent.putExtra("doKey", orderDetailBean.getDo_info().get(0).getDo_key());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(this, ExpressDetailActivity.class);
                                    intent.putExtra("order_sn", orderSn);
                                    startActivity(intent);
                                }
                            });
                            btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                            btnRight.setTextColor(getResources().getColor(R.color.color_theme));
                            // Confirming receipt asks first. On a result of 1 it shows the
                            // returned message and requests the detail again.
                            btnRight.setText("确认收货");
                            btnRight.setOnClickListener(v -> {
                                dialog = DialogHelper.showAlertDialog(this, getResources().getString(R.string.confirm_receive), "取消", "确定", v1 -> dialog.dismiss(), v1 -> {
                                    viewModel.receiveOrder(this,orderDetailBean.getOrder_info().getOrder_key(),(result, message, data) -> {
                                        if (result==1){
                                            ToastUtils.show(message);
                                            viewModel.fetchOrderDetail(this, orderSn);
                                        }
                                    });
                                    dialog.dismiss();
                                });
                            });
                            break;
                        case "6":
                            // Status "6" hides the customer-service button, and its after-sale
                            // button shows only a "coming soon" toast.
                            btnCustomerService.setVisibility(View.GONE);
                            btnLeft.setVisibility(View.VISIBLE);
                            btnRight.setVisibility(View.VISIBLE);
                            btnLeft.setText("查看物流");
                            btnLeft.setOnClickListener(v -> {
                                if (orderDetailBean.getDo_info().size() == 1) {
                                    Intent intent = new Intent(this, LogisticAxisActivity.class);
                                    intent.putExtra("doKey", orderDetailBean.getDo_info().get(0).getDo_key());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(this, ExpressDetailActivity.class);
                                    intent.putExtra("order_sn", orderSn);
                                    startActivity(intent);
                                }
                            });
                            btnRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                            btnRight.setTextColor(getResources().getColor(R.color.color_theme));
                            btnRight.setText("申请售后");
                            btnRight.setOnClickListener(v -> {
                                ToastUtils.show("敬请期待");
                            });
                            break;
                    }
        });
    }

    /**
     * Only btnCustomerService is handled; any other ID falls through to the default branch.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCustomerService: {
                // The dialog shows the customer-service string, and the call action uses that same
                // string as the tel: number. ACTION_DIAL opens the dialer with the number filled
                // in but does not place the call.
                dialog = DialogHelper.showAlertDialog(this, getResources().getString(R.string.customer_service), "取消", "呼叫", v -> dialog.dismiss(), v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.customer_service)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from writing to the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
