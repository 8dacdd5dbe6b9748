/*
 * Shows goods in a paged list with the same product layout and binding as the plain goods list.
 * Diffing matches rows by goods key and treats contents as unchanged only when name, short name,
 * front picture and shown price are all equal.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenberen.culturalexpo.Base.BasePageListAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;

public class GoodPageListAdapter extends BasePageListAdapter<GoodEntity> {
    public GoodPageListAdapter() {
        // The callback is raw, so both methods cast their arguments to GoodEntity.
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return isSameItem((GoodEntity) oldItem,(GoodEntity) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return hasSameContents((GoodEntity) oldItem,(GoodEntity) newItem);
            }

            public boolean isSameItem(GoodEntity oldItem, GoodEntity newItem){
                // Identity calls equals on the old item's key, so that key must be non-null.
                return oldItem.getGoods_key().equals(newItem.getGoods_key());
            }

            public boolean hasSameContents(GoodEntity oldItem, GoodEntity newItem){
                // A null field on the old item throws inside the comparison; the exception is
                // caught and the pair counts as changed, so the row is rebound.
                try{
                    if(oldItem.getGoods_name().equals(newItem.getGoods_name())
                    && oldItem.getGoods_shortname().equals(newItem.getGoods_shortname())
                    && oldItem.getGoods_front_pic().equals(newItem.getGoods_front_pic())
                    && oldItem.getGoods_show_price().equals(newItem.getGoods_show_price()))
                    {
                        return true;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_product_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGoodItem((BaseViewHolder) holder,position);
    }

    public void bindGoodItem(@NonNull BaseViewHolder holder, int position){
        try{
            // Reads the item at the bind position; a null item returns early and leaves the row
            // unchanged.
            GoodEntity data = getItem(position);
            if(data == null){
                return;
            }
            ImageView ivProduct = holder.findView(R.id.ivProduct);
            TextView tvName = holder.findView(R.id.tvName);
            TextView tvSubName = holder.findView(R.id.tvSubName);
            TextView tvPrice = holder.findView(R.id.tvPrice);

            tvName.setText(data.getGoods_shortname());
            tvSubName.setText(data.getGoods_name());
            // The price keeps a space after the yuan sign, so "99" shows as "¥ 99".
            tvPrice.setText(String.format("¥ %s",data.getGoods_show_price()));

            // Picasso loads the picture with the context inherited from the base adapter.
            Picasso.with(context)
                    .load(data.getGoods_front_pic())
                    .into(ivProduct);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
