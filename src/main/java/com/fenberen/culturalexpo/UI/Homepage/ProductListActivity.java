/*
 * Shows a two-column paged grid of goods, filtered by optional ip and brand values taken from the
 * launching intent. initData injects the MarketViewModel, reads the two extras and then calls
 * setupList. setupList builds the adapter, requests a paged search from the view model and submits
 * each new PagedList to the adapter. Tapping a loaded item opens ProductDetailActivity with that
 * item's goods key.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.GoodPageListAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.inject.MarketInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;

import javax.inject.Inject;

/**
 * 商品列表
 */

public class ProductListActivity extends BaseActivity {
    @Inject
    MarketViewModel marketViewModel;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    /**
     * Filters read from the intent in initData. They fall back to an empty string, so the search
     * never receives null for these two arguments.
     */
    private String ip = "";
    private String brand = "";

    @Override
    public void initData() {
        // This must run before setupList, which dereferences marketViewModel.
        MarketInjectorImpl.create().injectProductList(this);
        ViewCompat.setNestedScrollingEnabled(rvProduct, false);
        ip = getIntent().getStringExtra("key_ip");
        if (ip == null)
            ip = "";
        brand = getIntent().getStringExtra("key_brand");
        if (brand == null)
            brand = "";
        setupList();
    }

    private void setupList() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvProduct.setLayoutManager(manager);
        GoodPageListAdapter adapter = new GoodPageListAdapter();
        rvProduct.setAdapter(adapter);
        // The first argument, 2, matches the span count above. The spacing is 15 dp converted to
        // pixels for this screen's density.
        rvProduct.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.Converter.dp2px(this, 15), true));
        adapter.setOnItemClickListener((view, position) -> {
            GoodEntity bean = adapter.getItem(position);
            // A null item ends the tap with no navigation.
            if (null != bean) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                // The detail screen receives only the goods key, under the extra name "key".
                intent.putExtra("key", bean.getGoods_key());
                startActivity(intent);
            }
        });
        // Only brand (third argument) and ip (fifth) carry values; the other five are empty
        // strings. Observing with this activity as owner stops updates once it is destroyed.
        marketViewModel.searchGoodsPaged("", "", brand, "", ip, "", "")
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        onPagedListChanged((PagedList) o);
                    }

                    // Each emitted PagedList replaces the adapter's current one.
                    public void onPagedListChanged(@Nullable PagedList<GoodEntity> pagedList) {
                        adapter.submitList(pagedList);
                    }
        });
    }

    /**
     * Left empty: the list is wired once in initData and is not reloaded on resume.
     */
    @Override
    public void refreshOnResume() {

    }

    @Override
    public void initView() {
        setTitle("全部商品");
        // Puts the back icon on tvLeft and passes a lambda that closes the screen.
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> finish());
    }

    /**
     * Reached through the view binding's tvLeft listener; other ids match no case and do nothing.
     */
    @OnClick({R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }
}
