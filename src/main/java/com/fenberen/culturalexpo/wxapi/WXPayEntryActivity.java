/*
 * Shows the result of a payment, which arrives either as a WeChat Pay response through the IWXAPI
 * handler or as an Alipay status string in the launching intent. initData reads the intent extras
 * and passes the intent to the WeChat API, which reports back through onResp; onNewIntent does the
 * same when an existing instance is reused. Both result paths set the status views and the shared
 * paySuccess flag, and on success they start a countdown that closes the page. The order's
 * delivery details and price are loaded separately for orderSn, and the right button either closes
 * the page or reopens payment selection, depending on paySuccess.
 */
package com.fenberen.culturalexpo.wxapi;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.PaymentOrderDetailBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Me.OrderDetailActivity;
import com.fenberen.culturalexpo.View.PaySelectionHolder;
import com.fenberen.culturalexpo.ViewModel.PayResultViewModel;
import com.fenberen.culturalexpo.inject.WxPayInjectorImpl;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvOrderDescription)
    TextView tvOrderDescription;
    @BindView(R.id.btnLeft)
    Button btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPay)
    TextView tvPay;
    private IWXAPI wxApi;
    /**
     * orderSn starts as the intent's order_sn extra and is replaced by the WeChat response's
     * extData; orderPrice stays null until the payment detail has loaded.
     */
    private String resultStatus, fromWhich, orderSn, orderPrice;
    /**
     * Decides what btnRight does: true closes the page, false reopens payment selection.
     */
    private boolean paySuccess;
    /**
     * Only one countdown is held; each success path cancels the previous one before replacing it,
     * and pause, resume and destroy act on whichever is current.
     */
    private CountDownTimer countDownTimer;

    @Inject
    PayResultViewModel payResultViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    public void initData() {
        // Fills payResultViewModel, which refreshOnResume dereferences.
        WxPayInjectorImpl.create().injectWxPay(this);
        setTitle("付款结果");
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, view -> finish());

        resultStatus = getIntent().getStringExtra("resultStatus");
        fromWhich = getIntent().getStringExtra("fromWhich");
        orderSn = getIntent().getStringExtra("order_sn");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Parses the launching intent; if it carries a WeChat response, the SDK reports it through
        // onResp, which sets the result views.
        wxApi.handleIntent(getIntent(), this);

        // Only the Alipay path reads resultStatus; a launch from WeChat leaves it unused and
        // relies on onResp instead.
        if (!TextUtils.isEmpty(fromWhich) && TextUtils.equals(fromWhich, "alipay")) {
            showPayStatus(resultStatus);
        }
    }

    @Override
    public void refreshOnResume() {
        // Loads the payment detail for orderSn and fills the delivery and price views; if the bean
        // is null, nothing changes and orderPrice keeps its previous value.
        payResultViewModel.loadPaymentDetail(this, orderSn, (code, message, bean) -> {
            if (bean == null) return;
            PaymentOrderDetailBean.DeliveryInfoBean deliveryInfoBean = bean.getDelivery_info();
            tvName.setText(deliveryInfoBean.getOrder_delivery_address_name());
            tvMobile.setText(deliveryInfoBean.getOrder_delivery_address_mobile());
            // Province, district, town and street are joined with no separator, so parts "A", "B",
            // "C", "D" give "ABCD".
            tvAddress.setText(String.format("%s%s%s%s",
                    deliveryInfoBean.getOrder_delivery_address_province(),
                    deliveryInfoBean.getOrder_delivery_address_district(),
                    deliveryInfoBean.getOrder_delivery_address_town(),
                    deliveryInfoBean.getOrder_delivery_address_address()));
            tvPrice.setText(String.format("¥ %s", bean.getOrder_info().getOrder_pay_user_price()));
            // Kept as the raw string so the retry dialog can parse it with Double.valueOf.
            orderPrice = bean.getOrder_info().getOrder_pay_user_price();
        });
    }

    /**
     * Takes a status string from the Alipay extra or from the payment dialog callback; only "9000"
     * counts as success, and any other value, null included, shows failure.
     */
    private void showPayStatus(String status) {
        if (TextUtils.equals(status, "9000")) {
            tvStatus.setText("支付成功");
            ivStatus.setImageResource(R.mipmap.icon_pay_successful);
            btnRight.setText("继续浏览");
            tvPay.setText("实付 ： ");
            paySuccess = true;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs 11 seconds with a tick each second; the seconds shown are floored, so a
            // remaining 10,999 ms displays as 10s. When the countdown ends, the page finishes.
            countDownTimer = new CountDownTimer(11 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvOrderDescription.setText(Html.fromHtml(
                            "付款成功<br/>系统将在<font color='#cc0033'>" + "（" + millisUntilFinished / 1000 + "s）</font>后返回浏览页面"));
                }

                @Override
                public void onFinish() {
                    finish();
                }
            };
            countDownTimer.start();
        } else {
            tvStatus.setText("支付失败");
            ivStatus.setImageResource(R.mipmap.icon_pay_fail);
            btnRight.setText("重新付款");
            // No countdown is started on failure, so the page stays until the user acts.
            tvOrderDescription.setText(Html.fromHtml("请在<font color='#cc0033'>3分钟</font>内完成付款<br/>否则订单会被系统取消"));
            paySuccess = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it, then lets the WeChat API
        // dispatch its response to onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The response's extData becomes the orderSn that both buttons use.
        orderSn = ((PayResp) baseResp).extData;
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is compared as a string: 0 shows success, -1 and -2 show the same failure,
            // and any other code leaves the views unchanged.
            if (String.valueOf(baseResp.errCode).equals("0")) {
                tvStatus.setText("支付成功");
                ivStatus.setImageResource(R.mipmap.icon_pay_successful);
                btnRight.setText("继续浏览");
                tvPay.setText("实付 ： ");
                // This fixed text shows until the timer's first tick rewrites it with the
                // remaining seconds.
                tvOrderDescription.setText(Html.fromHtml("付款成功<br/>系统将在<font color='#cc0033'>（10s）</font>后返回浏览页面"));
                paySuccess = true;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Ten seconds here against eleven in showPayStatus; with floored division, a first
                // tick at 9,999 ms shows 9s.
                countDownTimer = new CountDownTimer(10 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvOrderDescription.setText(Html.fromHtml(
                                "付款成功<br/>系统将在<font color='#cc0033'>" + "（" + millisUntilFinished / 1000 + "s）</font>后返回浏览页面"));
                    }

                    @Override
                    public void onFinish() {
                        finish();
                    }
                };
                countDownTimer.start();
            } else if (String.valueOf(baseResp.errCode).equals("-1")) {
                tvStatus.setText("支付失败");
                ivStatus.setImageResource(R.mipmap.icon_pay_fail);
                btnRight.setText("重新付款");
                tvOrderDescription.setText(Html.fromHtml("请在<font color='#cc0033'>3分钟</font>内完成付款<br/>否则订单会被系统取消"));
                paySuccess = false;
            } else if (String.valueOf(baseResp.errCode).equals("-2")) {
                tvStatus.setText("支付失败");
                ivStatus.setImageResource(R.mipmap.icon_pay_fail);
                btnRight.setText("重新付款");
                tvOrderDescription.setText(Html.fromHtml("请在<font color='#cc0033'>3分钟</font>内完成付款<br/>否则订单会被系统取消"));
                paySuccess = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            // CountDownTimer.start begins the countdown again from its full length after onPause
            // cancelled it.
            countDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        // Cancelling here keeps onFinish from closing the page while it is in the background;
        // onResume starts the timer again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @OnClick({R.id.btnLeft, R.id.btnRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // Opens the order detail for the current orderSn and closes this page.
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("order_sn", orderSn);
                startActivity(intent);
                finish();
                break;
            case R.id.btnRight:
                // A payment that failed, or whose result never arrived, reopens payment selection
                // instead of closing the page.
                if (paySuccess) {
                    finish();
                } else {
                    // Until the payment detail has loaded, the dialog shows no price. The dialog's
                    // result comes back through showPayStatus, which updates this page in place.
                    new PaySelectionHolder.PaySelectionDialog(this)
                            .setOrderSn(orderSn)
                            .setPrice(orderPrice == null ? -1 : Double.valueOf(orderPrice))
                            .setUseCallback(true)
                            .setCallback(this::showPayStatus)
                            .build()
                            .show();
                }
                break;
        }
    }
}
