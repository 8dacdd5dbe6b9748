/*
 * Shows the user's orders as five pager pages, one for each of the first five OrderStatus values,
 * with a tab strip kept in step with the pager in both directions. initView sets up the back and
 * search buttons. initData reads the requested status from the Intent, builds one OrderFragment
 * per status, and opens on the page whose index equals that status's ordinal.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.ViewPagerFragmentAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Public.SearchNormalActivity;
import com.fenberen.culturalexpo.View.LtTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.vpOrder)
    ViewPager vpOrder;
    @BindView(R.id.tb_title)
    LtTabLayout tb_title;

    private OrderFragment.OrderStatus orderType = OrderFragment.OrderStatus.ALL;
    private ViewPagerFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        setTitle("我的订单");
        setTextDrawable(tvLeft,R.mipmap.list_nav_back,v -> finish());
        // The search action logs an analytics event, then opens the search screen with fromWhich
        // set to "order" so it knows it came from the order list.
        setTextDrawable(tvRight,R.mipmap.list_nav_search,v -> {
            MobclickAgent.onEvent(this, "Event_Search", "订单列表页");
            Intent intent = new Intent(this, SearchNormalActivity.class);
            intent.putExtra("fromWhich", "order");
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        topDivider.setVisibility(View.GONE);
        // The starting Intent must carry an OrderStatus under "OrderType", because
        // orderType.ordinal() is read at the end of this method.
        orderType = (OrderFragment.OrderStatus) getIntent().getSerializableExtra("OrderType");
        // Clearing the list keeps a repeated initData from adding a second set of pages.
        if (fragments.size() != 0) {
            fragments.clear();
        }
        OrderFragment.OrderStatus[] orderStatuses = OrderFragment.OrderStatus.values();
        // Takes the first five enum constants in declaration order. OrderStatus therefore needs at
        // least five values, and the starting status's ordinal must be below five to match a page;
        // for example, ordinal 2 opens the third page.
        for(int i=0;i<5;i++){
            fragments.add(OrderFragment.newInstance(orderStatuses[i]));
        }
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        vpOrder.setAdapter(pagerAdapter);
        vpOrder.setOffscreenPageLimit(1);
        // A tab tap moves the pager without animation. The page-change listener below does the
        // reverse and moves the tab highlight when the user swipes.
        tb_title.addOnTabSelectedListener(new LtTabLayout.TabSelectedListener(vpOrder) {
            @Override
            public void onTabSelected(LtTabLayout.Tab tab) {
                vpOrder.setCurrentItem(tab.getPosition(), false);
            }
        });
        vpOrder.addOnPageChangeListener(new LtTabLayout.TabLayoutOnPageChangeListener(tb_title));
        vpOrder.setCurrentItem(orderType.ordinal(), false);
    }

    @Override
    public void refreshOnResume() {

    }
}
