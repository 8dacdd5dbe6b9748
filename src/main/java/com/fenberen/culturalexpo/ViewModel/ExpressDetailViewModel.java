/*
 * Fetches the tracking entries of one order, keyed by its order number and the user's UUID from
 * preferences, and exposes them as a LiveData list.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.ExpressDetailBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import java.util.List;

import javax.inject.Inject;

public class ExpressDetailViewModel extends BaseViewModel {

    @Inject
    public ExpressDetailViewModel() {
    }

    private MutableLiveData<List<ExpressDetailBean>> expressDetails = new MutableLiveData<>();

    /**
     * Every call posts into and returns the same expressDetails, so calls for two orders hand back
     * one object and the last response wins; an empty UUID is sent when none is stored.
     */
    public LiveData<List<ExpressDetailBean>> fetchExpressDetails(Context context, String orderSn) {
        subscribeData(context, ApiClient.getService().getOrderTrace(PreferenceUtils.getStringPreference
                (R.string.Pre_UUID, ""), orderSn), false, (errorCode, message, expressDetailBeanList) -> {
            expressDetails.postValue(expressDetailBeanList);
        });
        return expressDetails;
    }
}
