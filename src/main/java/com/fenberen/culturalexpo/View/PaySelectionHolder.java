/*
 * Builds a bottom payment dialog through chained setters. build() wraps the dialog in a holder
 * whose show() displays it. The user chooses WeChat (code 2, the default) or Alipay (code 1) and
 * taps pay. A non-empty order number re-pays that order through the API on a worker thread and
 * then calls the WeChat or Alipay SDK. Otherwise PlaceOrderViewModel creates a payment for either
 * the buy-now or the cart flow. Alipay results return to the main thread through a Handler and are
 * either handed to a callback or forwarded to WXPayEntryActivity.
 */
package com.fenberen.culturalexpo.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.Bean.PayResult;
import com.fenberen.culturalexpo.Bean.PaymentRelaunchBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.ViewModel.PlaceOrderViewModel;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback.TextListener;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.fenberen.culturalexpo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class PaySelectionHolder {
    /**
     * The holder only forwards show(). Its constructor is private, so instances come only from
     * build().
     */
    private PaySelectionDialog dialog;

    private PaySelectionHolder(PaySelectionDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.display();
    }

    /**
     * Bottom payment dialog configured through chained setters, which must run before pay is
     * tapped. fromWhich is needed whenever orderSn is empty.
     */
    public static class PaySelectionDialog extends Dialog implements View.OnClickListener {
        private TextView priceText;

        private RadioButton wechatRadio;
        private RadioButton alipayRadio;
        private TextView payButton;
        private ImageView closeButton;

        /**
         * Created on each pay tap, while onClick runs on the main thread. handleMessage therefore
         * runs there even though the Alipay result is sent from a worker thread.
         */
        private Handler handler;

        private double price;
        /**
         * 2 means WeChat and 1 means Alipay. The same codes are sent to relaunchPayment and
         * createPayment. The default 2 matches the WeChat radio that showPrice checks.
         */
        private int payMethod = 2;
        private String addressKey;
        private boolean useCallback;
        private TextListener callback;

        private PlaceOrderViewModel viewModel;
        private String goodsKey, salevalueKey, salevalueKey2, buyNums, remark;

        private boolean finishAfterPay;
        private String orderSn;
        private String payType;

        /**
         * Held weakly, so get() returns null once the activity has been collected.
         */
        private WeakReference<Activity> activityRef;

        public PaySelectionDialog(Activity activity) {
            super(activity, R.style.AlertDialog);
            activityRef = new WeakReference<>(activity);

            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            setCanceledOnTouchOutside(true);
        }

        /**
         * Views are bound in onCreate, which runs on the first show. Price and other setter values
         * must therefore be set before this call.
         */
        void display() {
            show();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.pop_pay_selection);
            bindViews();
            bindClickListeners();
            showPrice();

        }

        private void bindViews() {
            priceText = findViewById(R.id.tvPayPrice);
            wechatRadio = findViewById(R.id.rbWechat);
            alipayRadio = findViewById(R.id.rbAlipay);

            payButton = findViewById(R.id.tvPay);
            closeButton = findViewById(R.id.imgClose);
        }

        private void showPrice() {
            // A negative price leaves the text unchanged. 12.5 is shown as "¥12.50".
            if (price >= 0)
                priceText.setText("¥" + String.format("%.2f", price));
            wechatRadio.setChecked(true);
        }

        private void bindClickListeners() {
            payButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            wechatRadio.setOnClickListener(this);
            alipayRadio.setOnClickListener(this);
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgClose:
                    dismiss();
                    break;
                case R.id.rbWechat:
                    payMethod = 2;
                    // Both radios are set by hand so that exactly one is checked and the UI
                    // matches payMethod.
                    wechatRadio.setChecked(true);
                    alipayRadio.setChecked(false);
                    break;
                case R.id.rbAlipay:
                    payMethod = 1;
                    wechatRadio.setChecked(false);
                    alipayRadio.setChecked(true);
                    break;
                case R.id.tvPay:
                    if (payMethod == 2) {
                        // Only WeChat is checked for in advance. An Alipay payment goes ahead
                        // without a check.
                        if (!isWeChatInstalled(activityRef.get())) {
                            ToastUtils.show("未安装微信,请改用其他方式支付");
                            return;
                        }
                    }

                    // what 1 carries the Alipay result map that is built on the worker thread.
                    handler = new Handler() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 1:
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                                    String resultStatus = payResult.getResultStatus();

                                    // With useCallback set, only the raw status string goes to
                                    // callback. Otherwise WXPayEntryActivity receives it, tagged
                                    // "alipay", together with the order number.
                                    if (useCallback)
                                        callback.onMessage(resultStatus);
                                    else {
                                        Intent intent = new Intent(activityRef.get(), WXPayEntryActivity.class);
                                        intent.putExtra("resultStatus", resultStatus);
                                        intent.putExtra("fromWhich", "alipay");
                                        intent.putExtra("order_sn", orderSn);
                                        activityRef.get().startActivity(intent);
                                        if (finishAfterPay)
                                            activityRef.get().finish();
                                    }
                                    break;
                            }
                        }
                    };

                    // A non-empty orderSn re-pays an existing order, skipping fromWhich. The request
                    // runs synchronously on a new thread, and the dialog closes at once without
                    // waiting.
                    if (!TextUtils.isEmpty(orderSn)) {
                        new Thread(() -> {
                            Response<BaseResponse<PaymentRelaunchBean>> response = null;
                            try {
                                response = ApiClient.getService().relaunchPayment(orderSn, payMethod).execute();
                            } catch (IOException e) {
                                // After an I/O failure, response stays null and the thread returns
                                // below.
                                e.printStackTrace();
                                activityRef.get().runOnUiThread(() -> ToastUtils.show(activityRef.get().getString(R.string.network_error)));
                            }
                            // An empty body ends silently.
                            if (response == null)
                                return;

                            BaseResponse<PaymentRelaunchBean> body = response.body();
                            if (body == null)
                                return;

                            if (body.getSuc() == 1) {
                                // A null or empty Alipay parameter selects the WeChat branch,
                                // which builds a PayReq from wx_param.
                                if (body.getResult().getAlipay_param() == null || TextUtils.isEmpty(body.getResult().getAlipay_param())) {
                                    IWXAPI api = WXAPIFactory.createWXAPI(activityRef.get(), null);
                                    api.registerApp(body.getResult().getWx_param().getAppid());

                                    PayReq request = new PayReq();
                                    request.appId = body.getResult().getWx_param().getAppid();
                                    request.partnerId = body.getResult().getWx_param().getPartnerid();
                                    request.prepayId = body.getResult().getWx_param().getPrepayid();
                                    // The fixed package value that the WeChat app-pay request
                                    // uses.
                                    request.packageValue = "Sign=WXPay";
                                    request.nonceStr = body.getResult().getWx_param().getNoncestr();
                                    request.timeStamp = String.valueOf(body.getResult().getWx_param().getTimestamp());
                                    request.sign = body.getResult().getWx_param().getSign();
                                    // extData carries the order key in the request sent to WeChat.
                                    request.extData = body.getResult().getOrder_info().getOrder_key();
                                    api.sendReq(request);
                                    // The activity finishes as soon as the request is sent,
                                    // without waiting for WeChat's result.
                                    if (finishAfterPay)
                                        activityRef.get().finish();
                                } else {
                                    PayTask alipay = new PayTask(activityRef.get());
                                    // payV2 blocks until the Alipay flow ends, which is why it
                                    // runs on this worker thread. Its result map is then passed to
                                    // the handler.
                                    Map<String, String> result = alipay.payV2(body.getResult().getAlipay_param(), true);

                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            } else
                                activityRef.get().runOnUiThread(() -> ToastUtils.show(body.getMsg()));
                        }).start();
                        // The dialog is dismissed at once, while the worker thread keeps using
                        // activityRef.
                        dismiss();
                        return;
                    }

                    // "2" pays for one goods item (buy now) and "1" for the cart. Any other value does
                    // nothing and leaves the dialog open.
                    if (payType.equals("2")) {
                        // Buy-now pays for a single goods item, using both sale value keys and the
                        // quantity.
                        viewModel.createPayment(activityRef.get(), goodsKey, salevalueKey, salevalueKey2, buyNums, addressKey, payMethod, remark);
                        dismiss();
                    } else if (payType.equals("1")) {
                        // The cart flow needs only the address, the method and the remark.
                        viewModel.createPayment(activityRef.get(), addressKey, payMethod, remark);
                        dismiss();
                    }
                    break;
            }
        }

        /**
         * Scans every installed package for WeChat's package name.
         */
        private boolean isWeChatInstalled(Context context) {
            final PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> list = packageManager.getInstalledPackages(0);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    String packageName = list.get(i).packageName;
                    if (packageName.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        }


        public PaySelectionDialog setUseCallback(boolean useCallback) {
            this.useCallback = useCallback;
            return this;
        }

        public PaySelectionDialog setCallback(TextListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Stored as payType. Only "1" and "2" cause a pay tap to act when orderSn is empty.
         */
        public PaySelectionDialog setFromWhich(String payType) {
            this.payType = payType;
            return this;
        }

        public PaySelectionDialog setPrice(double price) {
            this.price = price;
            return this;
        }

        public PaySelectionDialog setAddressKey(String addressKey) {
            this.addressKey = addressKey;
            return this;
        }

        public PaySelectionDialog setViewModel(PlaceOrderViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public PaySelectionDialog setGoodsKey(String goodsKey) {
            this.goodsKey = goodsKey;
            return this;
        }

        public PaySelectionDialog setSalevalueKey(String salevalueKey) {
            this.salevalueKey = salevalueKey;
            return this;
        }

        public PaySelectionDialog setSalevalueKey2(String salevalueKey2) {
            this.salevalueKey2 = salevalueKey2;
            return this;
        }

        public PaySelectionDialog setBuyNums(String buyNums) {
            this.buyNums = buyNums;
            return this;
        }

        public PaySelectionDialog setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * A non-empty value switches the pay tap to re-paying this order, so payType and the goods
         * keys are ignored.
         */
        public PaySelectionDialog setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        /**
         * Applies after the WeChat request is sent, or after an Alipay result is forwarded to
         * WXPayEntryActivity. It does not apply when the callback is used.
         */
        public PaySelectionDialog setFinishAfterPay(boolean finishAfterPay) {
            this.finishAfterPay = finishAfterPay;
            return this;
        }

        public PaySelectionHolder build() {
            return new PaySelectionHolder(this);
        }
    }
}
