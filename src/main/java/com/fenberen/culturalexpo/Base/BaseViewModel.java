/*
 * Base for view models that carries the request plumbing. subscribeData forwards to
 * subscribeDataWithFlag with delayDismiss on. That method runs the request off the main thread and
 * hands the envelope to a NetworkSubscriber, which drives the loading dialog and the callback. The
 * executor is static, so every view model shares its single thread.
 */
package com.fenberen.culturalexpo.Base;

import android.arch.lifecycle.ViewModel;
import android.arch.paging.PagedList;
import android.content.Context;

import com.fenberen.culturalexpo.callback2.NetworkSubscriber;
import com.fenberen.culturalexpo.callback2.ResultCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io threads and answer on the main thread through a NetworkSubscriber.
 * Background tasks (database work) run one at a time, in the order given.
 */
public class BaseViewModel extends ViewModel {
    /**
     * Lives for the whole process, so a long task delays every later task from any screen.
     */
    private static final Executor background = Executors.newSingleThreadExecutor();

    protected <E, T extends BaseResponse<E>> void subscribeData(Context context, Observable<T> observable, boolean showLoading, ResultCallback<E> callback) {
        subscribeDataWithFlag(context, observable, showLoading, true, callback);
    }

    /**
     * delayDismiss keeps the loading dialog up at least half a second.
     */
    protected <E, T extends BaseResponse<E>> void subscribeDataWithFlag(Context context, Observable<T> observable, boolean showLoading, boolean delayDismiss, ResultCallback<E> callback) {
        // subscribeOn sets where the request runs, and observeOn sets where the subscriber's
        // methods run.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<E, T>(context, callback, showLoading, delayDismiss));
    }

    protected void runInBackground(Runnable task) {
        background.execute(task);
    }

    protected PagedList.Config createPagedConfig(int initialLoadSize, int pageSize) {
        // Prefetch equals the page size. With (20, 10), the first load asks for 20, and later
        // pages of 10 are fetched once 10 items remain.
        return buildPagedConfig(initialLoadSize, pageSize, pageSize);
    }

    protected PagedList.Config buildPagedConfig(int initialLoadSize, int pageSize) {
        return buildPagedConfig(initialLoadSize, pageSize, pageSize);
    }

    /**
     * Without placeholders: the sources know no total count.
     */
    protected PagedList.Config buildPagedConfig(int initialLoadSize, int pageSize, int prefetchDistance) {
        return new PagedList.Config.Builder()
                .setInitialLoadSizeHint(initialLoadSize)
                .setPageSize(pageSize)
                .setPrefetchDistance(prefetchDistance)
                .setEnablePlaceholders(false)
                .build();
    }
}
