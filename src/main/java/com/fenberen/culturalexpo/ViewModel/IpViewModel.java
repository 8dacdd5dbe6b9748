/*
 * Provides IP classes, a paged list of IPs filtered by class, and a single IP by id. The class
 * list and the detail go through subscribeData and post into a LiveData made per call. The paged
 * list pulls pages with blocking calls to the IP list endpoint inside a paging data source.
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
import com.fenberen.culturalexpo.Bean.IpClassifyBean;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class IpViewModel extends BaseViewModel {



    @Inject
    public IpViewModel() {

    }


    /**
     * A new LiveData per call means repeated fetches never share results.
     */
    public LiveData<List<IpClassifyBean>> fetchIpClassify(Context context) {
        MutableLiveData<List<IpClassifyBean>> result = new MutableLiveData<>();
        subscribeData(context, ApiClient.getService().listIpClasses(), false, (errorCode, message, ipClassifyBeans) -> {
            result.postValue(ipClassifyBeans);
        });
        return result;
    }

    /**
     * Each call returns a new paged list, and the class key stays fixed for that list's lifetime.
     */
    public LiveData<PagedList<IpEntity>> fetchIpPages(String classKey) {
        DataSource.Factory<Integer, IpEntity> sourceFactory = new DataSource.Factory<Integer, IpEntity>() {
            @Override
            public DataSource<Integer, IpEntity> create() {
                // The data source is sized 10, while the paging config below is built from 20 and
                // 10.
                return new PositionalListDataSource<IpEntity>(10) {
                    @Override
                    public List<IpEntity> loadItems(int startPosition, int loadCount) {
                        Response<BaseResponse<List<IpEntity>>> response;
                        List<IpEntity> datas = new ArrayList<>();
                        try {
                            // Blocking execute() on whichever thread calls loadItems;
                            // startPosition and loadCount go to the endpoint unchanged.
                            response = ApiClient.getService().listAllIps(classKey, startPosition, loadCount).execute();
                            BaseResponse<List<IpEntity>> body = response.body();
                            // A null body or null result gives an empty page instead of an
                            // exception.
                            if (body != null && body.getResult() != null) {
                                datas.addAll(body.getResult());
                            }
                        } catch (IOException e) {
                            // IO failures are passed to loadFailed and the page comes back empty;
                            // other exceptions are not caught here.
                            loadFailed(e);
                        }
                        return datas;
                    }
                };
            }
        };
        // The factory captures classKey, so switching class means calling this again and observing
        // the new LiveData.
        return new LivePagedListBuilder<>(sourceFactory, createPagedConfig(20, 10)).build();
    }

    public LiveData<IpEntity> fetchIp(Context context, String ipId) {
        MutableLiveData<IpEntity> result = new MutableLiveData<>();
        subscribeData(context, ApiClient.getService().getIpDetail(ipId), false, (errorCode, message, ipEntity) -> {
            result.postValue(ipEntity);
        });
        return result;
    }
}
