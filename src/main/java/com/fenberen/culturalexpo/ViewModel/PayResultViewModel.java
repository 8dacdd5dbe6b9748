/*
 * Fetches the payment detail of one order and hands it straight to the caller's callback, keeping
 * no state of its own.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.PaymentOrderDetailBean;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;

import javax.inject.Inject;

public class PayResultViewModel extends BaseViewModel {
    @Inject
    public PayResultViewModel() {

    }

    public void loadPaymentDetail(Context context, String order_sn, ResultCallback<PaymentOrderDetailBean> callback) {
        // Passes true as the third argument to subscribeData, where every other call in these view
        // models passes false.
        subscribeData(context, ApiClient.getService().getPaymentOrderDetail(order_sn), true, callback);
    }
}
