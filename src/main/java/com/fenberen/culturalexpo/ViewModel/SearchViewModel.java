/*
 * Backs the search screen by keeping a per-UUID search history in Room in step with the server,
 * and by running keyword searches whose paged goods feed the goods mediator. Each loaded page also
 * posts the brand, IP, prize and designer lists to their own LiveData. The constructor starts a
 * background history sync, so getHistory first shows the local rows, which may be replaced once
 * the server answers. search builds a new paging pipeline per keyword and swaps it into goods, so
 * observers keep one LiveData across searches. Each successful page load records the keyword
 * through saveHistory.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.text.TextUtils;

import com.fenberen.culturalexpo.Base.BaseApplication;
import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Base.PositionalListDataSource;
import com.fenberen.culturalexpo.Bean.BrandBean;
import com.fenberen.culturalexpo.Bean.SearchResponse;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.AppDatabase;
import com.fenberen.culturalexpo.Room.dao.SearchDao;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.SearchEntity;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SearchViewModel extends BaseViewModel {
    /**
     * Room DAO behind every history read and write, obtained once in the constructor.
     */
    private SearchDao searchDao;
    private MutableLiveData<List<BrandBean>> brands = new MutableLiveData<>();
    private MutableLiveData<List<IpEntity>> ips = new MutableLiveData<>();
    private MutableLiveData<List<PrizeEntity>> prizes = new MutableLiveData<>();
    private MutableLiveData<List<DesignerEntity>> designers = new MutableLiveData<>();
    /**
     * The single LiveData handed to the UI; each search swaps its source rather than replacing
     * this object.
     */
    private MediatorLiveData<PagedList<GoodEntity>> goods = new MediatorLiveData<>();
    /**
     * The pipeline currently attached to goods, kept so the next search can detach it before
     * attaching its own.
     */
    private LiveData<PagedList<GoodEntity>> goodsSource;

    @Inject
    public SearchViewModel() {
        searchDao = AppDatabase.getDatabase(BaseApplication.getAppContext()).getSearchDao();
        // The sync starts at construction, so the local history can change shortly after the view
        // model is created.
        syncHistory();
    }

    // Replaces the locally stored history with the server's copy
    private void syncHistory() {
        runInBackground(() ->{
            try {
                String uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID,"");
                // Without a UUID there is no server log to fetch, so the local table is left
                // untouched.
                if(TextUtils.isEmpty(uuid)){
                    return;
                }
                // The blocking execute() runs inside the runInBackground block, not on the
                // caller's thread.
                BaseResponse<List<SearchEntity>> response = ApiClient.getService().listSearchLog(uuid).execute().body();
                if(response!=null&&response.getResult()!=null){
                    List<SearchEntity> entities = response.getResult();
                    // The server list is reversed in place before saving, so for example [a, b, c]
                    // is passed to saveAll as c, b, a.
                    Collections.reverse(entities);
                    // Deleting before saving makes the table hold the server's entries for this
                    // UUID rather than a merge with older local rows.
                    searchDao.deleteAll(uuid);
                    searchDao.saveAll(entities);
                }
            } catch (Exception e) {
                // Errors are printed and swallowed; nothing reports them to the UI.
                e.printStackTrace();
            }
        });
    }

    /**
     * Inserts one entry on the background runner; search calls this after each successful page
     * load.
     */
    public void saveHistory(SearchEntity entity) {
        runInBackground(() -> {
            searchDao.save(entity);
        });
    }

    /**
     * Without a UUID only the local rows for the current UUID preference value are deleted; with
     * one, the server log is cleared first and the local rows go only after the server call emits.
     */
    public void clearHistory() {
        String uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID,"");
        if(TextUtils.isEmpty(uuid)){
            runInBackground(() -> {
                searchDao.deleteAll(PreferenceUtils.getStringPreference(R.string.Pre_UUID,""));
            });
        }else {
            // Every stage runs on the io scheduler, so the DAO delete in doOnNext stays off the
            // main thread; if the request errors, doOnNext is skipped and the local history is
            // kept.
            ApiClient.getService().clearSearchLog(uuid)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(response ->{
                        // The UUID is read again when the server responds instead of reusing the
                        // uuid captured above.
                        searchDao.deleteAll(PreferenceUtils.getStringPreference(R.string.Pre_UUID,""));
                    })
                    .subscribe(response -> {}, Throwable::printStackTrace);
        }
    }

    /**
     * Starts a new paged search for keyword and attaches it to goods. callback is invoked from
     * inside loadItems for every page request, not just the first. activity is used only to post
     * the failure toast to the UI thread.
     */
    public void search(Activity activity, String keyword, ResultCallback<SearchResponse> callback) {
        // Each time the list is invalidated the factory creates a fresh data source, which reuses
        // the keyword, callback and activity captured here.
        DataSource.Factory<Integer, GoodEntity> dataSourceFactory = new DataSource.Factory<Integer, GoodEntity>() {
            @Override
            public DataSource<Integer, GoodEntity> create() {
                return new PositionalListDataSource<GoodEntity>(10) {
                    @Override
                    public List<GoodEntity> loadItems(int position, int pageSize) {
                        List<GoodEntity> result = new ArrayList<>();
                        try {
                            // position and pageSize come from PositionalListDataSource and are
                            // passed straight to the API along with the current UUID.
                            BaseResponse<SearchResponse> response = ApiClient.getService().searchInterface(keyword,PreferenceUtils.getStringPreference(R.string.Pre_UUID,""),position,pageSize).execute().body();
                            // The callback fires before the success check, so it also sees failed
                            // responses.
                            if(callback!=null&&response!=null){
                                callback.onResult(response.getSuc(),response.getMsg(),response.getResult());
                            }
                            // On failure only brands and ips are emptied, and the page comes back
                            // empty. The toast is posted to the main thread.
                            if(response!=null&&response.getSuc()!=1){
                                activity.runOnUiThread(() -> ToastUtils.show(response.getMsg()));
                                ips.postValue(new ArrayList<>());
                                brands.postValue(new ArrayList<>());
                                return result;
                            }else if(response!=null&&response.getSuc()==1){
                                // Remember the keyword once the search succeeded
                                SearchEntity entity = new SearchEntity();
                                entity.setSearch_log_key(keyword);
                                entity.setSearch_log_uuid(PreferenceUtils.getStringPreference(R.string.Pre_UUID,""));
                                // Saved once per successful page, so a search scrolled through
                                // three pages calls saveHistory three times with the same keyword.
                                saveHistory(entity);
                            }
                            // A success with a null result skips this block, returning an empty
                            // page and leaving all four side lists unchanged.
                            if (response!=null&&response.getResult()!=null) {
                                SearchResponse sr = response.getResult();
                                // A missing goods list yields an empty page.
                                result = (sr!=null&&sr.getGoods()!=null)?sr.getGoods():new ArrayList<>();
                                if(sr!=null&&sr.getBrand()!=null){
                                    // Every page load overwrites the side lists, so they reflect
                                    // the most recently fetched page, not the first one.
                                    brands.postValue(sr.getBrand());
                                }else {
                                    brands.postValue(new ArrayList<>());
                                }

                                if(sr!=null&&sr.getIp()!=null){
                                    ips.postValue(sr.getIp());
                                }else {
                                    ips.postValue(new ArrayList<>());
                                }

                                if(sr!=null&&sr.getPrize()!=null){
                                    prizes.postValue(sr.getPrize());
                                }else {
                                    prizes.postValue(new ArrayList<>());
                                }

                                if(sr!=null&&sr.getMember_designerd()!=null){
                                    designers.postValue(sr.getMember_designerd());
                                }else {
                                    designers.postValue(new ArrayList<>());
                                }
                            }
                        } catch (Exception e) {
                            // The method still returns result, so an error thrown by the request
                            // shows up as an empty page.
                            e.printStackTrace();
                        }
                        return result;
                    }
                };
            }
        };

        // The same createPagedConfig(20, 10) values are used by the other paged lists in these
        // view models.
        LiveData<PagedList<GoodEntity>> livedata = new LivePagedListBuilder<>(dataSourceFactory, createPagedConfig(20, 10)).build();
        // Detaching the previous pipeline keeps pages for an older keyword from being posted into
        // goods after a new search starts.
        if (goodsSource != null) goods.removeSource(goodsSource);
        goodsSource = livedata;
        // Uses postValue, so each new list reaches observers on a later main-thread pass.
        goods.addSource(livedata,pagedList -> goods.postValue(pagedList));
    }

    public MediatorLiveData<PagedList<GoodEntity>> getGoods() {
        return goods;
    }

    /**
     * Each call returns a new Room query bound to the UUID read at that moment; a later UUID
     * change does not affect a LiveData already returned.
     */
    public LiveData<List<SearchEntity>> getHistory() {
        return searchDao.getHistory(PreferenceUtils.getStringPreference(R.string.Pre_UUID,""));
    }

    /**
     * Exposed as MutableLiveData, so callers can also post to it.
     */
    public MutableLiveData<List<BrandBean>> getBrands() {
        return brands;
    }

    public MutableLiveData<List<IpEntity>> getIps() {
        return ips;
    }

    public MutableLiveData<List<PrizeEntity>> getPrizes() {
        return prizes;
    }

    public MutableLiveData<List<DesignerEntity>> getDesigners() {
        return designers;
    }
}
