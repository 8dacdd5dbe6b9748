/*
 * Shows goods from a plain list, each with its short name as title, its full name below, a yuan
 * price and a picture loaded by Picasso.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;

import java.util.List;

public class GoodListAdapter extends BaseAdapter<GoodEntity> {
    public GoodListAdapter(List list) {
        super(list);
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
        // Any exception during binding is caught and printed, so one bad row does not stop the
        // list.
        try{
            // Reads the item at the bind position; a null item returns early.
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
            // A space follows the yuan sign, so "99" shows as "¥ 99".
            tvPrice.setText(String.format("¥ %s",data.getGoods_show_price()));

            // Picasso loads the front picture using the context inherited from BaseAdapter.
            Picasso.with(context)
                    .load(data.getGoods_front_pic())
                    .into(ivProduct);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
