/*
 * Reads one order's details and sends delete, receive-confirmation and cancel requests for an
 * order, each keyed by the user's UUID from preferences and the order id. The detail is posted to
 * a LiveData field, while the three actions hand their results to the caller's callback.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.OrderDetailBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import javax.inject.Inject;

public class OrderDetailViewModel extends BaseViewModel {

    @Inject
    public OrderDetailViewModel() {
    }


    private MutableLiveData<OrderDetailBean> orderDetail = new MutableLiveData<>();

    /**
     * Every call posts into and returns the same orderDetail, so the last response to arrive is
     * what every observer sees.
     */
    public LiveData<OrderDetailBean> fetchOrderDetail(Context context, String orderId) {
        subscribeData(context, ApiClient.getService().getOrderDetail(PreferenceUtils.getStringPreference
                (R.string.Pre_UUID, ""), orderId), false, (errorCode, message,
                                                           orderDetailBean) -> {
            orderDetail.postValue(orderDetailBean);
        });
        return orderDetail;
    }


    /**
     * Delete, receive and cancel differ only in the endpoint, and each result goes straight to the
     * caller's callback.
     */
    public void deleteOrder(Context context, String orderId, ResultCallback<Object> callback) {
        // The UUID is read from preferences on each call, so a change of stored user applies to
        // the next request; an empty string is sent when none is stored.
        subscribeData(context, ApiClient.getService().deleteOrder(PreferenceUtils.getStringPreference
                        (R.string.Pre_UUID, ""),
                orderId), false, callback);
    }


    public void receiveOrder(Context context, String orderId, ResultCallback<Object> callback) {
        subscribeData(context, ApiClient.getService().confirmOrderReceipt(PreferenceUtils.getStringPreference
                (R.string.Pre_UUID, ""), orderId), false, callback);
    }


    public void cancelOrder(Context context, String orderId, ResultCallback<Object> callback) {
        subscribeData(context, ApiClient.getService().cancelOrder(PreferenceUtils.getStringPreference
                        (R.string.Pre_UUID, ""),
                orderId), false, callback);
    }

}
