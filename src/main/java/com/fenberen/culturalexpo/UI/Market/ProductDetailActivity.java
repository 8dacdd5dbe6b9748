/*
 * Shows one product and lets the user favourite it, share it, open its related pages and start
 * buying through the attribute dialog. initData wires every view and starts three LiveData loads
 * from the injected view model. showGoods fills the page once the product arrives and builds the
 * share dialog, while the attributes are only stored until showAttributes needs them. fitContent
 * resizes the content pager whenever its page, the detail page or the help list changes. Every
 * resume fetches the cart badge again, and also the favourite state when the user is logged in.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenberen.culturalexpo.Adapter.HelpListAdapter;
import com.fenberen.culturalexpo.Adapter.PrizeListHorizontalAdapter;
import com.fenberen.culturalexpo.Adapter.ViewPagerAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.AttributeBean;
import com.fenberen.culturalexpo.Bean.AttributeMenuBean;
import com.fenberen.culturalexpo.Bean.BrandBean;
import com.fenberen.culturalexpo.Bean.CollectionStatusBean;
import com.fenberen.culturalexpo.Bean.HelpBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.UI.Homepage.IPDeatilActivity;
import com.fenberen.culturalexpo.UI.Me.LoginSMSActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.ShoppingCarActivity;
import com.fenberen.culturalexpo.View.AttributeDialog;
import com.fenberen.culturalexpo.View.BannerVideoControlPanel;
import com.fenberen.culturalexpo.View.CollectionCheckBox;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.View.LtTabLayout;
import com.fenberen.culturalexpo.View.SharePopupHolder;
import com.fenberen.culturalexpo.ViewModel.ProductViewModel;
import com.fenberen.culturalexpo.callback.JsNavigator;
import com.fenberen.culturalexpo.callback2.ResultCallback;
import com.fenberen.culturalexpo.inject.MarketInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.VideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 商品详情: pictures/video, price, labels, brand/IP/prize/designer cards, detail page and FAQ tabs,
 * favourite, cart badge and the attribute dialog (add to cart, buy). Keyed by the "key" extra.
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * Filled by MarketInjectorImpl at the start of initData, before any observer uses it.
     */
    @Inject
    ProductViewModel viewModel;

    @BindView(R.id.vpBanner) ViewPager vpBanner;
    @BindView(R.id.rgBannerIndicator) RadioGroup rgBannerIndicator;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.rvLabel) RecyclerView rvLabel;
    @BindView(R.id.wvContentHtml) WebView wvContentHtml;
    @BindView(R.id.tvProductAttribute) TextView tvProductAttribute;
    @BindView(R.id.llBottom) LinearLayout llBottom;
    @BindView(R.id.imgCollection) CollectionCheckBox imgCollection;
    @BindView(R.id.tvCarCount) TextView tvCarCount;
    @BindView(R.id.llBrand) ConstraintLayout llBrand;
    @BindView(R.id.iv_brand_pic) SimpleDraweeView iv_brand_pic;
    @BindView(R.id.tv_brand_name) TextView tv_brand_name;
    @BindView(R.id.tv_brand_description) TextView tv_brand_description;
    @BindView(R.id.llIp) ConstraintLayout llIp;
    @BindView(R.id.iv_ip_pic) SimpleDraweeView iv_ip_pic;
    @BindView(R.id.tv_ip_name) TextView tv_ip_name;
    @BindView(R.id.tv_ip_description) TextView tv_ip_description;
    @BindView(R.id.llPrize) ConstraintLayout llPrize;
    @BindView(R.id.rvPrize) RecyclerView rvPrize;
    @BindView(R.id.iv_prize_pic) SimpleDraweeView iv_prize_pic;
    @BindView(R.id.tv_prize_name) TextView tv_prize_name;
    @BindView(R.id.tv_prize_description) TextView tv_prize_description;
    @BindView(R.id.llDesigner) ConstraintLayout llDesigner;
    @BindView(R.id.iv_designer_pic) SimpleDraweeView iv_designer_pic;
    @BindView(R.id.tv_designer_name) TextView tv_designer_name;
    @BindView(R.id.tv_designer_description) TextView tv_designer_description;
    @BindView(R.id.tb_title) LtTabLayout tb_title;
    @BindView(R.id.vpContent) ViewPager vpContent;
    @BindView(R.id.rvQuestion) RecyclerView rvQuestion;
    @BindView(R.id.tvHideTitle) TextView tvHideTitle;
    @BindView(R.id.mHideTabLayout) LtTabLayout mHideTabLayout;
    @BindView(R.id.mNestedScrollView) NestedScrollView mNestedScrollView;
    @BindView(R.id.llWeight) LinearLayout llWeight;
    @BindView(R.id.btnBuy) Button btnBuy;
    @BindView(R.id.tvAddShoppingCar) TextView tvAddShoppingCar;
    @BindView(R.id.imgShareElement) ImageView imgShareElement;
    @BindView(R.id.rlContent) RelativeLayout rlContent;
    @BindView(R.id.rlShopCar) RelativeLayout rlShopCar;

    /**
     * An empty key means nothing loads and refreshOnResume does nothing.
     */
    private String goodsKey;
    /**
     * goods and attributeBean stay null until their loads answer, and showAttributes waits for
     * both.
     */
    private GoodEntity goods;
    private AttributeBean attributeBean;
    /**
     * Built once, on the first tap after both loads, and reused; product data that arrives later
     * does not rebuild it.
     */
    private AttributeDialog attributeDialog;
    /**
     * Null until the product arrives, so share taps before that do nothing.
     */
    private SharePopupHolder shareDialog;
    /**
     * Set only when the product has a video; it is paused in onPause.
     */
    private VideoView videoView;
    private PrizeListHorizontalAdapter prizeAdapter;
    private BaseAdapter<GoodEntity.GoodsLabelInfo> labelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initData() {
        // Injection comes first, because the observers below use viewModel.
        MarketInjectorImpl.create().injectProductDetail(this);
        // Drops the base class's toolbar padding so content starts at the top of the window.
        setTopPadding(0);
        goodsKey = getIntent().getStringExtra("key");
        // Without a key, no adapters, pager pages or loads are set up.
        if (TextUtils.isEmpty(goodsKey)) return;
        // The shared element has a picture before the detail arrives.
        String frontPicUrl = getIntent().getStringExtra("frontPicUrl");
        if (!TextUtils.isEmpty(frontPicUrl)) Picasso.with(this).load(frontPicUrl).into(imgShareElement);
        // The box's state is set from code, after a successful favourite call and in
        // refreshCollection.
        imgCollection.setAutoToggle(false);
        // Both lists sit inside the outer NestedScrollView, so they leave scrolling to it.
        ViewCompat.setNestedScrollingEnabled(rvQuestion, false);
        ViewCompat.setNestedScrollingEnabled(rvPrize, false);

        wvContentHtml.setHorizontalScrollBarEnabled(false);
        wvContentHtml.setVerticalScrollBarEnabled(false);
        wvContentHtml.getSettings().setJavaScriptEnabled(true);
        // The page's scripts can reach JsNavigator under the name "jumpObject", which works only
        // because JavaScript is on.
        wvContentHtml.addJavascriptInterface(new JsNavigator(this), "jumpObject");
        // These three settings lay the page out to the view's width, zoomed out to fit.
        wvContentHtml.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvContentHtml.getSettings().setLoadWithOverviewMode(true);
        wvContentHtml.getSettings().setUseWideViewPort(true);
        wvContentHtml.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Posted so the pager is measured after the WebView has laid out the finished
                // page.
                vpContent.post(ProductDetailActivity.this::fitContent);
            }
        });

        // Labels start from a null list and fill in through showGoods.
        labelAdapter = new BaseAdapter<GoodEntity.GoodsLabelInfo>(null) {
            @Override
            protected int getItemLayoutId(int viewType) {
                return R.layout.item_label_view;
            }

            @Override
            public void bindItem(@NonNull BaseViewHolder holder, int position) {
                holder.<TextView>findView(R.id.tvLabel).setText(getItem(position).goods_label_name);
            }
        };
        rvLabel.setLayoutManager(new FlexboxLayoutManager(this));
        rvLabel.setAdapter(labelAdapter);

        rvPrize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        prizeAdapter = new PrizeListHorizontalAdapter(null);
        rvPrize.setAdapter(prizeAdapter);
        rvPrize.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 12), DensityUtil.Converter.dp2px(this, 15)));
        // A removed row's position of -1 gives a null prize, which openPrize ignores.
        prizeAdapter.setOnItemClickListener((view, position) -> openPrize(prizeAdapter.getItem(position)));

        // The two content views are the pager's pages: taken out of the layout's pager, then handed back through the adapter.
        HelpListAdapter helpAdapter = new HelpListAdapter(null);
        rvQuestion.setLayoutManager(new LinearLayoutManager(this));
        rvQuestion.setAdapter(helpAdapter);
        vpContent.removeAllViews();
        // Page 0 is the detail WebView and page 1 the question list; fitContent relies on this
        // order.
        vpContent.setAdapter(new ViewPagerAdapter(Arrays.asList(wvContentHtml, rvQuestion)));
        for (LtTabLayout tabs : new LtTabLayout[]{tb_title, mHideTabLayout}) {
            // The tab order matches the page order above.
            tabs.addTab(tabs.newTab().setText("商品详情"));
            tabs.addTab(tabs.newTab().setText("常见问题"));
            // Both strips drive the pager, and the pager moves both, so they stay in step.
            tabs.addOnTabSelectedListener(new LtTabLayout.TabSelectedListener(vpContent));
            vpContent.addOnPageChangeListener(new LtTabLayout.TabLayoutOnPageChangeListener(tabs));
        }
        // Every page switch resizes the pager to the page now shown.
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fitContent();
            }
        });
        // showBanner adds one dot per page in order, so a dot's child index equals its page index.
        vpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgBannerIndicator.getChildAt(position)).setChecked(true);
            }
        });

        // showGoods ignores null, so the page stays empty until the product arrives.
        viewModel.loadGood(this, goodsKey).observe(this, this::showGoods);
        // Only stored here; nothing shows until the attribute dialog opens.
        viewModel.loadAttribute(this, goodsKey).observe(this, bean -> attributeBean = bean);
        LiveData<List<HelpBean>> help = viewModel.loadHelp(this);
        // Two observers share one LiveData: the first fills the list, and the second resizes the
        // pager, posted so it measures after the rows are in.
        help.observe(this, HelpListObserver.create(helpAdapter));
        help.observe(this, list -> vpContent.post(this::fitContent));
    }

    /**
     * A ViewPager inside the scroll view measures no height of its own, so it takes the current
     * page's full height, at least the room below the tab strip.
     */
    private void fitContent() {
        // Page 0 is the WebView; any other page is the question list.
        View page = vpContent.getCurrentItem() == 0 ? wvContentHtml : rvQuestion;
        // Fixing the width to the pager's and leaving the height unbounded makes measuredHeight
        // the page's whole content height.
        page.measure(View.MeasureSpec.makeMeasureSpec(vpContent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With a 1600 px scroll view and 120 px tabs, a 900 px question list gets 1480 px, and a
        // 3000 px detail page gets 3000 px.
        vpContent.getLayoutParams().height = Math.max(page.getMeasuredHeight(), mNestedScrollView.getHeight() - tb_title.getHeight());
        // Changing the height in the layout params alone lays nothing out again; requestLayout
        // applies it.
        vpContent.requestLayout();
    }

    private void showGoods(GoodEntity entity) {
        if (entity == null) return;
        goods = entity;
        showBanner(entity);
        tvName.setText(entity.getGoods_name());
        tvHideTitle.setText(entity.getGoods_name());
        // Price type "2" shows a range, so start 99 and end 199 give "¥99-199". Any other type,
        // including null, shows only the start.
        tvPrice.setText("2".equals(entity.getGoods_show_price_type())
                ? "¥" + entity.getGoods_show_price_start() + "-" + entity.getGoods_show_price_end()
                : "¥" + entity.getGoods_show_price_start());
        labelAdapter.setItems(entity.getGoods_label_info());
        // The finished load reaches onPageFinished, which resizes the pager.
        wvContentHtml.loadUrl(entity.getGoods_content_url());

        BrandBean brand = entity.getGoods_brand_info();
        // Each card hides when its data is missing; a card's listener opens the page for that
        // product's entry.
        llBrand.setVisibility(brand == null ? View.GONE : View.VISIBLE);
        if (brand != null) {
            iv_brand_pic.setImageURI(brand.getGoods_brand_logo());
            tv_brand_name.setText(brand.getGoods_brand_name());
            tv_brand_description.setText(brand.getGoods_brand_en_name());
            // Logs an analytics event and opens the brand page with its key in the "key" extra.
            llBrand.setOnClickListener(v -> open(BrandDetailActivity.class, "Event_Brand_Detail", brand.getGoods_brand_key()));
        }
        IpEntity ip = entity.getGoods_ip_info();
        llIp.setVisibility(ip == null ? View.GONE : View.VISIBLE);
        if (ip != null) {
            iv_ip_pic.setImageURI(ip.getIp_images_url());
            tv_ip_name.setText(ip.getIp_name());
            tv_ip_description.setText(ip.getIp_subtitle());
            llIp.setOnClickListener(v -> open(IPDeatilActivity.class, "Event_IP_Detail", ip.getIp_key()));
        }
        DesignerEntity designer = entity.getGoods_member_designer_info();
        llDesigner.setVisibility(designer == null ? View.GONE : View.VISIBLE);
        if (designer != null) {
            iv_designer_pic.setImageURI(designer.getMember_designerd_pic());
            tv_designer_name.setText(designer.getMember_designerd_name());
            tv_designer_description.setText(designer.getMember_designerd_instr());
            llDesigner.setOnClickListener(v -> open(DesignerDetailActivity.class, "Event_Designer_Detail", designer.getMember_designerd_userkey()));
        }
        // No prize hides the card, one fills it, several show the horizontal list instead.
        List<PrizeEntity> prizes = entity.getGoods_prize_info();
        int count = prizes == null ? 0 : prizes.size();
        llPrize.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        rvPrize.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // The single-prize views sit in the same card as the list, so they hide whenever there are
        // zero prizes or several.
        for (View v : new View[]{iv_prize_pic, tv_prize_name, tv_prize_description}) {
            v.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        }
        if (count > 1) {
            // With several prizes, a tapped row opens its prize through the adapter listener set
            // in initData.
            prizeAdapter.setItems(prizes);
        } else if (count == 1) {
            PrizeEntity prize = prizes.get(0);
            iv_prize_pic.setImageURI(prize.getPrize_logo());
            tv_prize_name.setText(prize.getPrize_name());
            tv_prize_description.setText(prize.getPrize_dec());
            // With one prize, the whole card opens it.
            llPrize.setOnClickListener(v -> openPrize(prize));
        }

        // Rebuilt on every product update, replacing any earlier dialog.
        shareDialog = new SharePopupHolder.ShareDialog(this)
                .setSummary(entity.getGoods_name())
                .setImageUrl(entity.getGoods_front_pic())
                .setDescription(entity.getGoods_shortname())
                .setTargetUrl(entity.getGoods_share_url())
                .build();
    }

    /**
     * The video, when there is one, is the first page.
     */
    private void showBanner(GoodEntity entity) {
        List<View> pages = new ArrayList<>();
        // A null or empty video URL means the banner shows pictures only.
        if (!TextUtils.isEmpty(entity.getGoods_video())) {
            videoView = new VideoView(this);
            BannerVideoControlPanel panel = new BannerVideoControlPanel(this);
            panel.setOnFullscreenListener(new BannerVideoControlPanel.FullscreenListener() {
                @Override
                public void onEnterFullscreen() {
                    // Entering full-screen video hides the status bar, and leaving restores it.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                @Override
                public void onExitFullscreen() {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });
            videoView.setControlPanel(panel);
            // The panel shows the data as the cover picture.
            videoView.setUp(entity.getGoods_video(), VideoView.WindowType.NORMAL, entity.getGoods_front_pic());
            pages.add(videoView);
        }
        if (entity.getGoods_pic_array() != null) {
            // Each picture URL becomes its own page, after the video.
            for (String url : entity.getGoods_pic_array()) {
                SimpleDraweeView picture = new SimpleDraweeView(this);
                picture.setImageURI(url);
                pages.add(picture);
            }
        }
        // Uses a fresh adapter each time, so the pager shows the latest pages.
        vpBanner.setAdapter(new ViewPagerAdapter(pages));
        rgBannerIndicator.removeAllViews();
        // Dots are 6 dp wide with 3 dp margins on each side, so they sit 12 dp apart centre to
        // centre.
        int size = DensityUtil.Converter.dp2px(this, 6);
        for (int i = 0; i < pages.size(); i++) {
            RadioButton dot = new RadioButton(this);
            dot.setButtonDrawable(R.drawable.selector_banner_indicator);
            // The dots only show the current page; tapping them does not switch it.
            dot.setClickable(false);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            rgBannerIndicator.addView(dot, params);
        }
        // Checks the current page's dot here, because onPageSelected does not fire for the first
        // page. Skipped when there are no pages and so no dot.
        if (!pages.isEmpty()) ((RadioButton) rgBannerIndicator.getChildAt(vpBanner.getCurrentItem())).setChecked(true);
        // The shared-element picture is hidden once the banner is in place.
        imgShareElement.setVisibility(View.GONE);
    }

    private void open(Class<?> screen, String event, String key) {
        // Logs the event with a fixed label before opening the screen keyed by the "key" extra.
        MobclickAgent.onEvent(this, event, "商品详情页进入");
        Intent intent = new Intent(this, screen);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    private void openPrize(PrizeEntity prize) {
        // A null prize, such as one from a removed row, does nothing.
        if (prize != null) open(PrizeDetailActivity.class, "Event_Prize_Detail", prize.getPrize_key());
    }

    private boolean loggedIn() {
        // Logged in means a non-empty saved UUID; a missing preference reads as empty.
        return !TextUtils.isEmpty(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""));
    }

    /**
     * Mode 0 is the full bar, 1 add to cart, 2 buy. The dialog needs both the goods and its
     * attributes, so taps before both arrive do nothing.
     */
    private void showAttributes(int mode) {
        if (attributeDialog == null) {
            if (goods == null || attributeBean == null) return;
            // The dialog gets viewModel, goodsKey and the stock value, and hands the chosen
            // quantity and attribute indexes back through showSelection.
            attributeDialog = new AttributeDialog(this, attributeBean, goods.getGoods_show_price_type(), 1, -1, -1,
                    viewModel, goodsKey, goods.getAll_goods_salevlaue_store(), this::showSelection);
            attributeDialog.setCartListener(imageUrl -> {
                // After an add to cart, the badge here is fetched again and the
                // "type_shop_item_count" broadcast goes out to any receivers.
                refreshCartCount();
                sendBroadcast(new Intent("type_shop_item_count"));
            });
        }
        attributeDialog.show(mode);
    }

    /**
     * Runs on every dismiss of the dialog; its favourite box may have changed too.
     */
    private void showSelection(int quantity, int firstIndex, int secondIndex) {
        // Only logged-in users have a favourite state to fetch.
        if (loggedIn()) refreshCollection();
        AttributeBean.AttrCollectionBean attrs = attributeBean.getAttr_collection();
        // A negative index means no value was chosen on that attribute. For example, first 1,
        // second -1 and quantity 2 give "已选：" plus the name of first value 1, a space, "×2".
        if ((firstIndex < 0 && secondIndex < 0) || attrs == null) {
            tvProductAttribute.setText(R.string.product_select_attribute);
            return;
        }
        StringBuilder text = new StringBuilder("已选：");
        if (firstIndex >= 0) text.append(valueName(attrs.getFirst().getGoods_attr_value(), firstIndex)).append(" ");
        if (secondIndex >= 0) text.append(valueName(attrs.getSecond().getGoods_attr_value(), secondIndex)).append(" ");
        tvProductAttribute.setText(text.append("×").append(quantity));
    }

    private String valueName(List<AttributeMenuBean> values, int index) {
        // A null list or an index past its end adds an empty name instead of throwing.
        return values != null && index < values.size() ? values.get(index).getAttr_value_name() : "";
    }

    private void refreshCollection() {
        viewModel.checkCollection(this, goodsKey, (code, message, bean) -> {
            // Collection status 1 checks the box and any other status clears it; no answer leaves
            // it as it is.
            if (bean != null) imgCollection.setCheckedState(bean.getCollection_status() == 1);
        });
    }

    private void refreshCartCount() {
        viewModel.loadShopCar(this, (code, message, bean) -> {
            if (bean == null) return;
            // The count arrives as a string, and null counts as 0. "150" shows "99+", "7" shows
            // "7", and 0 hides the badge but keeps its space.
            int count = bean.getShopping_cart_ums() == null ? 0 : Integer.valueOf(bean.getShopping_cart_ums());
            tvCarCount.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
            tvCarCount.setText(count == 0 ? "" : count > 99 ? "99+" : String.valueOf(count));
        });
    }

    /**
     * The visible header and the hidden one both have back and share buttons, handled alike.
     */
    @OnClick({R.id.tvProductAttribute, R.id.imgCollection, R.id.btnBuy, R.id.tvAddShoppingCar, R.id.rlShopCar,
            R.id.ivBack, R.id.ivShare, R.id.imgHideBack, R.id.imgHideShare})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvProductAttribute:
                showAttributes(0);
                break;
            case R.id.tvAddShoppingCar:
                showAttributes(1);
                break;
            case R.id.btnBuy:
                showAttributes(2);
                break;
            case R.id.imgCollection:
                if (!loggedIn()) {
                    // A user who is not logged in goes to SMS login, and nothing changes here.
                    startActivity(new Intent(this, LoginSMSActivity.class));
                } else {
                    // The target state is the opposite of what is shown; the box flips only when
                    // the answer has code 1, and the message is shown as a toast.
                    boolean add = !imgCollection.isChecked();
                    ResultCallback<CollectionStatusBean> done = (code, message, bean) -> {
                        if (code == 1) {
                            ToastUtils.show(message);
                            imgCollection.setChecked(add);
                        }
                    };
                    if (add) viewModel.addCollection(this, goodsKey, done);
                    else viewModel.removeCollection(this, goodsKey, done);
                }
                break;
            case R.id.rlShopCar:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.ivBack:
            case R.id.imgHideBack:
                onBackPressed();
                break;
            case R.id.ivShare:
            case R.id.imgHideShare:
                // Share does nothing until the product has loaded.
                if (shareDialog != null) shareDialog.showDialog();
                break;
        }
    }

    @Override
    public void refreshOnResume() {
        // Also runs on the first resume, right after onCreate; without a key, nothing was set up
        // to refresh.
        if (TextUtils.isEmpty(goodsKey)) return;
        if (loggedIn()) refreshCollection();
        // The badge is fetched for everyone; only the favourite state needs a login.
        refreshCartCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is not resumed when the screen returns.
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onBackPressed() {
        // A full-screen video closes first.
        if (MediaPlayerManager.instance().backPress()) return;
        super.onBackPressed();
    }
}
