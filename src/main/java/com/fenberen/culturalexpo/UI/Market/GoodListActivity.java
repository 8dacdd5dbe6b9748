/*
 * Shows the goods of one classify and its sibling classifies as swipeable pages with a matching
 * tab strip. initData reads the classify key from the launching intent, builds an empty pager,
 * links tabs and pager in both directions, and asks the view model for the sibling classifies. The
 * callback then rebuilds the tabs and creates one ProductListFragment per sibling, and jumps to
 * the page whose key matches. initView only wires the back and search buttons.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.ViewPagerFragmentAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.MarketFirstEntity;
import com.fenberen.culturalexpo.View.LtTabLayout;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.inject.MarketInjectorImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GoodListActivity extends BaseActivity {
    @Inject
    MarketViewModel marketViewModel;

    @BindView(R.id.tb_title)
    LtTabLayout tbTitle;

    @BindView(R.id.vpProducts)
    ViewPager vpProducts;


    private ViewPagerFragmentAdapter pagerAdapter;
    /**
     * Shared with pagerAdapter: the list is refilled in place rather than replaced, so the adapter
     * sees the new pages after notifyDataSetChanged.
     */
    private List<Fragment> fragments;
    /**
     * Replaced in initData by the "key" extra, which is null when the launching intent has none.
     */
    private String classifyKey = "";

    @Override
    public void initData() {
        MarketInjectorImpl.create().injectGoodList(this);
        classifyKey = getIntent().getStringExtra("key");
        fragments = new ArrayList<>();
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        vpProducts.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so nearby product lists are not
        // rebuilt on every swipe.
        vpProducts.setOffscreenPageLimit(2);

        // Two listeners keep tabs and pages in step: picking a tab moves the pager, and swiping
        // moves the tab.
        tbTitle.addOnTabSelectedListener(new LtTabLayout.TabSelectedListener(vpProducts));
        vpProducts.addOnPageChangeListener(new LtTabLayout.TabLayoutOnPageChangeListener(tbTitle));

        marketViewModel.fetchSameLineClassify(this, classifyKey, (resultCode, resultMsg, response) -> {
            if (response == null) return;
            // The title comes from the parent of the requested classify, not the classify itself.
            setTitle(response.getClassify_info().getClassify_parent_name());
            List<MarketFirstEntity> classifies = response.getSamegrade_classify();
            if (classifies == null) return;
            List<ProductListFragment> newlist = new ArrayList<>();
            // Tabs are rebuilt from scratch so each callback leaves exactly one tab per classify,
            // in the same order as the pages.
            tbTitle.removeAllTabs();
            // Stays 0 when no classify matches classifyKey; if several match, the last one wins.
            int selectedPosition = 0;

            for (int i = 0; i < classifies.size(); i++) {
                MarketFirstEntity firstEntity = classifies.get(i);
                // The comparison is called on the entity's key, so a null classifyKey never
                // matches.
                if (firstEntity.getGoods_classify_front_key().equals(classifyKey)) {
                    selectedPosition = i;
                }
                LtTabLayout.Tab tab = tbTitle.newTab().setText(firstEntity.getGoods_classify_front_name());
                tbTitle.addTab(tab);
                newlist.add(ProductListFragment.newInstance(firstEntity.getGoods_classify_front_key()));
            }
            // Clearing and refilling the shared list, then notifying, swaps the pages without
            // creating a new adapter.
            fragments.clear();
            fragments.addAll(newlist);
            pagerAdapter.notifyDataSetChanged();

            // With classifies A, B and C and classifyKey equal to B's key, selectedPosition is 1.
            // The pager opens on B without a scroll animation, and the tab strip highlights B.
            vpProducts.setCurrentItem(selectedPosition, false);
            tbTitle.selectTab(selectedPosition);
        });
    }

    @Override
    public void initView() {
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, (View view) -> {
            finish();
        });
        setTextDrawable(tvRight, R.mipmap.list_nav_search, (View view) -> {
            startActivity(new Intent(this, SearchActivity.class));
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_list;
    }

    @Override
    public void refreshOnResume() {

    }

}
