// Stand-in for Paging 1.0 PagedList: the loaded items; asking near the end loads the next page on the
// fetch executor and appends it on the main thread. No placeholders.
package android.arch.paging;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class PagedList<T> extends AbstractList<T> {
    interface Listener { void onInserted(int position, int count); }

    private final PositionalDataSource<T> source;
    private final Config config;
    private final Executor fetch, main;
    private final List<T> items;
    private final int total;
    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean loading, ended;

    PagedList(PositionalDataSource<T> source, Config config, List<T> first, int total, Executor fetch, Executor main) {
        this.source = source;
        this.config = config;
        this.items = new ArrayList<>(first);
        this.total = total;
        this.fetch = fetch;
        this.main = main;
        ended = first.size() < config.initialLoadSizeHint || (total >= 0 && first.size() >= total);
    }

    /**
     * size counts only loaded items, even with placeholders enabled; the library then reports the
     * full total, with nulls for unloaded items.
     */
    @Override public int size() { return items.size(); }

    @Override public T get(int index) {
        T item = items.get(index);
        // Reading an item here can start the next page load; in the library get never loads, and
        // PagedListAdapter.getItem calls loadAround instead.
        loadAround(index);
        return item;
    }

    List<T> snapshot() { return new ArrayList<>(items); }

    public void loadAround(int index) {
        if (loading || ended || index < items.size() - config.prefetchDistance) return;
        loading = true;
        final PositionalDataSource.LoadRangeParams params = new PositionalDataSource.LoadRangeParams(items.size(), config.pageSize);
        fetch.execute(() -> source.loadRange(params, new PositionalDataSource.LoadRangeCallback<T>() {
            @Override public void onResult(List<T> data) { main.execute(() -> append(data, params.loadSize)); }
        }));
    }

    private void append(List<T> data, int asked) {
        int start = items.size();
        items.addAll(data);
        loading = false;
        ended = data.size() < asked || (total >= 0 && items.size() >= total);
        if (!data.isEmpty()) for (Listener l : listeners) l.onInserted(start, data.size());
    }

    public static class Config {
        public final int pageSize, prefetchDistance, initialLoadSizeHint;
        public final boolean enablePlaceholders;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1, prefetchDistance = -1, initialLoadSizeHint = -1;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) { this.pageSize = pageSize; return this; }
            public Builder setPrefetchDistance(int d) { this.prefetchDistance = d; return this; }
            public Builder setEnablePlaceholders(boolean e) { this.enablePlaceholders = e; return this; }
            public Builder setInitialLoadSizeHint(int n) { this.initialLoadSizeHint = n; return this; }

            public Config build() {
                // Unlike the library, this does not reject placeholders disabled together with a
                // prefetch distance of 0.
                if (pageSize < 1) throw new IllegalArgumentException("Page size must be a positive number");
                return new Config(pageSize, prefetchDistance < 0 ? pageSize : prefetchDistance, enablePlaceholders,
                        initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint);
            }
        }
    }
}
