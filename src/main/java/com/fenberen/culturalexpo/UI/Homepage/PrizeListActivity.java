/*
 * Shows prizes as a vertical paged list with 10dp spacing, fed from the prize view model's paged
 * LiveData into the adapter. Tapping a prize opens PrizeDetailActivity with its key. The title bar
 * offers back and a search screen marked with fromWhich set to prize. The resume hook asks the
 * view model to load prizes with two empty arguments.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.PrizeListAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.UI.Market.PrizeDetailActivity;
import com.fenberen.culturalexpo.UI.Public.SearchNormalActivity;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.ViewModel.PrizeViewModel;
import com.fenberen.culturalexpo.inject.PrizeInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 大奖列表
 */

public class PrizeListActivity extends BaseActivity {

    @Inject
    PrizeViewModel prizeViewModel;
    @BindView(R.id.rvPrize)
    RecyclerView rvPrize;
    private PrizeListAdapter adapter;

    @Override
    public void initView() {
        setTitle("设计大奖");

        setTextDrawable(tvLeft, R.mipmap.list_nav_back, view -> {
            PrizeListActivity.this.finish();
        });

        setTextDrawable(tvRight, R.mipmap.list_nav_search, view -> {
            MobclickAgent.onEvent(this,"Event_Search","大奖列表页进入");
            Intent intent = new Intent(this, SearchNormalActivity.class);
            intent.putExtra("fromWhich", "prize");
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        // Injection must run before prizeViewModel is used below.
        PrizeInjectorImpl.create().injectPrizeList(this);
        ViewCompat.setNestedScrollingEnabled(rvPrize, false);
        adapter = new PrizeListAdapter();
        rvPrize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPrize.setAdapter(adapter);
        LinearSpacingItemDecoration decoration = new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 10), DensityUtil.Converter.dp2px(this, 10));
        rvPrize.addItemDecoration(decoration);

        // The raw Observer casts each value to a PagedList and passes it, even when null, to
        // submitList.
        prizeViewModel.getPrizePages().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onPrizesLoaded((PagedList<PrizeEntity>) o);
            }

            public void onPrizesLoaded(@Nullable PagedList<PrizeEntity> data) {
                adapter.submitList(data);
            }
        });

        // Taps on a null item are ignored.
        adapter.setOnItemClickListener((view, layoutPosition) -> {
            PrizeEntity prize = adapter.getItem(layoutPosition);
            if (prize != null) {
                MobclickAgent.onEvent(this,"Event_Prize_Detail","大奖列表页进入");
                Intent intent = new Intent(this, PrizeDetailActivity.class);
                intent.putExtra("key", prize.getPrize_key());
                startActivity(intent);
            }
        });

    }

    @Override
    public void refreshOnResume() {
        // Runs through the base activity's resume hook; both loadPrizes arguments are empty
        // strings.
        prizeViewModel.loadPrizes("", "");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_prize_list;
    }

}
