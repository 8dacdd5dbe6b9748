/*
 * Connects a loader that works by page number to the paging library's position-based source. Both
 * loads call loadItems synchronously and pass its list straight to the callback, so loadItems must
 * block until its page is ready. loadFailed lets subclasses report an I/O failure while still
 * returning a list.
 */
package com.fenberen.culturalexpo.Base;

import android.arch.paging.PositionalDataSource;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.ToastUtils;

import java.io.IOException;
import java.util.List;

/**
 * Pages a list by page number: loadItems(page, size) returns the page'th run of size items, page
 * counted from 1. The first load takes a multiple of pageSize (the config's initial size), so each
 * later position starts a page of pageSize.
 */
public abstract class PositionalListDataSource<T> extends PositionalDataSource<T> {
    private final int pageSize;

    public PositionalListDataSource(int pageSize) {
        this.pageSize = pageSize;
    }

    public abstract List<T> loadItems(int page, int pageSize);

    /**
     * A page that failed to load still comes back empty, and so ends the list; the user is told
     * that the network failed, so the short list is not taken for all there is.
     */
    protected void loadFailed(IOException e) {
        e.printStackTrace();
        // Posted to the main looper so the toast shows whichever thread the load runs on.
        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show(BaseApplication.getAppContext().getString(R.string.network_error)));
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<T> callback) {
        // Starts at position 0 and reports no total count, which suits a config without
        // placeholders.
        callback.onResult(loadItems(1, params.requestedLoadSize), 0);
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<T> callback) {
        // With pageSize 10, startPosition 30 gives page 4, the items after the first 30. This
        // holds only while startPosition is a multiple of pageSize.
        callback.onResult(loadItems(params.startPosition / pageSize + 1, params.loadSize));
    }
}
