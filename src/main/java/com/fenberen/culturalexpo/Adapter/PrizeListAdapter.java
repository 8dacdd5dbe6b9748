/*
 * Binds paged prize entities to rows that show a logo, name and description. Prizes match by prize
 * key, but contents are never reported equal, so every matched prize is rebound on each update.
 * Each field is written only when non-empty, so for an empty field a recycled row keeps the value
 * of the prize bound before.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BasePageListAdapter;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Adapter for viewing prizeList.
 */
public class PrizeListAdapter extends BasePageListAdapter<PrizeEntity> {

    public PrizeListAdapter() {
        super(new DiffUtil.ItemCallback<PrizeEntity>() {
            @Override
            public boolean areItemsTheSame(@NonNull PrizeEntity oldItem, @NonNull PrizeEntity newItem) {
                return isSamePrize(oldItem, newItem);
            }

            private boolean isSamePrize(@NonNull PrizeEntity oldItem, @NonNull PrizeEntity newItem) {
                return oldItem.getPrize_key().equals(newItem.getPrize_key());
            }

            @Override
            public boolean areContentsTheSame(@NonNull PrizeEntity oldItem, @NonNull PrizeEntity newItem) {
                return isSameContent(oldItem, newItem);
            }

            private boolean isSameContent(@NonNull PrizeEntity oldItem, @NonNull PrizeEntity newItem) {
                return false;
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_prize_view;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires the created holder to be an OrderViewHolder; its countdown field is
        // never touched for prizes.
        bindPrize((OrderViewHolder) holder, position);
    }

    public void bindPrize(@NonNull OrderViewHolder holder, int position) {
        // Reads the item by the holder's current adapter position; a null item returns before any
        // view is touched.
        PrizeEntity prizeEntity = getItem(holder.getAdapterPosition());

        if (prizeEntity == null) {
            return;
        }

        //图片
        SimpleDraweeView sdvPrize = holder.findView(R.id.sdvPrize);
        if (!TextUtils.isEmpty(prizeEntity.getPrize_logo())){
            sdvPrize.setImageURI(prizeEntity.getPrize_logo());
        }

        //标题
        TextView tvPrizeName = holder.findView(R.id.tvPrizeName);
        if (!TextUtils.isEmpty(prizeEntity.getPrize_name())){
            tvPrizeName.setText(prizeEntity.getPrize_name());
        }

        //描述
        TextView tvPrizeDes = holder.findView(R.id.tvPrizeDes);
        if (!TextUtils.isEmpty(prizeEntity.getPrize_dec())){
            tvPrizeDes.setText(prizeEntity.getPrize_dec());
        }
    }
}
