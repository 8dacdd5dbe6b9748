/*
 * Drives checkout: it loads the order confirmation, then creates a payment on the server and
 * starts the client payment flow that the response asks for. Both confirm loaders post into one
 * shared orderConfirmData, so an observer of either one sees the latest result from both. After a
 * successful createPayment, a non-empty alipay_param runs the Alipay PayTask on a worker thread
 * and reports its status to WXPayEntryActivity. Any other response sends the WeChat parameters as
 * a PayReq instead. Both payment paths finish the activity.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.OrderConfirmBean;
import com.fenberen.culturalexpo.Bean.PayResult;
import com.fenberen.culturalexpo.Bean.PaymentCreateBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.fenberen.culturalexpo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import javax.inject.Inject;

public class PlaceOrderViewModel extends BaseViewModel {
    /**
     * Shared by loadOrderConfirm and confirmOrder, which both return this same object.
     */
    private MutableLiveData<OrderConfirmBean> orderConfirmData = new MutableLiveData<>();
    private MutableLiveData<PaymentCreateBean> paymentData = new MutableLiveData<>();

    @Inject
    public PlaceOrderViewModel() {

    }

    public LiveData<OrderConfirmBean> loadOrderConfirm(Context context) {
        subscribeData(context, ApiClient.getService().getOrderConfirm(PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")),
                false, (code, msg, result) -> {
                    // Posted for every code, unlike createPayment, which acts only on code 1.
                    orderConfirmData.postValue(result);
                });
        return orderConfirmData;
    }

    /**
     * Confirms a single goods purchase with two sale value keys and an int quantity, reporting
     * through the same LiveData as loadOrderConfirm.
     */
    public LiveData<OrderConfirmBean> confirmOrder(Context context, String goodsKey, String salevalueKey, String salevalueKey2, int buyNums) {
        subscribeData(context, ApiClient.getService().confirmSingleOrder(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), goodsKey, salevalueKey, salevalueKey2, buyNums),
                false, (code, msg, result) -> {
                    orderConfirmData.postValue(result);
                });
        return orderConfirmData;
    }

    /**
     * The lint warning is silenced for the anonymous Handler below, which holds activity and
     * result until its message is handled.
     */
    @SuppressLint("HandlerLeak")
    public LiveData<PaymentCreateBean> createPayment(Activity activity, String addressKey, int payChannel, String remark) {
        subscribeData(activity, ApiClient.getService().createPayment(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), addressKey, payChannel, remark),
                false, (code, msg, result) -> {
                    // Only code 1 starts a payment; other codes do nothing here.
                    if (code == 1) {
                        ToastUtils.show(msg);
                        // A non-empty alipay_param selects the Alipay path; anything else falls
                        // through to WeChat, which reads wx_param.
                        if (result.getAlipay_param() != null && !TextUtils.isEmpty(result.getAlipay_param())) {
                            // new Handler() binds to the looper of the thread running this
                            // callback, so the result is handled back on that thread rather than
                            // on payThread.
                            final Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // msg here is the Message parameter, which shadows the server
                                    // text; its obj is the map returned by payV2, and what is not
                                    // checked.
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    String resultStatus = payResult.getResultStatus();

                                    // The Alipay outcome is routed to WXPayEntryActivity with
                                    // fromWhich set to alipay, so that screen can tell it apart
                                    // from a WeChat result.
                                    Intent intent = new Intent(activity, WXPayEntryActivity.class);
                                    intent.putExtra("resultStatus", resultStatus);
                                    intent.putExtra("fromWhich", "alipay");
                                    intent.putExtra("order_sn", result.getOrder_sn());
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            };

                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(activity);
                                // payV2 blocks until the payment ends, which is why it runs on its
                                // own thread and hands the map back through the handler.
                                Map<String, String> resultMap = alipay.payV2(result.getAlipay_param(), true);
                                Message message = new Message();
                                message.what = 1;
                                message.obj = resultMap;
                                handler.sendMessage(message);
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            // The app id comes from the server response and is registered before
                            // the request is sent.
                            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);

                            api.registerApp(result.getWx_param().getAppid());

                            PayReq payReq = new PayReq();
                            payReq.appId = result.getWx_param().getAppid();
                            payReq.partnerId = result.getWx_param().getPartnerid();
                            payReq.prepayId = result.getWx_param().getPrepayid();
                            payReq.packageValue = "Sign=WXPay";
                            payReq.nonceStr = result.getWx_param().getNoncestr();
                            // PayReq takes the time stamp as a string, so the server value is
                            // converted here.
                            payReq.timeStamp = String.valueOf(result.getWx_param().getTimestamp());
                            payReq.sign = result.getWx_param().getSign();
                            // extData carries the order number along with the request.
                            payReq.extData = result.getOrder_sn();

                            api.sendReq(payReq);
                            // The activity finishes right after the request is sent, without
                            // waiting for a result here.
                            activity.finish();
                        }
                    }
                });
        return paymentData;
    }

    /**
     * Same payment flow as the other overload. This one also sends the goods, its sale values and
     * the quantity through createSingleOrderPayment.
     */
    @SuppressLint("HandlerLeak")
    public LiveData<PaymentCreateBean> createPayment(Activity activity, String goodsKey, String salevalueKey, String salevalueKey2, String buyNums, String addressKey, int payChannel, String remark) {
        // buyNums is a String here, unlike the int taken by confirmOrder.
        subscribeData(activity, ApiClient.getService().createSingleOrderPayment(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), goodsKey, salevalueKey,
                salevalueKey2, buyNums, addressKey, payChannel, remark), false, (code, msg, result) -> {
            if (code == 1) {
                ToastUtils.show(msg);
                if (result.getAlipay_param() != null && !TextUtils.isEmpty(result.getAlipay_param())) {
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                            String resultStatus = payResult.getResultStatus();

                            // The extras match those of the first overload, so WXPayEntryActivity
                            // receives both cases in the same form.
                            Intent intent = new Intent(activity, WXPayEntryActivity.class);
                            intent.putExtra("resultStatus", resultStatus);
                            intent.putExtra("fromWhich", "alipay");
                            intent.putExtra("order_sn", result.getOrder_sn());
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    };

                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> resultMap = alipay.payV2(result.getAlipay_param(), true);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = resultMap;
                        handler.sendMessage(message);
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, null);

                    api.registerApp(result.getWx_param().getAppid());

                    PayReq payReq = new PayReq();
                    payReq.appId = result.getWx_param().getAppid();
                    payReq.partnerId = result.getWx_param().getPartnerid();
                    payReq.prepayId = result.getWx_param().getPrepayid();
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = result.getWx_param().getNoncestr();
                    payReq.timeStamp = String.valueOf(result.getWx_param().getTimestamp());
                    payReq.sign = result.getWx_param().getSign();
                    payReq.extData = result.getOrder_sn();

                    api.sendReq(payReq);
                    activity.finish();
                }
            }
        });
        return paymentData;
    }
}
