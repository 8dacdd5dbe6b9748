/*
 * Shows one IP's detail page. The key from the launching intent drives an IP lookup, which fills
 * the header image, name, hidden-bar title, web content and share dialog. The same key filters a
 * paged goods search that fills a two-column product grid. When the web page finishes loading, a
 * script reports its content height back. A tall page is then animated down to a fixed height and
 * an expand button appears. That button toggles between the collapsed height and WRAP_CONTENT, and
 * an empty goods result forces the web view to full height and hides the product section.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.GoodListAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.View.SharePopupHolder;
import com.fenberen.culturalexpo.ViewModel.IpViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.inject.IpInjectorImpl;
import com.fenberen.culturalexpo.callback.JsNavigator;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * IP详情页面
 */

public class IPDeatilActivity extends BaseActivity {

    /**
     * Built only after the IP data arrives, so share taps before that are ignored by the null
     * checks in onViewClick.
     */
    private SharePopupHolder shareDialog;
    @BindView(R.id.fblProduct)
    FlexboxLayout fblProduct;
    @BindView(R.id.nsvRoot)
    NestedScrollView nsvRoot;
    @BindView(R.id.ivImg)
    SimpleDraweeView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.wvHtml)
    WebView wvHtml;
    @BindView(R.id.ivAllHtml)
    ImageView ivAllHtml;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.tvAllProduct)
    TextView tvAllProduct;
    @BindView(R.id.tvHideTitle)
    TextView tvHideTitle;
    private  int screenWidth;
    private int screenHeight;
    /**
     * Height in pixels of the header area, scaled from a 375-wide design where it is 200 tall;
     * used both in the collapse threshold and in the collapsed height.
     */
    private double htmlBaseHeight;

    /**
     * Taken from the intent's "key" extra; reused as the IP filter for the goods search and passed
     * on when opening the product list.
     */
    private String ipKey;
    @Inject
    MarketViewModel marketViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ip_detail;
    }

    @Inject
    IpViewModel ipViewModel;

    @Override
    public void initData() {
        // Injection must run first because both view models are used later in this method.
        IpInjectorImpl.create().injectIpDetail(this);
        setTopPadding(0);
        ViewCompat.setNestedScrollingEnabled(rvProduct, false);
        ipKey = this.getIntent().getStringExtra("key");
        // Without a key nothing is configured or observed, so the page keeps only its bound views.
        if (TextUtils.isEmpty(ipKey)) {
            return;
        }
        screenWidth = DensityUtil.Converter.getScreenWidth(this);
        screenHeight = DensityUtil.Converter.getScreenHeight(this);
        // Example: a 1080-pixel-wide screen gives 1080 / 375 * 200 = 576. The 375d literal forces
        // floating-point division so the ratio is not truncated to an integer.
        htmlBaseHeight = screenWidth / 375d * 200d;
        wvHtml.setHorizontalScrollBarEnabled(false);
        wvHtml.setVerticalScrollBarEnabled(false);
        wvHtml.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled for the script run in onPageFinished, which calls the bridge
        // object registered here under that name.
        wvHtml.addJavascriptInterface(new JsNavigator(this), "jumpObject");

        // 自适应屏幕
        wvHtml.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvHtml.getSettings().setLoadWithOverviewMode(true);
        wvHtml.getSettings().setUseWideViewPort(true);
        // Caching is disabled, so each visit loads the content again.
        wvHtml.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvHtml.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only after the page has loaded, so the root html element's offsetHeight
                // covers the full content when it is sent to getContentHeight.
                wvHtml.loadUrl("javascript:window.jumpObject.getContentHeight(document.getElementsByTagName('html')[0].offsetHeight);");
            }
        });

        // The raw Observer casts each value to IpEntity; a null value leaves the page unchanged.
        ipViewModel.fetchIp(this, ipKey).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onIpLoaded((IpEntity) o);
            }

            public void onIpLoaded(@Nullable IpEntity data) {
                if (data == null) {
                    return;
                }
                ivImg.setImageURI(data.getIp_images_url());
                tvName.setText(data.getIp_name());
                tvHideTitle.setText(data.getIp_name());
                // The content field is loaded as a URL, which later triggers onPageFinished and
                // the height check.
                wvHtml.loadUrl(data.getIp_content());

                shareDialog = new SharePopupHolder.ShareDialog(IPDeatilActivity.this)
                        .setSummary(data.getIp_name())
                        .setImageUrl(data.getIp_images_url())
                        .setDescription(data.getIp_desc())
                        .setTargetUrl(data.getIp_share_url())
                        .build();
            }
        });

        initProductList();
    }

    /**
     * Bridge callbacks run on a WebView thread, not the main thread, so view changes are posted
     * with runOnUiThread. Example: with a 1920-pixel screen and htmlBaseHeight 576, a value above
     * 3456 - 576 = 2880 collapses the page; a smaller value changes nothing.
     */
    @JavascriptInterface
    public void getContentHeight(double value) {
        Log.i("onProgressChanged", "trigger  value   " + value);
        if (value + htmlBaseHeight > screenHeight * 1.8) {
            runOnUiThread(() -> {
                collapseHtml();
                ivAllHtml.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Goods appear in a two-column grid with 15dp spacing; the adapter starts with no items until
     * the search result arrives.
     */
    private void initProductList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // 设置RecyclerView 布局
        rvProduct.setLayoutManager(layoutManager);
        // 设置Adapter
        GoodListAdapter goodsAdapter = new GoodListAdapter(null);
        rvProduct.setAdapter(goodsAdapter);
        //设置分隔线
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2,
                DensityUtil.Converter.dp2px(this, 15), false);
        rvProduct.addItemDecoration(decoration);
        // 点击商品查看详情
        goodsAdapter.setOnItemClickListener((view, layoutPosition) -> {
            // A null item is ignored, so nothing opens for that position.
            GoodEntity goods = goodsAdapter.getItem(layoutPosition);
            if (goods != null) {
                MobclickAgent.onEvent(this,"Event_Product_Detail","IP详情页进入");
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("key", goods.getGoods_key());
                startActivity(intent);
            }
        });

        // Only the IP filter is set; every other search argument is an empty string.
        marketViewModel.searchGoodsPaged("", "", "", "", ipKey,"","").observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onGoodsLoaded((PagedList<GoodEntity>) o);
            }

            public void onGoodsLoaded(@Nullable PagedList<GoodEntity> data) {
                List<GoodEntity> list = new ArrayList<>();
                // With no goods, the web view is released to WRAP_CONTENT so the whole description
                // shows, and the expand button and all product views are hidden. Otherwise the
                // grid and its container are shown. The full-list link stays hidden in both cases.
                if (data == null || data.size() == 0) {
                    // 没有相关商品的隐藏部分
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (wvHtml.getLayoutParams());
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    wvHtml.setLayoutParams(layoutParams);
                    tvAllProduct.setVisibility(View.GONE);
                    ivAllHtml.setVisibility(View.GONE);
                    rvProduct.setVisibility(View.GONE);
                    fblProduct.setVisibility(View.GONE);
                } else {
                    fblProduct.setVisibility(View.VISIBLE);
                    rvProduct.setVisibility(View.VISIBLE);
                    tvAllProduct.setVisibility(View.GONE);
                    // The PagedList is handed to setItems as a plain List.
                    list = data;
                }
                goodsAdapter.setItems(list);
            }
        });
    }

    /**
     * The hidden-bar back and share buttons behave exactly like the visible ones.
     */
    @OnClick({R.id.ivAllHtml,
            R.id.tvAllProduct,
            R.id.ivBack,
            R.id.imgHideBack,
            R.id.ivShare,
            R.id.imgHideShare
    })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllProduct:
                // 跳转商品列表
                Intent intent = new Intent(this, ProductListActivity.class);
                intent.putExtra("key_ip", ipKey);
                startActivity(intent);
                break;
            case R.id.ivAllHtml:
                // 展开或收起网页
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (wvHtml.getLayoutParams());
                // WRAP_CONTENT means the page is currently expanded, so a tap collapses it. Any
                // fixed height means it is collapsed, so a tap expands it and swaps in the
                // collapse icon.
                if (layoutParams.height == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                    collapseHtml();
                } else {
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    ivAllHtml.setImageResource(R.mipmap.icon_collapse);
                    wvHtml.setLayoutParams(layoutParams);
                }

                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
                break;
            case R.id.imgHideBack:
                finish();
                break;
            case R.id.imgHideShare:
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 将网页以动画收起到固定高度
     */
    private void collapseHtml() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (wvHtml.getLayoutParams());
        // Pins the current measured pixel height first, because WRAP_CONTENT is a negative
        // constant and cannot serve as an animation start value.
        layoutParams.height = wvHtml.getMeasuredHeight();
        // Target is 1.5 * screenHeight - htmlBaseHeight; with 1920 and 576 that is 2880 - 576 =
        // 2304 pixels, reached over 300 ms.
        ValueAnimator htmlAnim = ValueAnimator.ofFloat(layoutParams.height, (float) (1.5 * screenHeight - htmlBaseHeight));
        htmlAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // Scrolls the outer view by the amount the web view shrank this frame, so the
                // scroll position follows the shrinking page; going from 3000 to 2950 scrolls by
                // -50. The new height is then stored, so the next frame's difference is measured
                // from it.
                nsvRoot.scrollBy(0, (int) (-(layoutParams.height - animatedValue)));
                layoutParams.height = (int) animatedValue;
                wvHtml.setLayoutParams(layoutParams);
            }
        });
        htmlAnim.setDuration(300);
        htmlAnim.start();
        // The icon switches at once, before the animation ends.
        ivAllHtml.setImageResource(R.mipmap.icon_unfold);
    }

    /**
     * Nothing is refreshed on resume; data arrives through the LiveData observers set up in
     * initData.
     */
    @Override
    public void refreshOnResume() {

    }


}
