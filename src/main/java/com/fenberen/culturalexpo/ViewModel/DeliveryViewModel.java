package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.DeliveryAddBean;
import com.fenberen.culturalexpo.Bean.DeliveryBean;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;

import java.util.List;

import javax.inject.Inject;

/**
 * Holds a user's delivery addresses. Listing, adding, deleting, setting the default, viewing and editing
 * each issue one request through subscribeData.
 */
public class DeliveryViewModel extends BaseViewModel {
    private MutableLiveData<List<DeliveryBean>> deliveries = new MutableLiveData<>();


    @Inject
    public DeliveryViewModel() {
    }


    public LiveData<List<DeliveryBean>> getDeliveries() {
        return deliveries;
    }


    /**
     * Each result replaces the whole list instead of appending to it.
     */
    public void fetchDeliveries(Context context, String uuid, int isDefault) {
        subscribeData(context, ApiClient.getService().listDeliveries(uuid, isDefault),
                false, (errorCode, message, result) -> {
                    deliveries.postValue(result);
                });
    }

    public void addDelivery(Context context, String uuid, String province, String city, String district, String address, String name, String mobile, int isDefault, ResultCallback<DeliveryAddBean> resultCallback) {
        subscribeData(context, ApiClient.getService().addDelivery(uuid, province, city, district, address, name, mobile, isDefault), false, resultCallback);
    }

    /**
     * Once the delete callback runs, the list is fetched again so observers of getDeliveries see the
     * updated list.
     */
    public void deleteDelivery(Context context, String uuid, String deliveryId) {
        subscribeData(context, ApiClient.getService().deleteDelivery(uuid, deliveryId), true, (errorCode, message, result) -> {
            fetchDeliveries(context, uuid, 1);
        });
    }


    /**
     * This refreshes the same way as deleteDelivery: the list is fetched again after the callback.
     */
    public void setDefaultDelivery(Context context, String uuid, String deliveryId) {
        subscribeData(context, ApiClient.getService().setDefaultDelivery(uuid, deliveryId), true, (errorCode, message, result) -> {
            fetchDeliveries(context, uuid, 1);
        });
    }


    /**
     * Each call returns a new LiveData, so two detail requests never overwrite each other.
     */
    public LiveData<DeliveryBean> fetchDeliveryDetail(Context context, String uuid, String deliveryId) {
        MutableLiveData<DeliveryBean> result = new MutableLiveData<>();
        subscribeData(context, ApiClient.getService().getDelivery(uuid, deliveryId), true, (errorCode, message, deliveryBean) -> {
            result.postValue(deliveryBean);
        });
        return result;
    }

    public void editDelivery(Context context, String uuid, String addressKey, String province, String city, String district, String address, String name, String mobile, int isDefault, ResultCallback<List> resultCallback) {
        subscribeData(context, ApiClient.getService().editDelivery(uuid, addressKey, province, city, district, address, name, mobile, isDefault), false, resultCallback);
    }
}
