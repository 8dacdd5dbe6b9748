/*
 * Backs the order search screen with three server-paged lists (orders, prizes and designers) and a
 * per-user search history kept through Search4OrderDao. Each load method builds a
 * DataSource.Factory whose sources fetch pages synchronously through ApiClient. It then wraps that
 * factory with LivePagedListBuilder and attaches the resulting LiveData to the matching mediator,
 * after first dropping the one attached before it. A failed page fetch is passed to loadFailed and
 * yields an empty page. History reads and clears are keyed by the Pre_UUID preference, and saves
 * and clears are handed to runInBackground.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.arch.paging.DataSource;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Context;
import android.support.annotation.Nullable;

import com.fenberen.culturalexpo.Base.BaseApplication;
import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.Base.PositionalListDataSource;
import com.fenberen.culturalexpo.Bean.OrderListBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.AppDatabase;
import com.fenberen.culturalexpo.Room.dao.Search4OrderDao;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.Search4DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.Search4OrderEntity;
import com.fenberen.culturalexpo.Room.entity.Search4PrizeEntity;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

public class OrderFragmentViewModel extends BaseViewModel {
    /**
     * Null until loadOrders first runs; a cancel or confirm before that reloads with null for
     * both.
     */
    private String keyword, status;
    /**
     * Used by the prize and designer lists only; the order list uses the literal 10. The first
     * config argument is derived from it as pageSize * 2, which is 30 at the default 15.
     */
    private int pageSize = 15;
    /**
     * Resolved once when the view model is built, from the application context rather than a
     * screen context.
     */
    private Search4OrderDao orderSearchDao = AppDatabase.getDatabase(BaseApplication.getAppContext()).getSearch4OrderDao();

    /**
     * The three mediators are exposed as read-only LiveData. Each load call puts a new paged
     * source in place of the previous one and forwards its lists here, so an observer stays
     * attached to one object across searches.
     */
    private MediatorLiveData<PagedList<OrderListBean>> orderPages = new MediatorLiveData<>();
    private MediatorLiveData<PagedList<PrizeEntity>> prizePages = new MediatorLiveData<>();
    private MediatorLiveData<PagedList<DesignerEntity>> designerPages = new MediatorLiveData<>();
    /**
     * The LiveData currently attached to each mediator, kept so the next load can detach it; null
     * before the first load of that kind.
     */
    private LiveData<?> orderSource, prizeSource, designerSource;

    @Inject
    public OrderFragmentViewModel() {
    }

    public LiveData<PagedList<PrizeEntity>> getPrizePages() {
        return prizePages;
    }

    /**
     * Pages prizes that match keyword, with an empty string as the designer. Compare
     * PrizeViewModel.loadPrizes, which passes a designer through.
     */
    public void loadPrizes(String keyword) {
        // The paging library calls create() whenever it needs a new source, and every source from
        // this factory reuses the keyword passed to this call.
        DataSource.Factory<Integer, PrizeEntity> sourceFactory = new DataSource.Factory<Integer, PrizeEntity>() {
            @Override
            public DataSource<Integer, PrizeEntity> create() {
                return new PositionalListDataSource<PrizeEntity>(pageSize) {
                    @Override
                    public List<PrizeEntity> loadItems(int startPosition, int pageSize) {
                        List<PrizeEntity> items = new ArrayList<>();
                        // The pageSize parameter shadows the field, so the request asks for
                        // whatever count the source passes in, not necessarily 15.
                        Call<BaseResponse<List<PrizeEntity>>> result = ApiClient.getService().listPrizes(keyword, "", startPosition, pageSize);
                        try {
                            // execute() blocks the thread that calls loadItems until the response
                            // arrives.
                            BaseResponse<List<PrizeEntity>> body = result.execute().body();
                            // A missing body or a null result leaves the list empty rather than
                            // raising an error.
                            if (body != null && body.getResult() != null) {
                                items.addAll(body.getResult());
                            }

                        } catch (IOException e) {
                            // After an IOException the empty list is still returned; other
                            // exception types are not caught here.
                            loadFailed(e);
                        }

                        return items;
                    }
                };
            }
        };
        // With the default pageSize of 15, buildPagedConfig receives 30, 15 and 1.
        LiveData<PagedList<PrizeEntity>> pageLiveData = new LivePagedListBuilder<>(sourceFactory, buildPagedConfig(pageSize * 2, pageSize, 1)).build();
        // Detaching the previous source first stops an older search from posting into prizePages
        // after this one.
        if (prizeSource != null) prizePages.removeSource(prizeSource);
        prizeSource = pageLiveData;
        prizePages.addSource(pageLiveData, (pagedList) -> {
            // postValue hands the list to the main thread; if several arrive before it runs, only
            // the last is delivered.
            prizePages.postValue(pagedList);
        });
    }

    public LiveData<PagedList<DesignerEntity>> getDesignerPages() {
        return designerPages;
    }

    /**
     * Same paging flow as loadPrizes, against the designer list, with an empty string as the
     * prize.
     */
    public void loadDesigners(String keyword) {
        DataSource.Factory<Integer, DesignerEntity> sourceFactory = new DataSource.Factory<Integer, DesignerEntity>() {
            @Override
            public DataSource<Integer, DesignerEntity> create() {
                return new PositionalListDataSource<DesignerEntity>(pageSize) {
                    @Override
                    public List<DesignerEntity> loadItems(int startPosition, int pageSize) {
                        List<DesignerEntity> items = new ArrayList<>();
                        Call<BaseResponse<List<DesignerEntity>>> result = ApiClient.getService().listDesigners(keyword, "", startPosition, pageSize);
                        try {
                            BaseResponse<List<DesignerEntity>> body = result.execute().body();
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
        LiveData<PagedList<DesignerEntity>> pageLiveData = new LivePagedListBuilder<>(sourceFactory, buildPagedConfig(pageSize * 2, pageSize, 1)).build();
        // Same swap as for prizes, so only the latest designer search reaches designerPages.
        if (designerSource != null) designerPages.removeSource(designerSource);
        designerSource = pageLiveData;
        designerPages.addSource(pageLiveData, (pagedList) -> {
            designerPages.postValue(pagedList);
        });
    }

    public LiveData<PagedList<OrderListBean>> getOrderPages() {
        return orderPages;
    }

    /**
     * Pages the current user's orders filtered by keyword and status. Both filters are kept in
     * fields so cancelOrder and confirmReceipt can reload with the last search.
     */
    public void loadOrders(String status, String keyword) {
        // The sources below read the method parameters, which shadow these fields, so later
        // changes to the fields do not alter a list already built.
        this.keyword = keyword; this.status = status;
        DataSource.Factory<Integer, OrderListBean> sourceFactory = new DataSource.Factory<Integer, OrderListBean>() {
            @Override
            public DataSource<Integer, OrderListBean> create() {
                // Orders use a fixed source size of 10 and buildPagedConfig(20, 10), independent
                // of the pageSize field.
                return new PositionalListDataSource<OrderListBean>(10) {
                    @Override
                    public List<OrderListBean> loadItems(int startPosition, int pageSize) {
                        List<OrderListBean> items = new ArrayList<>();
                        // Pre_UUID is read again on every page fetch, with an empty string when
                        // unset, so a changed value affects later pages of the same list.
                        Call<BaseResponse<List<OrderListBean>>> result = ApiClient.getService().listOrders(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),
                                status, keyword, startPosition, pageSize);
                        try {
                            BaseResponse<List<OrderListBean>> body = result.execute().body();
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
        LiveData<PagedList<OrderListBean>> pageLiveData = new LivePagedListBuilder<>(sourceFactory, buildPagedConfig(20, 10)).build();

        if (orderSource != null) orderPages.removeSource(orderSource);
        orderSource = pageLiveData;
        // An anonymous Observer does the same forwarding that the lambdas above do.
        orderPages.addSource(pageLiveData, new Observer<PagedList<OrderListBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<OrderListBean> result) {
                setPagedList(result);
            }

            public void setPagedList(@Nullable PagedList<OrderListBean> pagedList) {
                orderPages.postValue(pagedList);
            }
        });
    }

    /**
     * Only a code of 1 shows the server message and reloads with the last status and keyword;
     * other codes trigger nothing here.
     */
    public void cancelOrder(Context context, String order_sn) {
        subscribeData(context, ApiClient.getService().cancelOrder(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), order_sn),
                false, (code, msg, bean) -> {
                    if (code == 1) {
                        ToastUtils.show(msg);
                        loadOrders(status, keyword);
                    }
                });
    }

    /**
     * Same flow as cancelOrder, through the confirm-receipt call.
     */
    public void confirmReceipt(Context context, String order_sn) {
        subscribeData(context, ApiClient.getService().confirmOrderReceipt(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), order_sn),
                false, (code, msg, bean) -> {
                    if (code == 1) {
                        ToastUtils.show(msg);
                        loadOrders(status, keyword);
                    }
                });
    }

    public LiveData<List<Search4OrderEntity>> getOrderHistory() {
        // Pre_UUID is read when the getter is called, so the returned LiveData stays tied to that
        // value; call again after it changes.
        return orderSearchDao.getOrderHistory(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""));
    }

    public LiveData<List<Search4PrizeEntity>> getPrizeHistory() {
        return orderSearchDao.getPrizeHistory(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""));
    }

    public LiveData<List<Search4DesignerEntity>> getDesignerHistory() {
        return orderSearchDao.getDesignerHistory(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""));
    }

    public void saveOrderHistory(Search4OrderEntity entity) {
        // Saves go through runInBackground instead of running on the calling thread.
        runInBackground(() -> orderSearchDao.saveOrder(entity));
    }

    public void savePrizeHistory(Search4PrizeEntity entity) {
        runInBackground(() -> orderSearchDao.savePrize(entity));
    }

    public void saveDesignerHistory(Search4DesignerEntity entity) {
        runInBackground(() -> orderSearchDao.saveDesigner(entity));
    }

    public void clearOrderHistory() {
        // The preference is read inside the task, so the clear uses the value current when the
        // task runs, not when this method was called.
        runInBackground(() -> orderSearchDao.deleteOrderAll(PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")));
    }

    public void clearPrizeHistory() {
        runInBackground(() -> orderSearchDao.deletePrizeAll(PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")));
    }

    public void clearDesignerHistory() {
        runInBackground(() -> orderSearchDao.deleteDesignerAll(PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")));
    }
}
