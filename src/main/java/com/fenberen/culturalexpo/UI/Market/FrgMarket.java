/*
 * Shows the market's two-level category menu: a vertical list of first-level classifies and a
 * three-column grid of the second-level classifies for the chosen entry. initView injects the view
 * model, starts the first-level fetch and wires two observers. The first observer fetches
 * second-level data for index 0 whenever non-empty first-level data arrives. The second receives
 * the merged first-plus-second lists and refreshes both adapters. selectedPosition is shared
 * between the click handler and the merged observer, so a refresh keeps the grid on the chosen
 * entry.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.FirstMenuAdapter;
import com.fenberen.culturalexpo.Adapter.SecondMenuAdapter;
import com.fenberen.culturalexpo.Base.BaseFragment;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.MarketMergeEntity;
import com.fenberen.culturalexpo.Room.entity.MarketSecondEntity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.inject.MarketInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class FrgMarket extends BaseFragment {

    @Inject
    MarketViewModel marketViewModel;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.rvFirstMenu)
    RecyclerView rvFirstMenu;
    @BindView(R.id.rvSecondMenu)
    RecyclerView rvSecondMenu;

    private FirstMenuAdapter firstMenuAdapter;
    private SecondMenuAdapter secondMenuAdapter;
    private Context context;
    /**
     * Index of the chosen first-level entry. It starts at 0 to match the default fetch of the
     * first classify, and the merged observer reads it to pick which second-level list to show.
     */
    private int selectedPosition = 0;
    /**
     * Latest merged list from the view model; each entry pairs a first-level entity with its
     * second-level entities. It stays null until the merged observer first fires with a non-null
     * list.
     */
    private List<MarketMergeEntity> mergeEntities;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_view;
    }


    @Override
    protected void initView() {
        // Injection has to come before any use of marketViewModel below, or that field is still
        // null.
        MarketInjectorImpl.create().injectMarket(this);
        context = getContext();
        
        // Only starts the load; results come back through the LiveData observers registered
        // further down.
        marketViewModel.fetchMarketFirst(context);

        // Created empty; items arrive later through setItems in the merged observer.
        firstMenuAdapter = new FirstMenuAdapter(null);
        rvFirstMenu.setAdapter(firstMenuAdapter);
        rvFirstMenu.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvFirstMenu.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(context, 1),DensityUtil.Converter.dp2px(context, 13)));
        firstMenuAdapter.setOnItemClickListener((v, position) -> {
            firstMenuAdapter.setSelectedPosition(position);
            selectedPosition = position;
            // Shows the cached second-level list for the clicked entry at once, then asks for
            // fresh data; the reply reaches the merged observer, which uses the same
            // selectedPosition to refresh this entry.
            secondMenuAdapter.setItems(mergeEntities.get(selectedPosition).marketSecondEntities);
            marketViewModel.fetchMarketSecond(context, firstMenuAdapter.getItem(position).marketFirstEntity.getGoods_classify_front_key());
        });

        marketViewModel.getFirstClassifies().observe(this, firstEntities -> {
            // Null or empty lists are ignored; any other list triggers a second-level fetch for
            // its entry at index 0, matching the initial selectedPosition.
            if (firstEntities == null || firstEntities.isEmpty()) return;
            //默认选中第一个商品
            marketViewModel.fetchMarketSecond(context, firstEntities.get(0).getGoods_classify_front_key());
        });

        secondMenuAdapter = new SecondMenuAdapter(null);
        rvSecondMenu.setAdapter(secondMenuAdapter);
        // The three columns here match the span count given to the spacing decoration on the next
        // line.
        rvSecondMenu.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        rvSecondMenu.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.Converter.dp2px(context, 15), true));
        secondMenuAdapter.setOnItemClickListener((view, position) -> {
            MarketSecondEntity secondEntity = secondMenuAdapter.getItem(position);
            // A missing item or an empty front key opens nothing.
            if (secondEntity == null || "".equals(secondEntity.getGoods_classify_front_key())) return;
            Intent intent = new Intent(context, GoodListActivity.class);
            // GoodListActivity reads this value back under the same "key" name.
            intent.putExtra("key", secondEntity.getGoods_classify_front_key());
            context.startActivity(intent);
        });

        // The lambda parameter shadows the field of the same name, so FrgMarket.this is needed to
        // reach the field.
        marketViewModel.getMergedClassifies().observe(this,mergeEntities->{
            if (mergeEntities != null){
                FrgMarket.this.mergeEntities = mergeEntities;
                firstMenuAdapter.setItems(FrgMarket.this.mergeEntities);
                // Bounds check on the shared index: with selectedPosition 2, a list of 3 entries
                // passes (3 >= 3) and shows entry 2's second-level list, while a list of 2 entries
                // clears the grid instead.
                if (FrgMarket.this.mergeEntities.size() >= selectedPosition+1){
                    secondMenuAdapter.setItems(FrgMarket.this.mergeEntities.get(selectedPosition).marketSecondEntities);
                }else {
                    secondMenuAdapter.setItems(null);
                }
            }

        });
    }

    @OnClick({R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // Logs a search event tagged as entered from the market before opening the search
                // screen.
                MobclickAgent.onEvent(getActivity(), "Event_Search", "集市进入");
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }
}
