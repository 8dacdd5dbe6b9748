/*
 * Each loadPrizes call builds a paged list whose sources fetch pages synchronously through
 * listPrizes. It attaches that list to prizePages with an observer that posts every list it emits.
 * A failed fetch is passed to loadFailed and gives an empty page.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Base.PositionalListDataSource;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Pages prizes by keyword and designer for the prize screens. The detail loader returns a new
 * LiveData on each call.
 */
public class PrizeViewModel extends BaseViewModel {
    /**
     * Source page size; at 15, buildPagedConfig receives 30, 15 and 1.
     */
    private int pageSize = 15;
    /**
     * The same object for the view model's whole life, so observers attach to it once.
     */
    private MediatorLiveData<PagedList<PrizeEntity>> prizePages = new MediatorLiveData<>();

    @Inject
    public PrizeViewModel() {
    }

    public LiveData<PagedList<PrizeEntity>> getPrizePages() {
        return prizePages;
    }

    public void loadPrizes(String wordKey, String designerKey) {
        DataSource.Factory<Integer, PrizeEntity> sourceFactory = new DataSource.Factory<Integer, PrizeEntity>() {
            @Override
            public DataSource<Integer, PrizeEntity> create() {
                return new PositionalListDataSource<PrizeEntity>(pageSize) {
                    @Override
                    public List<PrizeEntity> loadItems(int startPosition, int pageSize) {
                        List<PrizeEntity> items = new ArrayList<>();
                        // Both keys come from the loadPrizes call; the pageSize parameter shadows
                        // the field and carries the count the source requests.
                        Call<BaseResponse<List<PrizeEntity>>> result = ApiClient.getService().listPrizes(wordKey, designerKey, startPosition, pageSize);
                        try {
                            // execute() blocks the calling thread; a null body or null result
                            // leaves the list empty.
                            BaseResponse<List<PrizeEntity>> body = result.execute().body();
                            if (body != null && body.getResult() != null) {
                                items.addAll(body.getResult());
                            }

                        } catch (IOException e) {
                            // After an IOException the empty list is still returned.
                            loadFailed(e);
                        }

                        return items;
                    }
                };
            }
        };
        LiveData<PagedList<PrizeEntity>> pageLiveData = new LivePagedListBuilder<>(sourceFactory, buildPagedConfig(pageSize * 2, pageSize, 1)).build();
        prizePages.addSource(pageLiveData, (pagedList) -> {
            prizePages.postValue(pagedList);
        });
    }

    /**
     * Posts the detail for every code into a new LiveData, so separate calls never share a result.
     */
    public LiveData<PrizeEntity> loadPrize(Context context, String prize_id) {
        MutableLiveData<PrizeEntity> prize = new MutableLiveData<>();
        subscribeData(context, ApiClient.getService().getPrizeDetail(prize_id),
                false, (code, msg, prize_detail) -> {
                    prize.postValue(prize_detail);
                });
        return prize;
    }
}
