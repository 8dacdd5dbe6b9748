/*
 * Shows one prize's detail page: a header image and name, HTML content in a WebView, a grid of
 * goods tied to the prize, and the designers linked to it. initData reads the prize key,
 * configures the WebView, the designer list and the goods grid, and registers the designer
 * observer once. refreshOnResume then loads the prize, the paged goods and the designer pages for
 * that key. A missing key stops both methods early. The content URL's host passes from the prize
 * observer to the WebView client, so links on that host stay inside the WebView.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.DesignerListHorizontalAdapter;
import com.fenberen.culturalexpo.Adapter.GoodPageListAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.View.SharePopupHolder;
import com.fenberen.culturalexpo.ViewModel.DesignerViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.ViewModel.PrizeViewModel;
import com.fenberen.culturalexpo.callback.ItemClickListener;
import com.fenberen.culturalexpo.callback.JsNavigator;
import com.fenberen.culturalexpo.inject.PrizeInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

/**
 * 大奖详情
 */
public class PrizeDetailActivity extends BaseActivity {

    @Inject
    PrizeViewModel prizeViewModel;
    @Inject
    DesignerViewModel designerViewModel;
    @Inject
    MarketViewModel marketViewModel;

    @BindView(R.id.nsvRoot)
    NestedScrollView nsvRoot;
    @BindView(R.id.ivImg)
    SimpleDraweeView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.tvHideTitle)
    TextView tvHideTitle;
    @BindView(R.id.wvHtml)
    WebView wvHtml;

    @BindView(R.id.llDesigner)
    LinearLayout llDesigner;
    @BindView(R.id.llProduct)
    LinearLayout llProduct;
    @BindView(R.id.cslDesigner)
    ConstraintLayout cslDesigner;
    @BindView(R.id.rvDesigner)
    RecyclerView rvDesigner;
    @BindView(R.id.iv_designer_pic)
    SimpleDraweeView iv_designer_pic;
    @BindView(R.id.tv_designer_name)
    TextView tv_designer_name;
    @BindView(R.id.tv_designer_description)
    TextView tv_designer_description;

    /**
     * An empty or missing key stops both initData and refreshOnResume before any loading.
     */
    private String prizeKey; //详情页key
    private GoodPageListAdapter goodListAdapter;
    private DesignerListHorizontalAdapter designerAdapter;
    /**
     * Built only once the prize arrives, so share taps before that do nothing.
     */
    private SharePopupHolder shareDialog;
    /**
     * Gates showGoods: the goods grid is made visible only while this is true.
     */
    private boolean productVisible = true;//默认true
    /**
     * Set by the prize observer and read by the WebView client. It is null until the prize loads,
     * or when the prize has no content URL.
     */
    private String contentHost;

    @Override
    public void initData() {
        PrizeInjectorImpl.create().injectPrizeDetail(this);
        setTopPadding(0);
        // With nested scrolling off on both lists, the outer NestedScrollView carries them along
        // as part of one page scroll.
        ViewCompat.setNestedScrollingEnabled(rvProduct,false);
        ViewCompat.setNestedScrollingEnabled(rvDesigner,false);
        prizeKey = getIntent().getStringExtra("key");
        // Without a key there is nothing to load, so the WebView, the lists and the designer
        // observer are all left unset.
        if(TextUtils.isEmpty(prizeKey))return;
        wvHtml.setHorizontalScrollBarEnabled(false);
        wvHtml.setVerticalScrollBarEnabled(false);
        wvHtml.getSettings().setJavaScriptEnabled(true);//允许使用js
        //设置支持js跳转
        wvHtml.addJavascriptInterface(new JsNavigator(this), "jumpObject");
        wvHtml.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvHtml.getSettings().setLoadWithOverviewMode(true);
        // 对WebView中的文本内容进行适应
        wvHtml.getSettings().setUseWideViewPort(true);
        wvHtml.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // A link whose host equals the content host in any letter case returns false, so
                // the WebView loads it itself. Any other link is handed to an outside app and
                // returns true. Before the prize loads, contentHost is null, so every link goes
                // outside.
                if (contentHost != null && contentHost.equalsIgnoreCase(uri.getHost())) {
                    return false;
                }
                // If no app can open the link it is dropped, yet true is still returned, so the
                // WebView does not load it either.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // no application can open this link
                }
                return true;
            }
        });
        //设计师列表
        rvDesigner.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        // Starts empty; showDesigners fills it only when more than one designer loads.
        designerAdapter = new DesignerListHorizontalAdapter(null);
        rvDesigner.setAdapter(designerAdapter);
        rvDesigner.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 12), DensityUtil.Converter.dp2px(this, 15)));
        designerAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DesignerEntity entity = designerAdapter.getItem(position);
                // getItem can return null; such clicks are ignored.
                if (entity == null) return;
                MobclickAgent.onEvent(PrizeDetailActivity.this, "Event_Designer_Detail", "大奖详情页进入");
                Intent intent = new Intent(PrizeDetailActivity.this, DesignerDetailActivity.class);
                intent.putExtra("key", entity.getMember_designerd_userkey());
                startActivity(intent);
            }
        });
        //产品
        initProductList();
       // 设计师
        designerViewModel.getDesigners().observe(this, new Observer<PagedList<DesignerEntity>>() {
            // Each designer page list is passed to showDesigners, which picks the layout by list
            // size.
            @Override
            public void onChanged(@Nullable PagedList<DesignerEntity> value) {
                showDesigners(value);
            }
            
            // Three cases. A null or empty list hides the whole designer section. More than one
            // designer shows the horizontal list. Exactly one shows a single card with picture,
            // name and description that opens that designer on click. With two designers, for
            // example, rvDesigner is shown and cslDesigner hidden.
            public void showDesigners(@Nullable PagedList<DesignerEntity> designers) {
                if(designers == null || designers.size() == 0) {
                    llDesigner.setVisibility(View.GONE);
                    return;
                }
                llDesigner.setVisibility(View.VISIBLE);
                if(designers.size() > 1) {
                    rvDesigner.setVisibility(View.VISIBLE);
                    cslDesigner.setVisibility(View.GONE);
                    designerAdapter.setItems(designers);
                } else {
                    cslDesigner.setVisibility(View.VISIBLE);
                    rvDesigner.setVisibility(View.GONE);
                    final DesignerEntity entity = designers.get(0);
                    // A null single entry leaves the card showing its previous picture, text and
                    // click listener.
                    if(entity == null) {
                        return;
                    }
                    iv_designer_pic.setImageURI(entity.getMember_designerd_pic());
                    tv_designer_name.setText(entity.getMember_designerd_name());
                    tv_designer_description.setText(entity.getMember_designerd_instr());
                    // The listener is replaced each time a single designer loads, so it opens the
                    // latest one.
                    cslDesigner.setOnClickListener(view -> {
                        MobclickAgent.onEvent(PrizeDetailActivity.this, "Event_Designer_Detail", "大奖详情页进入");
                        Intent intent = new Intent(PrizeDetailActivity.this, DesignerDetailActivity.class);
                        intent.putExtra("key", entity.getMember_designerd_userkey());
                        PrizeDetailActivity.this.startActivity(intent);
                    });
                }
            }
        });
    }

    /**
     * Two-column goods grid whose spacing decoration uses the same span count; items come from the
     * paged list submitted in showGoods.
     */
    private void initProductList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvProduct.setLayoutManager(layoutManager);
        goodListAdapter = new GoodPageListAdapter();
        rvProduct.setAdapter(goodListAdapter);
        rvProduct.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.Converter.dp2px(this, 15), false));
        goodListAdapter.setOnItemClickListener((view, position) -> {
                    GoodEntity goodEntity = goodListAdapter.getItem(position);
                    // getItem can return null; such clicks are ignored.
                    if (goodEntity == null) return;
                    MobclickAgent.onEvent(this, "Event_Product_Detail", "大奖详情页进入");
                    Intent intent = new Intent(this, ProductDetailActivity.class);
                    intent.putExtra("key", goodEntity.getGoods_key());
                    startActivity(intent);
                }
        );

    }

    @OnClick(value = {R.id.ivBack, R.id.prize_detail_area, R.id.imgHideBack, R.id.ivShare, R.id.imgHideShare})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Both back views finish the activity. Both share views open the share dialog, which
            // exists only after the prize has loaded.
            case R.id.imgHideBack:
            case R.id.ivBack:
                finish();
                break;
            case R.id.imgHideShare:
            case R.id.ivShare:
                if (shareDialog != null) {
                    shareDialog.showDialog();
                }
                break;
        }
    }


    @Override
    public void refreshOnResume() {
        // The prize and goods observers attach to the LiveData these calls return; designer
        // results go through the observer registered in initData.
        if (TextUtils.isEmpty(prizeKey)) return;
        prizeViewModel.loadPrize(this, prizeKey).observe(this, entity -> {
            if (entity == null) return;
            ivImg.setImageURI(entity.getPrize_logo());
            tvName.setText(entity.getPrize_name());
            tvHideTitle.setText(entity.getPrize_name());
            String content = entity.getPrize_content();
            // Only the host is kept: when the content is served from host H, a later link whose
            // host matches H in any letter case stays in the WebView.
            contentHost = content == null ? null : Uri.parse(content).getHost();
            wvHtml.loadUrl(content);
            // The share dialog is rebuilt on each prize emission from its name, logo, description
            // and share URL.
            shareDialog = new SharePopupHolder.ShareDialog(this)
                    .setSummary(entity.getPrize_name())
                    .setImageUrl(entity.getPrize_logo())
                    .setDescription(entity.getPrize_dec())
                    .setTargetUrl(entity.getPrize_share_url())
                    .build();
        });
        // Only the sixth argument, the prize key, carries a value; every other filter is passed as
        // an empty string.
        marketViewModel.searchGoodsPaged("","","","","",prizeKey,"").observe(this, new Observer<PagedList<GoodEntity>>() {
            @Override
            public void onChanged(@Nullable PagedList<GoodEntity> value) {
                showGoods(value);
            }
            
            // A null or empty list hides both the grid and its section container. A non-empty list
            // shows the section, but the grid becomes visible only while productVisible is true.
            // The list, null included, is then submitted to the adapter.
            public void showGoods(@Nullable PagedList<GoodEntity> goods) {
                if(goods == null || goods.size() == 0) {
                    rvProduct.setVisibility(View.GONE);

                } else {
                    if(productVisible)rvProduct.setVisibility(View.VISIBLE);
                }
                if(goods == null ||  goods.size() == 0) {
                    llProduct.setVisibility(View.GONE);
                } else {
                    llProduct.setVisibility(View.VISIBLE);
                }
                goodListAdapter.submitList(goods);
            }
        });
        // Results reach the getDesigners observer registered in initData.
        designerViewModel.loadDesignerPages("",prizeKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prize_detail;
    }
}
