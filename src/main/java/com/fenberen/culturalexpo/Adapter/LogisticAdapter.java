/*
 * Renders a package's tracking records as a vertical timeline, one row per record in the list
 * passed to the constructor. Binding splits each record's accept time into a date label and a time
 * label. The row at position 0 gets the theme color and the logistics_com icon, and every other
 * row is grey with logistics_next. The connecting divider is hidden on the last row.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.LogisticBean;
import com.fenberen.culturalexpo.R;

import java.util.List;

/**
 * 物流适配器
 *
 */

public class LogisticAdapter extends BaseAdapter<LogisticBean.ExpressInfoBean> {
    /**
     * items is a raw List, and its elements are read back as ExpressInfoBean through getItem.
     */
    public LogisticAdapter(List items) {
        super(items);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_logistic_axis;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        LogisticBean.ExpressInfoBean expressInfoBean = getItem(holder.getAdapterPosition());
        // A null item returns early and leaves the recycled row's views unchanged.
        if (expressInfoBean == null) return;
        TextView tvDate = holder.findView(R.id.tvDate);
        TextView tvTime = holder.findView(R.id.tvTime);
        ImageView imgStatus = holder.findView(R.id.imgStatus);
        TextView tvAcceptStation = holder.findView(R.id.tvAcceptStation);
        View viewDivider = holder.findView(R.id.viewDivider);

        // getAcceptTime needs at least 16 characters: characters 5 through 10 become the date
        // label and characters 11 through 15 the time label. A shorter value throws
        // StringIndexOutOfBoundsException, and a null value throws NullPointerException.
        tvDate.setText(expressInfoBean.getAcceptTime().substring(5, 11));
        tvTime.setText(expressInfoBean.getAcceptTime().substring(11, 16));
        if (position == 0) {
            imgStatus.setImageResource(R.mipmap.logistics_com);
            tvDate.setTextColor(context.getResources().getColor(R.color.color_theme));
            tvTime.setTextColor(context.getResources().getColor(R.color.color_theme));
            tvAcceptStation.setTextColor(context.getResources().getColor(R.color.color_theme));
        } else {
            imgStatus.setImageResource(R.mipmap.logistics_next);
            tvDate.setTextColor(context.getResources().getColor(R.color.grey_999999));
            tvTime.setTextColor(context.getResources().getColor(R.color.grey_a9a9a9));
            tvAcceptStation.setTextColor(context.getResources().getColor(R.color.grey_a9a9a9));
        }
        tvAcceptStation.setText(expressInfoBean.getAcceptStation());

        // INVISIBLE keeps the divider's space in the layout, unlike GONE. With a single record,
        // position 0 is both the highlighted row and the last row, so it gets no divider.
        if (position == getItems().size() - 1) {
            viewDivider.setVisibility(View.INVISIBLE);
        } else
            viewDivider.setVisibility(View.VISIBLE);
    }

}
