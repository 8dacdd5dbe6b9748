/*
 * Lists the cart entries being confirmed for an order, one row per ShoppingCartListBean. Each row
 * shows the product image, name, spec text, sale price and quantity.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.OrderConfirmBean;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import javax.inject.Inject;

public class OrderConfirmAdapter extends BaseAdapter<OrderConfirmBean.ShoppingCartListBean> {
    /**
     * The javax.inject annotation lets an injector build this adapter, but only if it can supply
     * the List of entries.
     */
    @Inject
    public OrderConfirmAdapter(List items) {
        super(items);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_order_confirm;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        OrderConfirmBean.ShoppingCartListBean shoppingCartListBean = getItem(holder.getAdapterPosition());
        if (shoppingCartListBean == null) return;
        SimpleDraweeView draweeView = holder.findView(R.id.imgAttribute);
        TextView tvAttributeName = holder.findView(R.id.tvAttributeName);
        TextView tvAttributeStandard = holder.findView(R.id.tvAttributeStandard);
        TextView tvPrice = holder.findView(R.id.tvPrice);
        TextView tvAmount = holder.findView(R.id.tvAmount);

        // The image is loaded by Fresco from the picture URI string.
        draweeView.setImageURI(shoppingCartListBean.getGoods_front_pic());
        tvAttributeName.setText(shoppingCartListBean.getGoods_name());
        // TextUtils.isEmpty is true for both null and "", so either one means a single spec. For
        // example, name "红" with name2 "L" renders as "规格:红*L", while an empty name2 gives "规格:红".
        if (TextUtils.isEmpty(shoppingCartListBean.getAttr_value_name2())) {
            //单型号
            tvAttributeStandard.setText("规格:" + shoppingCartListBean.getAttr_value_name());
        } else {
            tvAttributeStandard.setText("规格:" + shoppingCartListBean.getAttr_value_name() + "*" + shoppingCartListBean.getAttr_value_name2());
        }
        // String concatenation turns a null price or count into the text "null" instead of
        // failing.
        tvPrice.setText("¥" + shoppingCartListBean.getGoods_salevlaue_price());
        tvAmount.setText("×" + shoppingCartListBean.getShopping_cart_nums());
    }
}
