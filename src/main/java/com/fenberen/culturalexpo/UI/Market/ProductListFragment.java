/*
 * Shows the goods of one category in a two-column grid filled from a paged query, and opens the
 * product detail screen when a cell is tapped. newInstance stores the category key in the
 * arguments. initView reads the key, injects the view model, wires the adapter and grid, then
 * subscribes to the query's results.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.GoodPageListAdapter;
import com.fenberen.culturalexpo.Base.BaseFragment;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.inject.MarketInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * view:
 * 商品集合展示页面
 */
public class ProductListFragment extends BaseFragment {
    /**
     * Filled by MarketInjectorImpl inside initView, not at construction, so it is usable only
     * after that call.
     */
    @Inject
    MarketViewModel viewModel;


    @BindView(R.id.rvRecyclerView)
    RecyclerView rvProduct;
    /**
     * Replaced in initView by the value from the arguments.
     */
    private String categoryKey = "";
    private GoodPageListAdapter adapter = null;


    /**
     * The key travels in the arguments, so a fragment the system re-creates keeps it.
     */
    public static ProductListFragment newInstance(String key)
    {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 商品展示（2列，间距15）的RecyclerView
     * 和viewModel查询并展示
     */
    @Override
    protected void initView() {
        // Requires arguments set by newInstance; without them getArguments() returns null and this
        // line throws.
        categoryKey = getArguments().getString("key");
        MarketInjectorImpl.create().injectProductListFragment(this);
        adapter = new GoodPageListAdapter();

        // A tap on a position with no item does nothing. Otherwise the detail screen gets the
        // goods key and front picture URL as extras, and tvProductName in the tapped cell animates
        // as the shared element named productDetail.
        adapter.setOnItemClickListener((itemView,position)-> {
            GoodEntity data = adapter.getItem(position);
            if (data != null){
                MobclickAgent.onEvent(getBaseActivity(), "Event_Product_Detail", "商品列表页进入");
                Intent intent = new Intent(getBaseActivity(), ProductDetailActivity.class);
                intent.putExtra("key", data.getGoods_key());
                intent.putExtra("frontPicUrl", data.getGoods_front_pic());
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getBaseActivity(), itemView.findViewById(R.id.tvProductName), "productDetail");
                ActivityCompat.startActivity(getBaseActivity(), intent, options.toBundle());
            }
        });

        // Two columns; the decoration gets the same column count and a 15 dp gap converted to
        // pixels for the current screen density.
        rvProduct.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvProduct.addItemDecoration(new GridSpacingItemDecoration(2,
                DensityUtil.Converter.dp2px(getContext(), 15), true));
        rvProduct.setAdapter(adapter);


        // If injection left viewModel null, no query runs and the grid stays empty.
        if (viewModel != null) {
            // Only the category key is given; the other six arguments are empty strings. Observing
            // with this fragment as owner ties delivery to its lifecycle, and each new list
            // replaces the previous one through submitList.
            viewModel.searchGoodsPaged(categoryKey,
                    "", "", "", "", "", "").observe(this,
                            list->adapter.submitList(list));

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_view;
    }
}
