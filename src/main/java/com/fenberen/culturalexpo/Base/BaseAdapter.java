/*
 * Base RecyclerView adapter that keeps the caller's list by reference: setItems stores it without
 * copying. Changes to that list show only after setItems or a notify call. Rows come from
 * onCreateViewHolder, and each one's tap listener reads its position at tap time. Binding goes
 * onBindViewHolder, then the BaseViewHolder overload, then bindItem, so a subclass can override at
 * either level.
 */
package com.fenberen.culturalexpo.Base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenberen.culturalexpo.callback.ItemClickListener;

import java.util.List;

/**
 * A list of items, each row inflated from getItemLayoutId into a BaseViewHolder and bound by
 * bindItem (or an onBindViewHolder override). A tap on a row reports its view and position to the
 * item click listener. selectedPosition is -1 while nothing is selected.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected int selectedPosition = -1;
    private List<T> items;
    private ItemClickListener onItemClickListener;

    public BaseAdapter(List<? extends T> items) {
        setItems(items);
    }

    protected abstract int getItemLayoutId(int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Refreshed from every parent so subclasses can use it while binding; it is null until the
        // first row is created.
        context = parent.getContext();
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so a row moved after binding reports where it
                // is now. It is -1 while the row is being removed, which getItem turns into null.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes BaseViewHolders, so this cast holds unless a subclass
        // creates other holders.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is how adapters built with null start out.
        return items == null ? 0 : items.size();
    }

    /**
     * The item at position, or null when there is none there.
     */
    public T getItem(int position) {
        // A position of -1, whether from no selection or a tap on a removed row, gives null.
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

    public List<T> getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<? extends T> items) {
        // The unchecked cast only widens the element type; the caller's list itself is stored.
        this.items = (List<T>) items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so both the old and the new selected row redraw.
        notifyDataSetChanged();
    }

    public T getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }
}
