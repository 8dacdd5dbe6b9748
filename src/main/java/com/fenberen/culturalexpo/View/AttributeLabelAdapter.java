/*
 * Renders attribute values as tappable labels in a RecyclerView and highlights at most one of
 * them. The selected label is drawn white on the theme background. Every other label has grey text
 * and a filled grey background when its stock value parses to zero or below, or an outlined grey
 * background otherwise. setSelectedPosition stores the chosen index and rebinds every row, so the
 * highlight moves in one step.
 */
package com.fenberen.culturalexpo.View;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.AttributeMenuBean;
import com.fenberen.culturalexpo.R;

import java.util.List;

//属性标签
class AttributeLabelAdapter extends BaseAdapter<AttributeMenuBean> {
    /**
     * -1 matches no row, so no label is highlighted until setSelectedPosition is called.
     */
    private int selectedLabelPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public AttributeLabelAdapter(List dataList) {
        super(dataList);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_attribute_label_view;
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        AttributeMenuBean bean = getItem(position);
        TextView tvLabel = holder.findView(R.id.tvLabel);
        tvLabel.setText(bean.getAttr_value_name());
        // Selection is checked before stock, so a selected label is drawn in theme colors even
        // when its stock is zero.
        if (selectedLabelPosition == position) {
            tvLabel.setTextColor(context.getResources().getColor(R.color.white_ffffff));
            tvLabel.setBackgroundResource(R.drawable.bg_corner_theme_color);
        } else {
            tvLabel.setTextColor(context.getResources().getColor(R.color.grey_666666));
            // The stock string is parsed as an integer: "0" or "-1" gives the filled grey
            // background, "3" gives the outline, and a null stock also gives the outline.
            if (bean.getGoods_salevlaue_store() != null && Integer.valueOf(bean.getGoods_salevlaue_store()) <= 0) {
                tvLabel.setBackgroundResource(R.drawable.bg_corner_grey_f0f0f0);
            } else {
                tvLabel.setBackgroundResource(R.drawable.bg_corner_stroke_grey_cccccc);
            }
        }
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        this.selectedLabelPosition = selectedPosition;
        // Every row is rebound so that the previously selected label also loses its highlight.
        notifyDataSetChanged();
    }
}
