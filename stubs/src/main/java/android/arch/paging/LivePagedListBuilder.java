// Stand-in for Paging 1.0 LivePagedListBuilder: a LiveData that, once observed, makes a DataSource,
// loads its first page on the IO executor and posts the PagedList.
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

public class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    public LiveData<PagedList<Value>> build() {
        return new LiveData<PagedList<Value>>() {
            private boolean started;

            @Override protected void onActive() {
                // The flag makes this load only once for the LiveData's life; the library instead
                // builds a new DataSource and reloads whenever the current one is invalidated.
                if (started) return;
                started = true;
                Executor io = ArchTaskExecutor.getIOThreadExecutor(), main = ArchTaskExecutor.getMainThreadExecutor();
                io.execute(() -> {
                    @SuppressWarnings("unchecked")
                    PositionalDataSource<Value> source = (PositionalDataSource<Value>) factory.create();
                    source.loadInitial(new PositionalDataSource.LoadInitialParams(0, config.initialLoadSizeHint, config.pageSize,
                            config.enablePlaceholders), new PositionalDataSource.LoadInitialCallback<Value>() {
                        @Override public void onResult(List<Value> data, int position, int totalCount) {
                            postValue(new PagedList<>(source, config, data, totalCount, io, main));
                        }

                        @Override public void onResult(List<Value> data, int position) { onResult(data, position, -1); }
                    });
                });
            }
        };
    }
}
