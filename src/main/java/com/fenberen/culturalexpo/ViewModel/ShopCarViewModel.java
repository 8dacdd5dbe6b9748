package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Bean.ShopCarAllPriceBean;
import com.fenberen.culturalexpo.Bean.ShopCarListBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Cart list and total price. Each successful cart change reloads both, so they stay in step with
 * the server.
 */
public class ShopCarViewModel extends BaseViewModel {
    private MutableLiveData<List<ShopCarListBean>> carList = new MutableLiveData<>();
    private MutableLiveData<ShopCarAllPriceBean> allPrice = new MutableLiveData<>();

    @Inject
    public ShopCarViewModel() {
    }

    public LiveData<List<ShopCarListBean>> getCarList() {
        return carList;
    }

    public void loadCarList(Context context) {
        // The list request always uses the fixed arguments 1 and 200, and the whole list is
        // replaced by that single call's result.
        subscribeData(
                context,
                ApiClient.getService().listCart(PreferenceUtils.getStringPreference(R.string.Token, ""),PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),1,200),
                false,
                (code, msg, result) -> {
                    carList.postValue(result);
                }
        );
    }

    /**
     * Every call refreshes and returns the same allPrice field, so repeated calls share one
     * LiveData whose value arrives later.
     */
    public LiveData<ShopCarAllPriceBean> getAllPrice(Context context) {
        subscribeData(
                context,
                ApiClient.getService().calculateCartTotal(PreferenceUtils.getStringPreference(R.string.Token, ""),PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")),
                false,
                (code, msg, result) -> {
                    allPrice.postValue(result);
                }
        );
        return allPrice;
    }

    public void updateCartItem(Context context, String cartId,String qty) {
        subscribeData(
                context,
                ApiClient.getService().appendCartItem(PreferenceUtils.getStringPreference(R.string.Token, ""),PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),cartId,qty),
                false,
                (code, msg, result) -> {
                    // Only code 1 triggers a reload; any other code leaves the shown list and
                    // total as they were.
                    if(code==1){
                        getAllPrice(context);
                        loadCarList(context);
                    }
                }
        );
    }

    public void addCartItem(Context context, String itemId,String quantity) {
        subscribeData(
                context,
                ApiClient.getService().reduceCartItem(PreferenceUtils.getStringPreference(R.string.Token, ""),PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),itemId,quantity),
                false,
                (code, msg, result) -> {
                    if(code==1){
                        getAllPrice(context);
                        loadCarList(context);
                    }
                }
        );
    }

    public void removeCartItem(Context context,String cartId) {
        subscribeData(
                context,
                ApiClient.getService().deleteCartItems(PreferenceUtils.getStringPreference(R.string.Token, ""),PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),cartId),
                false,
                (code, msg, result) -> {
                    if(code==1){
                        getAllPrice(context);
                        loadCarList(context);
                    }
                }
        );
    }

    /**
     * Only the token goes with ids and status; no UUID is sent here.
     */
    public void setCartQuantity(Context context,String ids,int status) {
        subscribeData(
                context,
                ApiClient.getService().setCartCheckStatus(PreferenceUtils.getStringPreference(R.string.Token, ""),ids,status),
                false,
                (code, msg, result) -> {
                    if(code==1){
                        getAllPrice(context);
                        loadCarList(context);
                    }
                }
        );
    }

    /**
     * Selecting all works like the other changes: it reloads the list and total only on code 1.
     */
    public void selectAllCart(Context context) {
        subscribeData(
                context,
                ApiClient.getService().selectAllCart(PreferenceUtils.getStringPreference(R.string.Token, ""),PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")),
                false,
                (code, msg, result) -> {
                    if(code==1){
                        getAllPrice(context);
                        loadCarList(context);
                    }
                }
        );
    }

    public void unselectAllCart(Context context) {
        subscribeData(
                context,
                ApiClient.getService().unselectAllCart(PreferenceUtils.getStringPreference(R.string.Token, ""),PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")),
                false,
                (code, msg, result) -> {
                    if(code==1){
                        getAllPrice(context);
                        loadCarList(context);
                    }
                }
        );
    }
}
