/*
 * Shows first-level menu titles from a plain list and highlights the selected one by marking it
 * selected and drawing it in fake bold.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.MarketMergeEntity;

import java.util.List;

public class FirstMenuAdapter extends BaseAdapter<MarketMergeEntity> {
    /**
     * Index of the highlighted row; it starts at 0, so the first menu is highlighted before any
     * selection.
     */
    private int selectedMenuPosition = 0;
    public FirstMenuAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_first_menu_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((BaseViewHolder) holder,position);
    }

    public void bindMenuItem(@NonNull BaseViewHolder holder, int position){
        TextView tvFirstMenu = holder.findView(R.id.tvTitle);
        // The title comes from the first-level entity inside each merged market entity.
        tvFirstMenu.setText(getItem(position).marketFirstEntity.getGoods_classify_front_name());

        if (selectedMenuPosition == holder.getAdapterPosition()) {
            tvFirstMenu.setSelected(true);
            tvFirstMenu.getPaint().setFakeBoldText(true);
        } else {
            tvFirstMenu.setSelected(false);
            tvFirstMenu.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public void setSelectedPosition(int position) {
        selectedMenuPosition = position;
        // Rebinding every row clears the old highlight and sets the new one; for example, moving
        // from 0 to 2 unbolds row 0 and bolds row 2.
        notifyDataSetChanged();
    }
}
