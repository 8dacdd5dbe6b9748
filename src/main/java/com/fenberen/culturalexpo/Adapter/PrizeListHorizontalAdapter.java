/*
 * Binds a list of prizes, given at construction to BaseAdapter, to horizontal rows showing name,
 * logo and description. The item is read by the holder's current adapter position, and a null item
 * returns without changing the row.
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
 * Adapter for viewing prizeList.
 */
public class PrizeListHorizontalAdapter extends BaseAdapter<PrizeEntity> {

    public PrizeListHorizontalAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_prize_horizontal_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHorizontalPrize((BaseViewHolder) holder, position);
    }

    public void bindHorizontalPrize(@NonNull BaseViewHolder holder, int position) {
        PrizeEntity item = getItem(holder.getAdapterPosition());

        if (item == null) {
            return;
        }

        // All three fields are written without an emptiness check, so nothing from a recycled
        // row's earlier prize carries over.
        TextView tv_prize_name = holder.findView(R.id.tv_prize_name);
        tv_prize_name.setText(item.getPrize_name());

        SimpleDraweeView iv_prize_pic = holder.findView(R.id.iv_prize_pic);
        iv_prize_pic.setImageURI(item.getPrize_logo());

        TextView tv_prize_description = holder.findView(R.id.tv_prize_description);
        tv_prize_description.setText(item.getPrize_dec());
    }
}
