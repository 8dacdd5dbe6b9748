/*
 * Binds a list of prizes, given at construction to BaseAdapter, to home-page rows showing each
 * prize's name and logo. The item is read by the holder's current adapter position, and a null
 * item leaves the row as it was.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter for viewing prizeList on home page.
 */
public class PrizeListHomePageAdapter extends BaseAdapter<PrizeEntity> {

    public PrizeListHomePageAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_homepage_awards_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAward((BaseViewHolder) holder, position);
    }

    public void bindAward(@NonNull BaseViewHolder holder, int position) {
        PrizeEntity item = getItem(holder.getAdapterPosition());

        if (item == null) {
            return;
        }

        TextView tvAwardName = holder.findView(R.id.tvAwardName);
        // Name and logo are set without an emptiness check, unlike the paged prize adapter, so an
        // empty value replaces what a recycled row showed.
        tvAwardName.setText(item.getPrize_name());

        SimpleDraweeView sdv = holder.findView(R.id.ivAwardPic);
        sdv.setImageURI(item.getPrize_logo());
    }
}
