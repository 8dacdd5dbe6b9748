/*
 * Shows a list of brands from a plain list, one row per brand with logo, name and description,
 * using the base adapter's list storage and its view-holder lookup.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.BrandBean;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BrandSearchAdapter extends BaseAdapter<BrandBean> {
    public BrandSearchAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_brand_product_detail;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to BaseViewHolder, which relies on the base adapter creating holders
        // of that type from the layout above.
        bindBrandItem((BaseViewHolder) holder,position);
    }

    public void bindBrandItem(@NonNull BaseViewHolder holder, int position){

        // Reads the item at the holder's current adapter position rather than the passed position;
        // a null item leaves the row's views as they were.
        BrandBean data = getItem(holder.getAdapterPosition());
        if(data==null){
            return;
        }
        SimpleDraweeView iv_brand_pic = holder.findView(R.id.iv_brand_pic);
        iv_brand_pic.setImageURI(data.getGoods_brand_logo());
        TextView tv_brand_name = holder.findView(R.id.tv_brand_name);
        tv_brand_name.setText(data.getGoods_brand_name());

        TextView tv_description = holder.findView(R.id.tv_brand_description);
        tv_description.setText(data.getGoods_brand_desc());
    }

}
