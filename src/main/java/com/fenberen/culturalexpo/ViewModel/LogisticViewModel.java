/*
 * Fetches the express status for one key through subscribeData and posts it to a LiveData held by
 * the view model.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.LogisticBean;
import com.fenberen.culturalexpo.api.ApiClient;

import javax.inject.Inject;

public class LogisticViewModel extends BaseViewModel {


    private MutableLiveData<LogisticBean> logisticResult = new MutableLiveData<>();


    @Inject
    public LogisticViewModel() {
    }

    /**
     * The same logisticResult is returned on every call, so a later response replaces an earlier
     * one for all observers.
     */
    public LiveData<LogisticBean> fetchLogistic(Context context, String doKey) {
        subscribeData(context, ApiClient.getService().getExpressStatus(doKey), false, (errorCode, message, orderResult) -> {
            logisticResult.postValue(orderResult);
        });
        return logisticResult;
    }

}
