/*
 * Loads subjects from the server in two ways. The paged list is built on PositionalListDataSource,
 * where each page is a blocking API call. A single subject's detail is fetched through
 * subscribeData into a new LiveData. Nothing is cached in the view model, so each call starts
 * fresh requests.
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
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;
import com.fenberen.culturalexpo.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubjectViewModel extends BaseViewModel {

    @Inject
    public SubjectViewModel() {
    }

    /**
     * Each call builds a separate pipeline with its own requests, so calling it twice loads the
     * list twice.
     */
    public LiveData<PagedList<SubjectEntity>> getSubjects(){
        DataSource.Factory<Integer,SubjectEntity> dataSourceFactory = new DataSource.Factory<Integer, SubjectEntity>() {
            @Override
            public DataSource<Integer, SubjectEntity> create() {
                return new PositionalListDataSource<SubjectEntity>(10) {
                    @Override
                    public List<SubjectEntity> loadItems(int page, int pageSize) {
                        List<SubjectEntity> result = new ArrayList<>();
                        try {
                            // page and pageSize are passed to listSubjects exactly as the data
                            // source supplies them.
                            BaseResponse<List<SubjectEntity>> response = ApiClient.getService().listSubjects(page,pageSize).execute().body();
                            if(response!=null&&response.getResult()!=null){
                                // Items are copied into a fresh list rather than returning the
                                // response's list itself.
                                result.addAll(response.getResult());
                            }
                        } catch (IOException e) {
                            // Only IOException goes to loadFailed and the empty list is still
                            // returned; other exceptions propagate out of loadItems.
                            loadFailed(e);
                        }
                        return result;
                    }
                };
            }
        };

        return new LivePagedListBuilder<>(dataSourceFactory,createPagedConfig(20,10)).build();
    }

    /**
     * The returned LiveData stays empty until the detail arrives; the callback posts entity
     * without checking code.
     */
    public LiveData<SubjectEntity> getSubject(Context context,String id){
        MutableLiveData<SubjectEntity> result = new MutableLiveData<>();
        subscribeData(
                context,
                ApiClient.getService().getSubjectDetail(id),
                false,
                (code, msg, entity) -> {
                    result.postValue(entity);
                }
        );
        return result;
    }
}
