/*
 * Loads one brand's detail from the API through BaseViewModel.subscribeData. Each getBrand call
 * starts its own request and hands back a fresh LiveData, so observers of an earlier call never
 * receive a later brand.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.BrandBean;
import com.fenberen.culturalexpo.api.ApiClient;

import javax.inject.Inject;

public class BrandViewModel extends BaseViewModel {

    @Inject
    public BrandViewModel() {
    }

    /**
     * A new LiveData per call, given the brand once the detail arrives (null if it failed).
     */
    public LiveData<BrandBean> getBrand(Context context, String brandKey) {
        MutableLiveData<BrandBean> brand = new MutableLiveData<>();
        subscribeData(context, ApiClient.getService().getBrandDetail(brandKey), false,
                (code, msg, result) -> brand.postValue(result));
        return brand;
    }
}
