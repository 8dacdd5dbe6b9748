/*
 * Serves designers to the UI in two ways: as a paged list filtered by keyword and prize, and as
 * one designer fetched by id. loadDesignerPages builds a paging source over the filters and wires
 * its output into one long-lived MediatorLiveData. Observers of getDesigners therefore keep the
 * same object across searches and receive the newest search's pages. The single-designer fetch
 * goes through subscribeData and posts into a LiveData made for that call.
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
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class DesignerViewModel extends BaseViewModel {


    /**
     * Stays the same instance for the life of the view model and only its source changes, so it
     * can be observed before the first search.
     */
    private MediatorLiveData<PagedList<DesignerEntity>> designers = new MediatorLiveData<>();
    /**
     * The current search's paged list, kept so the next loadDesignerPages call can detach it; null
     * until the first call.
     */
    private LiveData<PagedList<DesignerEntity>> designerSource;

    private int pageSize = 15;

    @Inject
    public DesignerViewModel() {


    }

    public LiveData<PagedList<DesignerEntity>> getDesigners() {
        return designers;
    }


    /**
     * Each call builds a new factory bound to this keyword and prize, and its paged list
     * takes the place of the previous call's as the source of designers.
     */
    public void loadDesignerPages(final String keyWord, final String prizeKey) {
        DataSource.Factory<Integer, DesignerEntity> sourceFactory = new DataSource.Factory<Integer, DesignerEntity>() {
            @Override
            public DataSource<Integer, DesignerEntity> create() {
                return new PositionalListDataSource<DesignerEntity>(pageSize) {
                    @Override
                    public List<DesignerEntity> loadItems(int startPosition, int loadCount) {
                        Response<BaseResponse<List<DesignerEntity>>> response;
                        List<DesignerEntity> datas = new ArrayList<>();
                        try {
                            // A blocking execute() call on whichever thread runs loadItems;
                            // startPosition and loadCount are passed to the endpoint unchanged.
                            response = ApiClient.getService().listDesigners(keyWord, prizeKey, startPosition, loadCount).execute();
                            BaseResponse<List<DesignerEntity>> body = response.body();
                            // A null body or a null result gives an empty page instead of an
                            // exception.
                            if (body != null && body.getResult() != null) {
                                datas.addAll(body.getResult());
                            }
                        } catch (IOException e) {
                            // The IOException goes to loadFailed, and the page still comes back as
                            // the empty list.
                            loadFailed(e);
                        }
                        return datas;
                    }
                };
            }
        };
        // With pageSize 15 the config is built from 30, 15 and 1.
        LiveData<PagedList<DesignerEntity>> pagedListLiveData = new LivePagedListBuilder<>(sourceFactory, buildPagedConfig(pageSize * 2, pageSize, 1)).build();
        // Without removing the old source, pages from an earlier search would keep posting into
        // designers alongside the new ones.
        if (designerSource != null) designers.removeSource(designerSource);
        designerSource = pagedListLiveData;
        designers.addSource(pagedListLiveData, designerEntities -> designers.postValue(designerEntities));
    }

    /**
     * Each call gets its own LiveData, so separate fetches never overwrite each other's result.
     */
    public LiveData<DesignerEntity> fetchDesigner(Context context, String designerId) {
        MutableLiveData<DesignerEntity> result = new MutableLiveData<>();
        subscribeData(context, ApiClient.getService().getDesignerDetail(designerId), false, (errorCode, message, designerEntity) -> {
            result.postValue(designerEntity);
        });
        return result;
    }
}
