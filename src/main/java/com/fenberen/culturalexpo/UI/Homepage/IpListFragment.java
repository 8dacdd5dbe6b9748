/*
 * Shows a three-column grid of IPs for one classification key taken from the fragment arguments.
 * The grid is fed by paged LiveData from the IP view model, and a tap opens the IP detail page
 * with the tapped IP's key.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.LiveData;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.IPListAdapter;
import com.fenberen.culturalexpo.Base.BaseFragment;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.ViewModel.IpViewModel;
import com.fenberen.culturalexpo.inject.IpInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import javax.inject.Inject;

/**
 * Ip列表Fragment
 */

public class IpListFragment extends BaseFragment {


    @BindView(R.id.rvIp)
    RecyclerView rvIp;

    private String ipClassKey;

    @Inject
    IpViewModel ipViewModel;

    /**
     * Stores the key in the arguments bundle so it is restored if the system recreates the
     * fragment; IPListActivity passes an empty string for its leading tab.
     */
    public static IpListFragment newInstance(String key) {
        IpListFragment fragment = new IpListFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ip_content_view;
    }

    @Override
    protected void initView() {
        // getArguments is assumed non-null, which holds when the fragment is built through
        // newInstance.
        ipClassKey = getArguments().getString("key");
        IpInjectorImpl.create().injectIpListFragment(this);
        ViewCompat.setNestedScrollingEnabled(rvIp, false);
        IPListAdapter ipListAdapter = new IPListAdapter();
        rvIp.setAdapter(ipListAdapter);
        rvIp.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, DensityUtil.Converter.dp2px(Objects.requireNonNull(getActivity()), 15), false);
        // Only one decoration is ever added, even if initView runs again on the same RecyclerView,
        // so spacing does not stack.
        if (rvIp.getItemDecorationCount() <= 0) {
            rvIp.addItemDecoration(decoration);
        }

        ipListAdapter.setOnItemClickListener((view, layoutPosition) -> {
            // Exceptions while reading the item or starting the activity are printed and
            // swallowed, so a failing tap does nothing instead of crashing.
            try {
                IpEntity ip = ipListAdapter.getItem(layoutPosition);
                if (ip != null) {
                    MobclickAgent.onEvent(getBaseActivity(),"Event_IP_Detail","IP列表页进入");
                    Intent intent = new Intent(getContext(), IPDeatilActivity.class);
                    intent.putExtra("key", ip.getIp_key());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // If injection left the view model null, nothing is observed and the grid stays empty.
        if (ipViewModel != null) {
            LiveData<PagedList<IpEntity>> ips = ipViewModel.fetchIpPages(ipClassKey);
            // Each new PagedList goes straight to the adapter's submitList.
            ips.observe(this, ipListAdapter::submitList);
        }
    }

}
