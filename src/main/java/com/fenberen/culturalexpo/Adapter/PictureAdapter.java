/*
 * Shows paged picture items, each as an image loaded from its URL and its id as text. Items match
 * by id and count as unchanged while the URL stays the same, so a change to any other field does
 * not trigger a rebind. Because the raw PagedListAdapter type is used, items come back as Object
 * and are cast to PictureBean at bind time.
 */
package com.fenberen.culturalexpo.Adapter;

import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.PictureBean;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

public class PictureAdapter extends PagedListAdapter {

    private Context context;

    /**
     * An injectable no-argument constructor whose diff rules are fixed here and cannot be supplied
     * by the caller.
     */
    @Inject
    public PictureAdapter() {
        super(new DiffUtil.ItemCallback<PictureBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull PictureBean oldItem, @NonNull PictureBean newItem) {
                return isSameId(oldItem, newItem);
            }

            private boolean isSameId(@NonNull PictureBean oldItem, @NonNull PictureBean newItem) {
                return oldItem.get_id().equals(newItem.get_id());
            }

            @Override
            public boolean areContentsTheSame(@NonNull PictureBean oldItem, @NonNull PictureBean newItem) {
                return isSameUrl(oldItem, newItem);
            }

            private boolean isSameUrl(@NonNull PictureBean oldItem, @NonNull PictureBean newItem) {
                return oldItem.getUrl().equals(newItem.getUrl());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Stores the parent's context in the field on every holder creation, then inflates the row
     * with attachToRoot false, since RecyclerView attaches rows itself.
     */
    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        //context
        context = parent.getContext();

        //layoutinflate
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_picture_view, parent, false);

        return new BaseViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPicture((BaseViewHolder) holder, position);
    }

    public void bindPicture(@NonNull BaseViewHolder holder, int position) {
        // Uses the passed position, not the adapter position; a null item, such as a paged
        // placeholder, returns and leaves the row unchanged.
        PictureBean item = (PictureBean) getItem(position);

        if (item == null) {
            return;
        }

        SimpleDraweeView imgView = holder.findView(R.id.imgView);
        TextView tvId = holder.findView(R.id.tvId);



        tvId.setText(item.get_id());
        imgView.setImageURI(item.getUrl());
    }
}
