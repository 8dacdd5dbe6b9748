/*
 * Handles app-wide requests for the main screen: fetching a token into preferences, loading the
 * shopping cart, and checking for a new Android version. Cart and version results are posted to
 * LiveData fields that live as long as the view model, while the token goes only to preferences.
 * loadShopCar reads the token back from preferences, so it makes a request only after saveToken
 * has stored one.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.TextUtils;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.CheckVersionBean;
import com.fenberen.culturalexpo.Bean.ShopCarSearchBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import javax.inject.Inject;

public class MainViewModel extends BaseViewModel {

    private MutableLiveData<ShopCarSearchBean> shopCarSearchResult = new MutableLiveData<>();

    private MutableLiveData<CheckVersionBean> checkVersionResult = new MutableLiveData<>();


    @Inject
    public MainViewModel() {

    }


    public void saveToken(Context context) {
        subscribeData(context, ApiClient.getService().getToken(), false, (errorCode, message, token) -> {
            // The callback writes the token without checking errorCode or the token's value.
            PreferenceUtils.putPreference(R.string.Token, token);
        });
    }

    public void loadShopCar(Context context) {
        String token = PreferenceUtils.getStringPreference(R.string.Token, "");
        String uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "");
        // Without both a stored token and a stored UUID no request is made and shopCarSearchResult
        // keeps its previous value.
        if(TextUtils.isEmpty(token)|| TextUtils.isEmpty(uuid)){
            return;
        }
        subscribeData(context, ApiClient.getService().searchCart(token,uuid), false, (errorCode, message, shopCarSearchBean) -> {
            shopCarSearchResult.postValue(shopCarSearchBean);
        });
    }

    /**
     * Returns the mutable type, so callers can post to it as well as observe it.
     */
    public MutableLiveData<ShopCarSearchBean> getShopCarSearch() {
        return shopCarSearchResult;
    }

    public LiveData<CheckVersionBean> getCheckVersion() {
        return checkVersionResult;
    }


    public void checkVersion(Context context) {
        subscribeData(context, ApiClient.getService().checkAndroidVersion(), false,
                (errorCode, message, checkVersionBean) -> {
                    checkVersionResult.postValue(checkVersionBean);
                });
    }
}
