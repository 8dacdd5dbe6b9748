/*
 * Serves the goods screens: goods details, attributes, collection status, the cart and help
 * questions, each through one subscribeData call. Results reach the UI either through the LiveData
 * fields, which later calls overwrite, or through a ResultCallback supplied by the caller. The
 * collection list is the only paged data, and a new one is built on every call.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Base.PositionalListDataSource;
import com.fenberen.culturalexpo.Bean.AttributeBean;
import com.fenberen.culturalexpo.Bean.AttributeMenuBean;
import com.fenberen.culturalexpo.Bean.CollectionBean;
import com.fenberen.culturalexpo.Bean.CollectionStatusBean;
import com.fenberen.culturalexpo.Bean.HelpBean;
import com.fenberen.culturalexpo.Bean.ShopCarSearchBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class ProductViewModel extends BaseViewModel {
    /**
     * Each field is created once in the constructor and reused, so repeated loads post into the
     * same object the first call returned.
     */
    private MutableLiveData<GoodEntity> goodEntity;
    private MutableLiveData<AttributeBean> attribute;
    private MutableLiveData<CollectionStatusBean> collectionStatus;
    private MutableLiveData<Integer> resultCode;
    private MutableLiveData<ShopCarSearchBean> shopCarSearch;

    @Inject
    public ProductViewModel() {
        goodEntity = new MutableLiveData<>();
        attribute = new MutableLiveData<>();
        collectionStatus = new MutableLiveData<>();
        resultCode = new MutableLiveData<>();
        shopCarSearch = new MutableLiveData<>();
    }

    /**
     * Posts only on code 1, so a failed call leaves the last good entity in place.
     */
    public LiveData<GoodEntity> loadGood(Context context, String goodid) {
        subscribeData(context, ApiClient.getService().getGoodsDetail(goodid),
                false, (code, msg, result) -> {
                    if (code == 1) {
                        goodEntity.postValue(result);
                    }
                });
        return goodEntity;
    }

    /**
     * Unlike loadGood, posts the result for every code.
     */
    public LiveData<AttributeBean> loadAttribute(Context context, String goodid) {
        subscribeData(context, ApiClient.getService().getAttributes(goodid), false, (code, msg, result) -> {
            attribute.postValue(result);
        });
        return attribute;
    }

    public LiveData<CollectionStatusBean> getCollectionStatus() {
        return collectionStatus;
    }

    /**
     * Posts the new status into collectionStatus, which callers read through getCollectionStatus;
     * the overload below hands the result to the caller instead.
     */
    public void addCollection(Context context, String goodid) {
        subscribeData(context, ApiClient.getService().collectGoods(goodid, PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")), false, (code, msg, result) -> {
            collectionStatus.postValue(result);
        });
    }

    public void addCollection(Context context, String goodid,ResultCallback<CollectionStatusBean> callback) {
        subscribeData(context, ApiClient.getService().collectGoods(goodid, PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")), false, callback);
    }

    /**
     * Reports only through the callback and leaves collectionStatus unchanged.
     */
    public void removeCollection(Context context, String goodid, ResultCallback<CollectionStatusBean> callback) {
        subscribeData(context, ApiClient.getService().cancelGoodsCollection(goodid, PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")), false, callback);
    }

    public void checkCollection(Context context, String goodId, ResultCallback<CollectionStatusBean> callback) {
        subscribeData(context, ApiClient.getService().getCollectionStatus(goodId, PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")), false, callback);
    }

    /**
     * Token and uuid come in as arguments here, while loadShopCar reads both from preferences.
     */
    public LiveData<Integer> addToCart(Context context, String token, String uuid, String goodsKey, String attr1, String attr2, String quantity) {
        subscribeData(context, ApiClient.getService().addToCart(token, uuid, goodsKey, attr1, attr2, quantity), false, (code, msg, result) -> {
            // On code 1 the cart is fetched again, so shopCarSearch refreshes after a successful
            // add.
            if (code == 1) {
                ToastUtils.show(msg);
                loadShopCar(context);
            }
            // The code is posted for every outcome, so observers also see failures.
            resultCode.postValue(code);
        });
        return resultCode;
    }

    /**
     * Callback variant: no toast, no cart refresh and no resultCode update.
     */
    public void addToCart(Context context, String token, String uuid, String goodsKey, String attr1, String attr2, String quantity, ResultCallback<List<Object>> callback) {
        subscribeData(context, ApiClient.getService().addToCart(token, uuid, goodsKey, attr1, attr2, quantity), false, callback);
    }

    public LiveData<ShopCarSearchBean> getShopCarSearch() {
        return shopCarSearch;
    }

    /**
     * Fetches the cart with the stored Token and Pre_UUID, each an empty string when unset, and
     * posts the result whatever the code.
     */
    public void loadShopCar(Context context) {
        subscribeData(context, ApiClient.getService().searchCart(PreferenceUtils.getStringPreference(R.string.Token, ""), PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""))
                , false, (code, msg, result) -> {
                    shopCarSearch.postValue(result);
                });
    }

    public void loadShopCar(Context context, ResultCallback<ShopCarSearchBean> callback) {
        subscribeData(context, ApiClient.getService().searchCart(PreferenceUtils.getStringPreference(R.string.Token, ""), PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""))
                , false, callback);
    }

    /**
     * Returns a new paged LiveData on every call, with no mediator, so each caller observes its
     * own list; it uses a source size of 10 and buildPagedConfig(20, 10).
     */
    public LiveData<PagedList<CollectionBean>> loadCollections(String uuid) {
        DataSource.Factory<Integer, CollectionBean> sourceFactory = new DataSource.Factory<Integer, CollectionBean>() {
            @Override
            public DataSource<Integer, CollectionBean> create() {
                return new PositionalListDataSource<CollectionBean>(10) {
                    @Override
                    public List<CollectionBean> loadItems(int startPosition, int pageSize) {
                        List<CollectionBean> items = new ArrayList<>();
                        Call<BaseResponse<List<CollectionBean>>> result = ApiClient.getService().listMyCollections(uuid, startPosition, pageSize);
                        try {
                            BaseResponse<List<CollectionBean>> body = result.execute().body();
                            // A null body or result, or an IOException passed to loadFailed,
                            // yields an empty page.
                            if (body != null && body.getResult() != null) {
                                items.addAll(body.getResult());
                            }

                        } catch (IOException e) {
                            loadFailed(e);
                        }

                        return items;
                    }
                };
            }
        };
        return new LivePagedListBuilder<>(sourceFactory, buildPagedConfig(20, 10)).build();
    }

    /**
     * Creates a new LiveData on each call and posts the list for every code.
     */
    public LiveData<List<HelpBean>> loadHelp(Context context) {
        MutableLiveData<List<HelpBean>> helpData = new MutableLiveData<>();
        subscribeData(context, ApiClient.getService().getHelpQuestions(), false,
                (code, msg, result) -> {
                    helpData.postValue(result);
                });
        return helpData;
    }

    /**
     * Fetches the second-level attribute menus for the given attribute keys; the result goes only
     * to the callback.
     */
    public void loadAttributeMenus(Context context, String goods_id, String attrKey, String attrKey2, ResultCallback<List<AttributeMenuBean>> callback) {
        subscribeData(context, ApiClient.getService().selectSecondAttr(goods_id, attrKey, attrKey2), false, callback);
    }
}
