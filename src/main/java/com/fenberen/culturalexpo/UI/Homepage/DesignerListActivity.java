/*
 * Shows a vertical list of designers and opens a designer's detail screen when one is tapped.
 * initData injects the view model, builds the list and subscribes the adapter to the view model's
 * designer LiveData. refreshOnResume asks the view model to load pages, and the results reach the
 * screen only through that subscription. In the header, the back icon finishes the activity and
 * the search icon opens the search screen.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.DesignerListAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.UI.Market.DesignerDetailActivity;
import com.fenberen.culturalexpo.UI.Public.SearchNormalActivity;
import com.fenberen.culturalexpo.View.RecyclerDividerLine;
import com.fenberen.culturalexpo.ViewModel.DesignerViewModel;
import com.fenberen.culturalexpo.inject.DesignerInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class DesignerListActivity extends BaseActivity {

    @BindView(R.id.rvDesigner)
    RecyclerView rvDesigner;
    @Inject
    DesignerViewModel designerViewModel;
    private DesignerListAdapter adapter;

    @Override
    public void initView() {
        setTitle("设计师");
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, view -> finish());
        // The search icon logs an analytics event and then starts SearchNormalActivity with
        // fromWhich set to designer.
        setTextDrawable(tvRight, R.mipmap.list_nav_search, view -> {
            MobclickAgent.onEvent(this, "Event_Search", "设计师列表页进入");
            Intent intent = new Intent(this, SearchNormalActivity.class);
            intent.putExtra("fromWhich", "designer");
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        // Injection must come first: designerViewModel stays null until this call, and both the
        // observe call below and refreshOnResume dereference it.
        DesignerInjectorImpl.create().injectDesignerList(this);

        ViewCompat.setNestedScrollingEnabled(rvDesigner, false);
        adapter = new DesignerListAdapter();
        rvDesigner.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvDesigner.setAdapter(adapter);
        RecyclerDividerLine divider = new RecyclerDividerLine(1);
        divider.setDividerColor(getResources().getColor(R.color.grey_f4f4f4));
        divider.setDividerSize(2);
        divider.setSkipLastDivider(false);
        // Each divider is inset by 15dp at both ends, converted to pixels so the inset scales with
        // screen density.
        divider.setDividerPadding(DensityUtil.Converter.dp2px(this, 15), DensityUtil.Converter.dp2px(this, 15));
        rvDesigner.addItemDecoration(divider);

        // The activity is the lifecycle owner, so lists are delivered only while it is active and
        // the observer is removed when it is destroyed.
        designerViewModel.getDesigners().observe(this, designers -> adapter.submitList(designers));
        adapter.setOnItemClickListener((view, position) -> {
            DesignerEntity designer = adapter.getItem(position);
            // A null item is skipped, so no event is logged and no screen starts.
            if (designer != null) {
                MobclickAgent.onEvent(this, "Event_Designer_Detail", "设计师列表页进入");
                Intent intent = new Intent(this, DesignerDetailActivity.class);
                intent.putExtra("key", designer.getMember_designerd_userkey());
                startActivity(intent);
            }
        });
    }

    @Override
    public void refreshOnResume() {
        // Reloads on every resume. The results arrive through the LiveData observed in initData,
        // which must already have run so that designerViewModel is injected.
        designerViewModel.loadDesignerPages("", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_designer_list;
    }
}
