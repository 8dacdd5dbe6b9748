package com.fenberen.culturalexpo.Base;

import android.arch.paging.PositionalDataSource;
import android.support.annotation.NonNull;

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

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<T> callback) {
        callback.onResult(loadItems(1, params.requestedLoadSize), 0);
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<T> callback) {
        callback.onResult(loadItems(params.startPosition / pageSize + 1, params.loadSize));
    }
}
