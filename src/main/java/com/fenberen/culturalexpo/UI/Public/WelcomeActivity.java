/*
 * Startup screen: requests a token when none is stored, then either jumps straight to the main
 * screen or shows three swipeable onboarding pages. The stored version preference decides; only
 * the exact value 3 skips the pages.
 */
package com.fenberen.culturalexpo.UI.Public;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.ViewPagerFragmentAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.ViewModel.MainViewModel;
import com.fenberen.culturalexpo.inject.MainInjectorImpl;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 欢迎界面：已记录当前版本时直接进入主界面，否则显示引导页
 */

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.vpWelcome)
    ViewPager vpWelcome;
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter pagerAdapter;
    @Inject
    MainViewModel mainViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_view;
    }


    @Override
    public void initData() {
        // No top padding and swiping turned off, both set through the base activity before
        // injection.
        setTopPadding(0);
        setSwipeEnabled(false);
        MainInjectorImpl.create().injectWelcome(this);

        // A token is requested only when the stored one is empty.
        if (TextUtils.isEmpty(PreferenceUtils.getStringPreference(R.string.Token,""))) {
            mainViewModel.saveToken(this);
        }

        // Defaults to -1 when never stored, so a first launch always shows the pages.
        int status = PreferenceUtils.getIntPreference(R.string.Pre_App_Version, -1);
        if (status == 3) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP plus finish with a zero-length transition leaves no welcome screen behind
            // and no animation. The return skips building the pages.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            return;
        }

        fragments = new ArrayList<>();
        fragments.add(WelcomeListFragment.newInstance("first"));
        fragments.add(WelcomeListFragment.newInstance("second"));
        fragments.add(WelcomeListFragment.newInstance("third"));
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        vpWelcome.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive once created, since no page has more than two
        // neighbours.
        vpWelcome.setOffscreenPageLimit(2);
    }

    /**
     * Nothing to refresh when the screen resumes.
     */
    @Override
    public void refreshOnResume() {

    }
}
