/*
 * Lists IPs in a tab pager. A leading tab backed by one IpListFragment shows at once. When the IP
 * classifications arrive, the tabs and fragments are rebuilt as that leading tab plus one tab and
 * one fragment per classification, each fragment filtered by the classification key. The title
 * bar's icons close the screen or open search.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.ViewPagerFragmentAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.IpClassifyBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Market.SearchActivity;
import com.fenberen.culturalexpo.View.LtTabLayout;
import com.fenberen.culturalexpo.ViewModel.IpViewModel;
import com.fenberen.culturalexpo.inject.IpInjectorImpl;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IPListActivity extends BaseActivity {


    @BindView(R.id.vpIp)
    ViewPager vpIp;
    @BindView(R.id.tb_title)
    LtTabLayout tb_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ip_view;
    }

    @Inject
    IpViewModel ipViewModel;
    private ViewPagerFragmentAdapter mAdapter;

    @Override
    public void initData() {
        IpInjectorImpl.create().injectIpList(this);
        topDivider.setVisibility(View.GONE);
        // Two-way sync: selecting a tab moves the pager, and swiping the pager selects the tab.
        tb_title.addOnTabSelectedListener(new LtTabLayout.TabSelectedListener(vpIp));
        vpIp.addOnPageChangeListener(new LtTabLayout.TabLayoutOnPageChangeListener(tb_title));

        tb_title.addTab(tb_title.newTab().setText("全部"));
        // One instance is reused in every rebuild, so the leading tab keeps the same fragment
        // after the classification update.
        IpListFragment fragment = IpListFragment.newInstance("");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);

        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),
                fragments);
        vpIp.setAdapter(mAdapter);

        // Each emission replaces all tabs and fragments. Null classifications are skipped for
        // both, so tab index i always matches fragment index i. A null list keeps the initial
        // single tab.
        ipViewModel.fetchIpClassify(this).observe(this, data -> {
            if (data == null) {
                return;
            }
            tb_title.removeAllTabs();
            fragments.clear();

            tb_title.addTab(tb_title.newTab().setText("全部"));
            fragments.add(fragment);

            for (int i = 0; i < data.size(); i++) {
                IpClassifyBean bean = data.get(i);
                if (bean != null) {
                    tb_title.addTab(tb_title.newTab().setText(bean.getIpclass_name()));
                    fragments.add(IpListFragment.newInstance(bean.getIpclass_key()));
                }
            }

            // A new adapter is set so the pager picks up the new fragment count.
            mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),
                    fragments);
            vpIp.setAdapter(mAdapter);
        });
    }

    @Override
    public void initView() {
        // tvLeft and tvRight come from the base activity's title bar.
        setTitle("IP");

        setTextDrawable(tvLeft, R.mipmap.list_nav_back, (view) -> {
            this.finish();
        });
        setTextDrawable(tvRight, R.mipmap.list_nav_search, (view) -> {
            MobclickAgent.onEvent(this,"Event_Search","IP列表页进入");
            startActivity(new Intent(this, SearchActivity.class));
        });
    }

    @Override
    public void refreshOnResume() {

    }


}
