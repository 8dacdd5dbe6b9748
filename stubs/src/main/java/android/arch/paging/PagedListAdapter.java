// Stand-in for Paging 1.0 PagedListAdapter: a RecyclerView adapter over a PagedList; diffs a new list
// against the old one and shows pages as they arrive.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diff;
    private PagedList<T> list;
    private final PagedList.Listener listener = this::notifyItemRangeInserted;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) { this.diff = diffCallback; }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == list) return;
        PagedList<T> old = list;
        if (old != null) old.listeners.remove(listener);
        list = pagedList;
        if (pagedList != null) pagedList.listeners.add(listener);
        if (old == null) notifyItemRangeInserted(0, pagedList.size());
        else if (pagedList == null) notifyItemRangeRemoved(0, old.size());
        else {
            final List<T> a = old.snapshot(), b = pagedList.snapshot();
            // The diff runs at once on the calling thread; the library's PagedListAdapter computes
            // it on a background thread and applies it afterwards.
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override public int getOldListSize() { return a.size(); }
                @Override public int getNewListSize() { return b.size(); }
                @Override public boolean areItemsTheSame(int i, int j) { return diff.areItemsTheSame(a.get(i), b.get(j)); }
                @Override public boolean areContentsTheSame(int i, int j) { return diff.areContentsTheSame(a.get(i), b.get(j)); }
            }).dispatchUpdatesTo(this);
        }
    }

    public PagedList<T> getCurrentList() { return list; }

    protected T getItem(int position) { return list.get(position); }

    @Override public int getItemCount() { return list == null ? 0 : list.size(); }
}
