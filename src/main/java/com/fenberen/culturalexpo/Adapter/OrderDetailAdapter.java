/*
 * Shows an order split into packages, one row per DoInfoBean. Each row gets a package label
 * numbered from 1, a status text mapped from a string code, and a nested vertical list of that
 * package's goods driven by a new OrderDetailGoodAdapter. Tapping a good logs an analytics event
 * and opens ProductDetailActivity with the good's store key under "key".
 */
package com.fenberen.culturalexpo.Adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.OrderDetailBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.View.RecyclerDividerLine;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailAdapter extends BaseAdapter<OrderDetailBean.DoInfoBean> {
    public OrderDetailAdapter(List items) {
        super(items);
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_order_detail;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        OrderDetailBean.DoInfoBean doInfoBean = getItem(holder.getAdapterPosition());
        if (doInfoBean == null) return;

        RecyclerView rvGoods = holder.findView(R.id.mRecyclerView);
        TextView tvPackage = holder.findView(R.id.tvPackage);
        TextView tvStatus = holder.findView(R.id.tvStatus);
        // Every bind sets a new layout manager; the divider decoration is added to the nested list
        // once, on its first bind.
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        // The divider is built on every bind but is used only when the count check below passes.
        // Without that check, each rebind of a recycled row would stack another divider
        // decoration.
        RecyclerDividerLine divider = new RecyclerDividerLine(1);
        divider.setDividerPadding(DensityUtil.Converter.dp2px(holder.itemView.getContext(), 15), 0);
        divider.setSkipLastDivider(true);
        if (rvGoods.getItemDecorationCount() == 0) rvGoods.addItemDecoration(divider);
        // A fresh nested adapter on each bind replaces whatever goods the recycled row showed
        // before.
        OrderDetailGoodAdapter orderDetailGoodAdapter = new OrderDetailGoodAdapter(doInfoBean.getDo_goods());
        rvGoods.setAdapter(orderDetailGoodAdapter);
        // goodPosition indexes doInfoBean.getDo_goods(), which is the same list passed to the nested
        // adapter.
        orderDetailGoodAdapter.setOnItemClickListener((view, goodPosition) -> {
            // Records the Umeng event Event_Product_Detail, with 订单详情 as its value, before the
            // activity starts.
            MobclickAgent.onEvent(context, "Event_Product_Detail", "订单详情");
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("key", doInfoBean.getDo_goods().get(goodPosition).getDo_goods_store_key());
            context.startActivity(intent);
        });

        // This uses the bound position, so the first package reads 包裹1 and the third reads 包裹3.
        tvPackage.setText("包裹" + (position + 1));
        // A switch on a String compares with equals, so a null status throws NullPointerException.
        // A code outside "0" to "6" matches no case and leaves tvStatus with whatever text the
        // recycled view already held.
        switch (doInfoBean.getDo_status()) {
            case "0":
                tvStatus.setText("待付款");
                break;
            case "1":
                tvStatus.setText("待发货");
                break;
            case "2":
                tvStatus.setText("已发货");
                break;
            case "3":
                tvStatus.setText("已收货");
                break;
            case "4":
                tvStatus.setText("拒绝收货，退回中");
                break;
            case "5":
                tvStatus.setText("退回已经入库");
                break;
            case "6":
                tvStatus.setText("已取消");
                break;
        }

    }
}
