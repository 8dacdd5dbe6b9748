/*
 * Shows the user's saved products in a two-column paged grid. initData injects the view model,
 * then builds the adapter, the item-click handler and a StatusView that switches between the grid
 * and an empty view. On every resume, refreshOnResume loads the collection for the stored UUID.
 * StatusObserver updates the status view and the adapter receives the new paged list. Tapping an
 * item opens the product detail for its goods key. The empty view's action asks MainActivity to
 * select tab index 1.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.arch.paging.PagedList;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.CollectionAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.CollectionBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.View.StatusView;
import com.fenberen.culturalexpo.ViewModel.ProductViewModel;
import com.fenberen.culturalexpo.callback.StatusObserver;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class CollectionActivity extends BaseActivity {

    @Inject
    ProductViewModel productViewModel;
    @BindView(R.id.rvRecyclerView)
    RecyclerView rvCollection;

    private StatusView statusView;
    private CollectionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public void initData() {
        // Must run before the adapter is built, because the adapter is given productViewModel and
        // would otherwise receive null.
        ActivityInjector.create().injectCollection(this);

        rvCollection.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CollectionAdapter(productViewModel);
        rvCollection.setAdapter(adapter);
        // The span count of 2 matches the GridLayoutManager; the 15dp spacing is converted to
        // pixels for this screen's density.
        rvCollection.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.Converter.dp2px(this, 15), true));
        adapter.setOnItemClickListener((v, position) -> {
            // The item is null-checked because a paged list can hand out positions whose data is
            // not loaded yet.
            CollectionBean bean = adapter.getItem(position);
            if (bean != null) {
                // The analytics event is recorded before the detail screen is started.
                MobclickAgent.onEvent(this, "Event_Product_Detail", "商品收藏");
                Intent intent = new Intent(CollectionActivity.this, ProductDetailActivity.class);
                intent.putExtra("key", bean.getGoods_key());
                startActivity(intent);
            }
        });

        // statusView must exist before refreshOnResume runs, because the observer created there is
        // built around it.
        statusView = new StatusView(this);
        View empty = View.inflate(this, R.layout.layout_empty_view, null);
        ((ImageView) empty.findViewById(R.id.ivEmpty)).setImageResource(R.mipmap.img_kong_com);
        ((TextView) empty.findViewById(R.id.tvTip)).setText("你暂时没有喜欢的商品！");
        ((TextView) empty.findViewById(R.id.tvAction)).setText("逛逛集市");
        // The action text is routed to the same onViewClicked that the binding uses, and that
        // method filters on the tvAction id.
        empty.findViewById(R.id.tvAction).setOnClickListener(this::onViewClicked);
        statusView.setContentView(rvCollection);
        statusView.setEmptyView(empty);
    }

    @Override
    public void refreshOnResume() {
        // Each resume requests a fresh LiveData for the stored UUID, or for an empty string if no
        // UUID is stored, and observes it for this activity's lifecycle.
        productViewModel.loadCollections(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""))
                .observe(this, new StatusObserver<PagedList<CollectionBean>>(statusView) {
                    @Override
                    public void onChanged(@Nullable PagedList<CollectionBean> collectionBeans) {

                        // The base observer updates the status view first, so the empty or content
                        // view is chosen before the list reaches the adapter.
                        super.onChanged(collectionBeans);
                        adapter.submitList(collectionBeans);
                    }


                });
    }

    @Override
    public void initView() {
        setTitle("商品收藏");
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> finish());
    }


    /**
     * No ids are given, so the binding class attaches this handler to the root view. The id check
     * keeps root clicks from doing anything.
     */
    @OnClick
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tvAction) {
            Intent intent = new Intent();
            // The broadcast carries a tab index of 1 for whichever receiver handles this action.
            // CLEAR_TOP then brings an existing MainActivity forward and finishes the activities
            // above it.
            intent.setAction("type_tab_select");
            intent.putExtra("tab_select_index", 1);
            sendBroadcast(intent);
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }
}
