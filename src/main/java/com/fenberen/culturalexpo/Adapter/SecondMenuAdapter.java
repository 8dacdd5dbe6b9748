/*
 * Binds a list of second-level market categories to rows that show each category's front name and
 * front image.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.MarketSecondEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SecondMenuAdapter extends BaseAdapter<MarketSecondEntity> {

    public SecondMenuAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_seconde_menu_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMenu((BaseViewHolder) holder, position);
    }

    public void bindMenu(@NonNull BaseViewHolder holder, int position) {
        // Reads the item by the position passed to onBindViewHolder rather than the holder's
        // adapter position; a null item returns and leaves the recycled row's old title and image
        // in place.
        MarketSecondEntity item = getItem(position);

        if (item == null) {
            return;
        }

        TextView tvTitle = holder.findView(R.id.tvTitle);
        tvTitle.setText(item.getGoods_classify_front_name());

        SimpleDraweeView sdvImg = holder.findView(R.id.sdvImg);
        sdvImg.setImageURI(item.getGoods_classify_front_image());
    }
}
