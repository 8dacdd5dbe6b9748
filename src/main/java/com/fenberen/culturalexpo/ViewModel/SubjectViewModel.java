package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.m;
import android.arch.paging.d_2;
import android.arch.paging.e_2;
import android.arch.paging.h;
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
     * Each call builds a new paged source, so callers should keep the returned LiveData instead of
     * calling again and restarting from the first page.
     */
    public LiveData<h<SubjectEntity>> getSubjects(){
        d_2.a_2<Integer,SubjectEntity> dataSourceFactory = new d_2.a_2<Integer, SubjectEntity>() {
            @Override
            public d_2<Integer, SubjectEntity> a() {
                return new PositionalListDataSource<SubjectEntity>(10) {
                    @Override
                    public List<SubjectEntity> loadItems(int page, int pageSize) {
                        List<SubjectEntity> result = new ArrayList<>();
                        try {
                            BaseResponse<List<SubjectEntity>> response = ApiClient.getService().getSubjectList(page,pageSize).execute().body();
                            // A null body or null result gives an empty page instead of an error.
                            if(response!=null&&response.getResult()!=null){
                                result.addAll(response.getResult());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                };
            }
        };

        return new e_2<>(dataSourceFactory,createPagedConfig(20,10)).a();
    }

    /**
     * Returns a fresh LiveData per call, holding no value until the response callback posts the
     * entity.
     */
    public LiveData<SubjectEntity> getSubject(Context context,String id){
        m<SubjectEntity> result = new m<>();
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
