/*
 * Hosts the app's four main pages in a view pager and keeps a bottom navigation bar, a
 * shopping-cart count badge and an update prompt in step with them. initData sets everything up:
 * it injects the view model, starts observing the version check and the cart count, builds the
 * pages, and registers a receiver. Through that receiver, other screens can select a tab or ask
 * for a cart refresh by broadcast. Cart data is reloaded on every resume and on the count
 * broadcast, and the observer then redraws the badge. Navigation clicks move the pager and leave
 * only one navigation box checked, and the receiver is unregistered on destroy.
 */
package com.fenberen.culturalexpo.UI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.ViewPagerFragmentAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Base.BaseApplication;
import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Homepage.FrgHomepage;
import com.fenberen.culturalexpo.UI.Market.FrgMarket;
import com.fenberen.culturalexpo.UI.Me.FrgMe;
import com.fenberen.culturalexpo.UI.ShoppingCar.FrgShoppingCar;
import com.fenberen.culturalexpo.View.NavigateCheckBox;
import com.fenberen.culturalexpo.View.ScrollViewPager;
import com.fenberen.culturalexpo.View.UpdatePopupHolder;
import com.fenberen.culturalexpo.ViewModel.MainViewModel;
import com.fenberen.culturalexpo.inject.MainInjectorImpl;
import com.fenberen.culturalexpo.util.ApkDownloader;
import com.fenberen.culturalexpo.util.PermissionRequester;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vpContent)
    ScrollViewPager vpContent;
    @BindView(R.id.radioBottom)
    RadioGroup radioBottom;
    @BindView(R.id.nvHomePage)
    NavigateCheckBox nvHomePage;
    @BindView(R.id.nvShoppingCar)
    NavigateCheckBox nvShoppingCar;
    @BindView(R.id.nvMarket)
    NavigateCheckBox nvMarket;
    @BindView(R.id.nvMe)
    NavigateCheckBox nvMe;
    @BindView(R.id.tvShopItemCount)
    TextView tvShopItemCount;

    /**
     * Page fragments, kept in fragments in pager order: home 0, market 1, shopping cart 2, me 3;
     * onViewClicked and MainReceiver rely on these indexes.
     */
    private FrgHomepage homepageFragment;
    private FrgMarket marketFragment;
    private FrgShoppingCar shoppingCarFragment;
    private FrgMe meFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private ViewPagerFragmentAdapter pagerAdapter;
    private MainReceiver receiver;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Copied from the latest version result so the update dialog's confirm listener can start the
     * download later.
     */
    private String versionName;
    private String downloadUrl;
    private UpdatePopupHolder updateDialog;

    @Inject
    MainViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_view;
    }

    @Override
    public void initData() {
        // Injection comes first because every later step in this method calls viewModel.
        MainInjectorImpl.create().injectMain(this);
        setTopPadding(0);
        setSwipeEnabled(false);
        observeVersion();
        viewModel.checkVersion(this);
        initFragments();
        // Asks the view model to save a token only when none is stored in preferences yet.
        if (TextUtils.isEmpty(PreferenceUtils.getStringPreference(R.string.Token,""))) {
            viewModel.saveToken(this);
        }
        // The receiver is an inner class, so broadcasts can reach the pager, navigation bar and
        // view model; it is unregistered in onDestroy.
        receiver = new MainReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("type_tab_select");
        intentFilter.addAction("type_shop_item_count");
        registerReceiver(receiver, intentFilter);
        viewModel.getShopCarSearch().observe(this, shopCarSearchBean -> {
            if (shopCarSearchBean == null) {
                return;
            }
            // A null cart count counts as 0; for example "150" shows "99+", "7" shows "7", and "0"
            // hides the badge with INVISIBLE, which keeps its layout space.
            String count = shopCarSearchBean.getShopping_cart_ums();
            int totalCount = 0;
            if (count != null) {
                totalCount = Integer.valueOf(count);
            }
            String itemCount = totalCount > 99 ? "99+" : String.valueOf(totalCount);
            if (!TextUtils.isEmpty(itemCount) && !"0".equals(itemCount)) {
                tvShopItemCount.setVisibility(View.VISIBLE);
                tvShopItemCount.setText(itemCount);
            } else {
                tvShopItemCount.setVisibility(View.INVISIBLE);
                tvShopItemCount.setText("");
            }
        });
    }

    @SuppressLint("CheckResult")
    private void observeVersion() {
        // Returns without prompting if the result or its code, name or URL is missing, so the
        // dialog is never built without a download link.
        viewModel.getCheckVersion().observe(this, versionBean -> {
            if (versionBean == null || versionBean.getVersion_code() == null
                    || TextUtils.isEmpty(versionBean.getVersion()) || TextUtils.isEmpty(versionBean.getUrl())) {
                return;
            }
            versionName = versionBean.getVersion();
            downloadUrl = versionBean.getUrl();
            // Offer the update only when the server has a newer version code than this build
            int versionCode = 0;
            // If the package cannot be found, versionCode stays 0 and any server code above 0
            // triggers the prompt; for example installed 12 with server "13" shows the dialog,
            // while server "12" does not.
            try {
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (versionCode < Integer.valueOf(versionBean.getVersion_code())) {
                updateDialog = new UpdatePopupHolder.UpdateDialog(this)
                        .setVersion(versionBean.getVersion())
                        .setConfirmListener(view -> {
                            // With storage permission already held, the APK download starts and
                            // the dialog closes; otherwise the click waits for the permission
                            // result.
                            PermissionRequester requester = PermissionRequester.with(this);
                            if (requester.checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                new ApkDownloader(this).downloadApk(versionName, downloadUrl);
                                updateDialog.dismiss();
                            } else {
                                // Ask for storage access, then retry the click once granted
                                requester.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        RequestCode.PR_WRITE_EXTERNAL_STORAGE)
                                        .filter(info -> info.getGrantResults().length > 0 &&
                                                info.getGrantResults()[0] == PackageManager.PERMISSION_GRANTED)
                                        .subscribe(info -> view.performClick());
                            }
                        }).build();
                // A new dialog is built and shown for each version result that carries a newer
                // code.
                updateDialog.showDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(receiver);
    }

    @Override
    public void refreshOnResume() {
    }

    private void initFragments() {
        Bundle bundle = new Bundle();
        // One Bundle carries the toolbar top padding and is shared by the first three pages; the
        // me page gets no arguments.
        bundle.putInt("arguments_padding_top",
                getResources().getDimensionPixelOffset(R.dimen.toolbar_padding_top));
        homepageFragment = new FrgHomepage();
        homepageFragment.setArguments(bundle);
        marketFragment = new FrgMarket();
        marketFragment.setArguments(bundle);
        shoppingCarFragment = new FrgShoppingCar();
        shoppingCarFragment.setArguments(bundle);
        meFragment = new FrgMe();
        // Insertion order fixes the page indexes passed to setCurrentItem in onViewClicked and
        // MainReceiver.
        fragments.add(homepageFragment);
        fragments.add(marketFragment);
        fragments.add(shoppingCarFragment);
        fragments.add(meFragment);
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ViewPagerFragmentAdapter(fragmentManager, fragments);
        vpContent.setAdapter(pagerAdapter);
        vpContent.setCurrentItem(0, false);
        // Keeps one page on each side of the current one alive, so neighbours are not recreated on
        // every tab switch.
        vpContent.setOffscreenPageLimit(1);
        vpContent.setCanScroll(false);
    }

    @OnClick({R.id.nvHomePage, R.id.nvShoppingCar, R.id.nvMarket, R.id.nvMe, R.id.rlShopCar})
    public void onViewClicked(View view) {
        // Each case logs an analytics event, jumps to its page without animation, and leaves only
        // that tab's checkbox checked; the rlShopCar area acts the same as the shopping cart tab.
        switch (view.getId()) {
            case R.id.nvHomePage:
                MobclickAgent.onEvent(MainActivity.this, "Event_Home", "首页导航");
                vpContent.setCurrentItem(0, false);
                nvMarket.setChecked(false);
                nvShoppingCar.setChecked(false);
                nvMe.setChecked(false);
                nvHomePage.setChecked(true);
                break;
            case R.id.nvShoppingCar: {
                MobclickAgent.onEvent(MainActivity.this, "Event_ShoppingCar", "首页导航");
                vpContent.setCurrentItem(2, false);
                nvHomePage.setChecked(false);
                nvMarket.setChecked(false);
                nvMe.setChecked(false);
                nvShoppingCar.setChecked(true);
                break;
            }
            case R.id.rlShopCar: {
                MobclickAgent.onEvent(MainActivity.this, "Event_ShoppingCar", "首页导航");
                vpContent.setCurrentItem(2, false);
                nvHomePage.setChecked(false);
                nvMarket.setChecked(false);
                nvMe.setChecked(false);
                nvShoppingCar.setChecked(true);
                break;
            }
            case R.id.nvMarket:
                MobclickAgent.onEvent(MainActivity.this, "Event_Market", "首页导航");
                vpContent.setCurrentItem(1, false);
                nvHomePage.setChecked(false);
                nvShoppingCar.setChecked(false);
                nvMe.setChecked(false);
                nvMarket.setChecked(true);
                break;
            case R.id.nvMe:
                MobclickAgent.onEvent(MainActivity.this, "Event_Mine", "首页导航");
                vpContent.setCurrentItem(3, false);
                nvHomePage.setChecked(false);
                nvMarket.setChecked(false);
                nvShoppingCar.setChecked(false);
                nvMe.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart on each resume so the badge observer in initData shows counts changed
        // on other screens.
        viewModel.loadShopCar(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 1.5 seconds exits the app
            long nowTime = System.currentTimeMillis();
            // For example, presses at 10000 and 11200 ms exit, while presses at 10000 and 12000 ms
            // show the toast again and record 12000; returning true consumes the key, so the
            // default back handling does not run.
            if (nowTime - lastBackPressTime > 1500L) {
                ToastUtils.show("再摁一次后退键退出梧桐之上");
                lastBackPressTime = nowTime;
            } else {
                BaseApplication.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the two actions registered in initData; any exception while handling, including a
     * null action rejected by requireNonNull, is printed and dropped.
     */
    public class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    switch (Objects.requireNonNull(intent.getAction())) {
                        case "type_tab_select":
                            // A missing extra yields -1 and is ignored; only indexes 1 to 3 click
                            // the matching radio group child and move the pager there.
                            int index = intent.getIntExtra("tab_select_index", -1);
                            if (vpContent != null && radioBottom != null && index > 0 && index < 4) {
                                radioBottom.getChildAt(index).performClick();
                                vpContent.setCurrentItem(index, false);
                            }
                            break;
                        case "type_shop_item_count":
                            // Reloading the cart lets the initData observer redraw the badge.
                            viewModel.loadShopCar(MainActivity.this);
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
