/*
 * Shows a vertical paged list of subjects. initData injects the SubjectViewModel and then calls
 * setupList. setupList builds the adapter, attaches spacing and a click handler, and connects the
 * view model's paged subjects to the adapter through SubjectPageObserver. Tapping a loaded subject
 * records an analytics event. It then opens SubjectDetailActivity with that subject's key and a
 * shared-element transition from the row's photo.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.SubjectPagedListAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.ViewModel.SubjectViewModel;
import com.fenberen.culturalexpo.inject.SubjectInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 专题列表
 */

public class SubjectListActivity extends BaseActivity {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.rvTopics)
    RecyclerView rvTopics;

    @Inject
    SubjectViewModel subjectViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_list;
    }

    @Override
    public void initData() {
        // Must come before setupList, which reads subjectViewModel.
        SubjectInjectorImpl.create().injectSubjectList(this);
        ViewCompat.setNestedScrollingEnabled(rvTopics, false);
        setupList();
    }

    @Override
    public void refreshOnResume() {

    }

    @Override
    public void initView() {
        setTitle("专题");
        // Guards against a missing tvLeft view before its left drawable is set.
        if (null != tvLeft) {
            tvLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.list_nav_back), null, null, null);
        }
    }

    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTopics.setLayoutManager(linearLayoutManager);
        SubjectPagedListAdapter adapter = new SubjectPagedListAdapter();
        rvTopics.setAdapter(adapter);
        // Puts 15 dp of spacing, converted to pixels for this screen's density, between rows.
        rvTopics.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 15)));
        adapter.setOnItemClickListener((view, position) -> {
            SubjectEntity bean = adapter.getItem(position);
            // Rows whose item is null are ignored, so no event is sent and no screen is opened.
            if (null != bean) {
                //友盟统计
                MobclickAgent.onEvent(this, "Event_Subject_Detail", "专题列表页进入");
                Intent intent = new Intent(this, SubjectDetailActivity.class);
                // Only the key is passed, with no "url" extra. SubjectDetailActivity therefore
                // loads its header image from the subject's own picture once the subject arrives.
                intent.putExtra("key", bean.getSubject_key());
                // Animates the tapped row's ivPhoto into the next screen under the name
                // "subjectDetail"; the receiving layout needs a view with that transition name for
                // the animation to pair up.
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view.findViewById(R.id.ivPhoto), "subjectDetail").toBundle();
                ActivityCompat.startActivity(this, intent, bundle);
            }
        });
        // Each PagedList emitted while this activity is active is submitted to the adapter.
        subjectViewModel
                .getSubjects()
                .observe(this, SubjectPageObserver.create(adapter));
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
}
