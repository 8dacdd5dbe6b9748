/*
 * Drives the market screen's categories and goods search. First-level categories are posted to
 * LiveData and also saved through MarketDao. Second-level categories are tagged with the key they
 * were requested for and only saved, and the merged category view is read back from the DAO. Goods
 * are searched through a paging data source whose seven filters are fixed per returned list, and
 * same-line categories go straight to the caller's callback.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseApplication;
import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Base.PositionalListDataSource;
import com.fenberen.culturalexpo.Bean.ClassifySameLineResponse;
import com.fenberen.culturalexpo.Room.AppDatabase;
import com.fenberen.culturalexpo.Room.dao.MarketDao;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.MarketFirstEntity;
import com.fenberen.culturalexpo.Room.entity.MarketMergeEntity;
import com.fenberen.culturalexpo.Room.entity.MarketSecondEntity;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class MarketViewModel extends BaseViewModel {


    /**
     * Created in the constructor from the application context and used for every category read and
     * write.
     */
    private MarketDao marketDao;
    /**
     * Reassigned on every getMergedClassifies call, so it holds only the most recent query result.
     */
    private LiveData<List<MarketMergeEntity>> mergedClassifies;
    private MutableLiveData<List<MarketFirstEntity>> firstClassifyResult = new MutableLiveData<>();


    @Inject
    public MarketViewModel() {
        marketDao = AppDatabase.getDatabase(BaseApplication.getAppContext()).getMarketDao();
    }

    public void fetchMarketFirst(Context context) {
        subscribeData(context, ApiClient.getService().getFirstLevelCategories(), false, ((errorCode, message, marketFirstEntities) -> {
            // A null list posts nothing and saves nothing, so observers keep the previous
            // categories.
            if (marketFirstEntities != null) {
                firstClassifyResult.postValue(marketFirstEntities);
                runInBackground(() -> {
                    marketDao.saveMarketFirst(marketFirstEntities);
                });
            }
        }));
    }


    public LiveData<List<MarketMergeEntity>> getMergedClassifies() {
        // Each call returns a new query LiveData from the DAO.
        mergedClassifies = marketDao.getGoodsFirstClassifyList();
        return mergedClassifies;
    }


    public LiveData<List<MarketFirstEntity>> getFirstClassifies() {
        return firstClassifyResult;
    }


    public void fetchMarketSecond(Context context, String classifySearchKey) {

        subscribeData(context, ApiClient.getService().getSecondLevelCategories(classifySearchKey), false, (errorCode, message, marketSecondEntities) -> {
            // Null or empty lists are skipped; nothing is posted here, and the DAO write is the
            // only output.
            if (marketSecondEntities != null && marketSecondEntities.size() > 0) {
                runInBackground(() -> {
                    // Inside the background task each entity gets classifySearchKey before saving,
                    // so every saved row carries the key it was requested with.
                    for (int i = 0; i < marketSecondEntities.size(); i++) {
                        marketSecondEntities.get(i).setSearchKey(classifySearchKey);
                    }
                    marketDao.saveMarketSecond(marketSecondEntities);

                });
            }
        });
    }


    /**
     * The response goes to the caller's callback unchanged and nothing is stored.
     */
    public void fetchSameLineClassify(Context context, String classifyId, ResultCallback<ClassifySameLineResponse> callback) {
        subscribeData(context, ApiClient.getService().getSameLineClassify(classifyId),
                false, callback);
    }

    /**
     * All seven filters are captured by the factory, so a new search needs a new call and a new
     * LiveData to observe.
     */
    public LiveData<PagedList<GoodEntity>> searchGoodsPaged(final String gradeKey, final String name, final String brandKey, final String supplierKey, final String ipKey, final String prizeKey, final String designerKey) {
        DataSource.Factory<Integer, GoodEntity> sourceFactory = new DataSource.Factory<Integer, GoodEntity>() {
            @Override
            public DataSource<Integer, GoodEntity> create() {
                return new PositionalListDataSource<GoodEntity>(10) {
                    @Override
                    public List<GoodEntity> loadItems(int startPosition, int loadCount) {
                        Response<BaseResponse<List<GoodEntity>>> response;
                        List<GoodEntity> datas = new ArrayList<>();
                        try {
                            // A blocking call with the seven filters plus startPosition and
                            // loadCount passed through unchanged; IO failures go to loadFailed and
                            // a null body or result leaves the page empty.
                            response = ApiClient.getService().listGoods(gradeKey, name, brandKey, supplierKey, ipKey, prizeKey, designerKey, startPosition, loadCount).execute();
                            BaseResponse<List<GoodEntity>> body = response.body();
                            if (body != null && body.getResult() != null) {
                                if (body.getResult() != null)
                                    datas.addAll(body.getResult());
                            }
                        } catch (IOException e) {
                            loadFailed(e);
                        }
                        return datas;
                    }
                };
            }
        };
        // The config is built from 20 and 10, while each data source is built with 10.
        return new LivePagedListBuilder<>(sourceFactory, createPagedConfig(20, 10)).build();
    }
}
