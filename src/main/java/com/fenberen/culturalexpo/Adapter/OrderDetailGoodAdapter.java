/*
 * Binds one product row inside a package of the order detail screen, showing a DoGoodsBean's
 * image, name, spec, price and quantity. OrderDetailAdapter builds one of these per package from
 * that package's goods list and attaches the click listener that opens the product page.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.OrderDetailBean;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 子订单商品
 */
public class OrderDetailGoodAdapter extends BaseAdapter<OrderDetailBean.DoInfoBean.DoGoodsBean> {
    /**
     * The list passed here is the package's getDo_goods list. The parent's click handler uses
     * positions in this same list to look up the tapped good.
     */
    public OrderDetailGoodAdapter(List items) {
        super(items);
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_order_detail_goods;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }


    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        OrderDetailBean.DoInfoBean.DoGoodsBean doGoodsBean = getItem(holder.getAdapterPosition());
        // A null item returns early and leaves the row's views unchanged.
        if (doGoodsBean == null) return;
        SimpleDraweeView draweeView = holder.findView(R.id.imgAttribute);
        TextView tvAttributeName = holder.findView(R.id.tvAttributeName);
        TextView tvAttributeStandard = holder.findView(R.id.tvAttributeStandard);
        TextView tvPrice = holder.findView(R.id.tvPrice);
        TextView tvAmount = holder.findView(R.id.tvAmount);

        draweeView.setImageURI(doGoodsBean.getDo_goods_store_pic());
        tvAttributeName.setText(doGoodsBean.getDo_goods_store_name());
        // Only one attribute value is shown, with no second spec as in the cart confirmation row.
        // A null value, price or count is rendered as the text "null".
        tvAttributeStandard.setText("规格:" + doGoodsBean.getDo_goods_attr_value_name());
        tvPrice.setText("¥" + doGoodsBean.getDo_goods_price());
        tvAmount.setText("×" + doGoodsBean.getDo_goods_nums());


    }

}
