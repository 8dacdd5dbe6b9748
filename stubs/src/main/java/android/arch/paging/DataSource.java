// Stand-in for Paging 1.0 DataSource: a source of pages, made by its Factory.
package android.arch.paging;

public abstract class DataSource<Key, Value> {
    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }
}
