/*
 * Base for lists fed page by page through PagedListAdapter, which diffs each new list with the
 * given callback. This class builds the holders and taps and leaves onBindViewHolder to
 * subclasses. Rows are OrderViewHolders, so subclasses can rely on that type when binding.
 */
package com.fenberen.culturalexpo.Base;

import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenberen.culturalexpo.Adapter.OrderViewHolder;
import com.fenberen.culturalexpo.callback.ItemClickListener;

/**
 * A paged list, each row inflated from getItemLayoutId into an OrderViewHolder (a BaseViewHolder
 * that can hold a countdown). A tap on a row reports its view and position to the item click listener.
 */
public abstract class BasePageListAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {
    protected Context context;
    private ItemClickListener onItemClickListener;

    protected BasePageListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    protected abstract int getItemLayoutId(int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // context is refreshed from every parent and stays null until the first row is created.
        OrderViewHolder holder = new OrderViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time; it is -1 while the row is being removed.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * The item at position, or null while it is not loaded.
     */
    @Override
    public T getItem(int position) {
        // Exposes the paged item to callers outside the adapter; reading an item also lets the
        // paged list load the pages around it.
        return super.getItem(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        onItemClickListener = listener;
    }
}
