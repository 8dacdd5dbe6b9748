/*
 * Builds the home screen: a banner carousel, strips of IPs, prizes and designers, a two-column
 * product grid and a subject list, each filled from a LiveData of the injected HomeViewModel.
 * initView injects the view model, starts a first load with no callbacks and then wires each
 * section. Pull-to-refresh reloads the same data and stops the refresh indicator whether the load
 * succeeds or fails. Taps on items, banners and view-all links log an analytics event and open the
 * matching detail or list screen. The one exception is the product view-all link, which broadcasts
 * a tab switch instead.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.DesignerListHomePageAdapter;
import com.fenberen.culturalexpo.Adapter.GoodListAdapter;
import com.fenberen.culturalexpo.Adapter.IPListHomePageAdapter;
import com.fenberen.culturalexpo.Adapter.PrizeListHomePageAdapter;
import com.fenberen.culturalexpo.Adapter.SubjectListAdapter;
import com.fenberen.culturalexpo.Base.BaseFragment;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.BannerEntity;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;
import com.fenberen.culturalexpo.UI.Market.DesignerDetailActivity;
import com.fenberen.culturalexpo.UI.Market.PrizeDetailActivity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.View.PullRefreshLayout;
import com.fenberen.culturalexpo.ViewModel.HomeViewModel;
import com.fenberen.culturalexpo.inject.HomeInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.FrescoImageLoader;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.Objects;

import javax.inject.Inject;

/**
 * The view fields are assigned by FrgHomepage_ViewBinding, and every setup method and observer
 * below assumes they are non-null, which holds only while the binding is in place.
 */
public class FrgHomepage extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_ip)
    RecyclerView rvIp;
    @BindView(R.id.rvPrize)
    RecyclerView rvPrize;
    @BindView(R.id.rvDesigner)
    RecyclerView rvDesigner;
    @BindView(R.id.rv_product_recommend)
    RecyclerView rvProductRecommend;
    @BindView(R.id.srl_refresh)
    PullRefreshLayout srl_refresh;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.tvIpViewName)
    TextView tvIpViewName;
    @BindView(R.id.tvPrizeViewName)
    TextView tvPrizeViewName;
    @BindView(R.id.tvDesignerViewName)
    TextView tvDesignerViewName;

    /**
     * Null until injectHomepage runs at the start of initView; every setup method reads it.
     */
    @Inject
    HomeViewModel homeViewModel;

    @Override
    protected void initView() {
        // Must precede everything below, since all of it dereferences homeViewModel.
        HomeInjectorImpl.create().injectHomepage(this);

        // Both callbacks are null, so nothing reacts when this first load completes. Its data
        // reaches the views only through the observers registered by the setup calls that follow,
        // and starting the load before they exist works because LiveData hands its latest value to
        // an observer once that observer becomes active.
        this.homeViewModel.loadHomeData(getContext(), null, null);
        // The banner, IP strip, product grid and subject list are taken out of nested scrolling
        // with their scrolling parent.
        ViewCompat.setNestedScrollingEnabled(banner, false);
        ViewCompat.setNestedScrollingEnabled(rvIp, false);
        ViewCompat.setNestedScrollingEnabled(rvProductRecommend, false);
        ViewCompat.setNestedScrollingEnabled(rvSubject, false);
        setupBanner();
        setupIpList();
        setupPrizeList();
        setupDesignerList();
        setupProductList();
        setupSubjectList();

        // The success and failure callbacks make the same onRefreshFinished call and ignore
        // errorCode, errorMessage and response, so the indicator stops either way.
        srl_refresh.setOnRefreshListener(() ->
                this.homeViewModel.loadHomeData(getContext(),
                        (errorCode, errorMessage, response) -> onRefreshFinished(2, srl_refresh),
                        (errorCode, errorMessage, response) -> onRefreshFinished(2, srl_refresh)
                )
        );
    }

    /**
     * Vertical subject list with 15dp spacing. A tap opens SubjectDetailActivity with the
     * subject's key and picture URL and animates the row's photo into it.
     */
    private void setupSubjectList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        rvSubject.setLayoutManager(layoutManager);
        SubjectListAdapter adapter = new SubjectListAdapter(null);
        rvSubject.setAdapter(adapter);
        rvSubject.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(getContext(), 15)));
        // Observed with the fragment as owner, so updates stop once the fragment is destroyed.
        this.homeViewModel.getSubjectList().observe(this, adapter::setItems);
        adapter.setOnItemClickListener((view, position) -> {
            Log.d("intentTime", "intentStart");

            SubjectEntity subjectEntity = adapter.getItem(position);
            if (null != subjectEntity) {
                Intent intent = new Intent(getBaseActivity(), SubjectDetailActivity.class);
                intent.putExtra("key", subjectEntity.getSubject_key());
                intent.putExtra("url", subjectEntity.getSubject_pic());
                // The shared-element animation pairs the row's ivPhoto with the detail screen's
                // view that carries the same transition name, subjectDetail.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getBaseActivity(), view.findViewById(R.id.ivPhoto), "subjectDetail");
                ActivityCompat.startActivity(getBaseActivity(), intent, compat.toBundle());
                MobclickAgent.onEvent(getBaseActivity(), "Event_Subject_Detail", "首页进入");
            }
        });
    }

    /**
     * Two-column product grid with 15dp spacing. A tap sends the product key and front picture URL
     * to ProductDetailActivity and animates the cell's iv_photo under the transition name
     * productDetail.
     */
    private void setupProductList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvProductRecommend.setLayoutManager(layoutManager);
        GoodListAdapter adapter = new GoodListAdapter(null);
        rvProductRecommend.setAdapter(adapter);
        rvProductRecommend.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.Converter.dp2px(getContext(), 15), true));
        adapter.setOnItemClickListener((view, position) -> {

            // The two intentTime logs bracket the startActivity call with millisecond timestamps,
            // so their difference in logcat is the time spent launching.
            Log.d("intentTime", "" + System.currentTimeMillis());
            Intent intent = new Intent(getBaseActivity(), ProductDetailActivity.class);
            intent.putExtra("key", adapter.getItem(position).getGoods_key());
            intent.putExtra("frontPicUrl", adapter.getItem(position).getGoods_front_pic());
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getBaseActivity(), view.findViewById(R.id.iv_photo), "productDetail");
            ActivityCompat.startActivity(getBaseActivity(), intent, compat.toBundle());
            Log.d("intentTime", "" + System.currentTimeMillis());
            MobclickAgent.onEvent(getBaseActivity(), "Event_Product_Detail", "首页进入");
        });
        // Registered after the click listener, which is fine because the listener reads items only
        // at tap time.
        this.homeViewModel.getGoodList().observe(this, adapter::setItems);
    }

    /**
     * Horizontal IP strip, spaced with the 12dp and 15dp values converted to pixels. The section
     * title comes from a separate LiveData.
     */
    private void setupIpList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        rvIp.setLayoutManager(layoutManager);
        IPListHomePageAdapter adapter = new IPListHomePageAdapter(null);
        rvIp.setAdapter(adapter);
        rvIp.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(getContext(), 12), DensityUtil.Converter.dp2px(getContext(), 15)));
        // This observer is tied to the host activity, so it stays registered for the activity's
        // lifetime rather than the fragment's. requireNonNull throws NullPointerException if the
        // fragment is not attached to an activity.
        this.homeViewModel.getIpList().observe(Objects.requireNonNull(getActivity()), adapter::setItems);
        // The title observer, by contrast, uses the fragment as owner.
        this.homeViewModel.getIpViewName().observe(this, s -> {
            tvIpViewName.setText(s);
        });
        adapter.setOnItemClickListener((view, position) -> {
            IpEntity item = adapter.getItem(position);
            if (item != null) {
                MobclickAgent.onEvent(getBaseActivity(), "Event_IP_Detail", "首页进入");
                // Opens IPDeatilActivity with the IP key as the key extra; a null item is ignored.
                Intent intent = new Intent(getContext(), IPDeatilActivity.class);
                intent.putExtra("key", item.getIp_key());
                startActivity(intent);
            }
        });
    }

    /**
     * Built the same way as the IP strip: an activity-owned list observer, a fragment-owned title
     * observer, and a tap that opens PrizeDetailActivity with the prize key.
     */
    private void setupPrizeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        rvPrize.setLayoutManager(layoutManager);
        PrizeListHomePageAdapter adapter = new PrizeListHomePageAdapter(null);
        rvPrize.setAdapter(adapter);
        rvPrize.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(getContext(), 12), DensityUtil.Converter.dp2px(getContext(), 15)));
        this.homeViewModel.getPrizeList().observe(Objects.requireNonNull(getActivity()), adapter::setItems);
        this.homeViewModel.getPrizeViewName().observe(this, s -> {
            tvPrizeViewName.setText(s);
        });
        adapter.setOnItemClickListener((view, position) -> {
            PrizeEntity item = adapter.getItem(position);
            if (item != null) {
                MobclickAgent.onEvent(getBaseActivity(), "Event_Prize_Detail", "首页进入");
                Intent intent = new Intent(getContext(), PrizeDetailActivity.class);
                intent.putExtra("key", item.getPrize_key());
                startActivity(intent);
            }
        });
    }

    /**
     * Same layout as the IP and prize strips. A tap opens DesignerDetailActivity with the
     * designer's user key under key, the same extra the full designer list screen sends.
     */
    private void setupDesignerList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        rvDesigner.setLayoutManager(layoutManager);
        DesignerListHomePageAdapter adapter = new DesignerListHomePageAdapter(null);
        rvDesigner.setAdapter(adapter);
        rvDesigner.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(getContext(), 12), DensityUtil.Converter.dp2px(getContext(), 15)));
        this.homeViewModel.getDesignerList().observe(Objects.requireNonNull(getActivity()), adapter::setItems);
        this.homeViewModel.getDesignerViewName().observe(this, s -> {
            tvDesignerViewName.setText(s);
        });

        adapter.setOnItemClickListener((view, position) -> {
            DesignerEntity designer = adapter.getItem(position);
            if (designer != null) {
                MobclickAgent.onEvent(getBaseActivity(), "Event_Designer_Detail", "首页进入");
                Intent intent = new Intent(getBaseActivity(), DesignerDetailActivity.class);
                intent.putExtra("key", designer.getMember_designerd_userkey());
                startActivity(intent);
            }
        });
    }

    /**
     * Registers the banner observer first, then applies static settings: a loader that treats each
     * image path as a URI string, a centered indicator, autoplay and a delay between pages. Each
     * non-null list the observer receives replaces that loader, resets the images, restarts the
     * carousel and attaches a new click listener.
     */
    private void setupBanner() {
        this.homeViewModel.getBannerList().observe(this, bannerEntities -> {
            // A null list leaves the banner as it was.
            if (bannerEntities == null) {
                return;
            }
            // This loader must match the element type handed to setImages below. Each path is a
            // BannerEntity, cast back here, and its getBanner_pos value is loaded as the image
            // URI, with a placeholder stretched to fill the view until the image arrives.
            this.banner.setImageLoader(new FrescoImageLoader() {
                @Override
                public void displayImage(Context context, Object path, SimpleDraweeView
                        imageView) {
                    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setPlaceholderImage(R.drawable.bg_placeholder_375_225).setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
                    imageView.setHierarchy(hierarchy);
                    imageView.setImageURI(((BannerEntity) path).getBanner_pos());
                }
            });
            this.banner.setImages(bannerEntities);
            int size = bannerEntities.size();
            // An empty list is still set as the images but returns here, so the carousel is not
            // started and no click listener is attached.
            if (size <= 0) return;
            // Lets every page stay alive off screen: with 4 banners, the limit is 4.
            this.banner.setOffscreenPageLimit(size);
            // 开始轮播
            this.banner.start();
            // 设置点击事件
            this.banner.setOnBannerListener(position -> {
                // Any exception in the handler is caught and printed. That covers a position
                // outside the list and a null link type, since switching on a null string throws
                // NullPointerException.
                try {
                    BannerEntity bannerEntity = bannerEntities.get(position);
                    if (bannerEntity == null) return;
                    String banner_type = bannerEntity.getBanner_pos_link_type();
                    String banner_value = bannerEntity.getBanner_pos_link_value();
                    // For each handled link type, the link value is sent as the key extra; any
                    // other type falls to default and does nothing.
                    switch (banner_type) {
                        case "1"://商品

                            MobclickAgent.onEvent(getBaseActivity(), "Event_Product_Detail", "Banner进入");
                            Intent intent = new Intent(getBaseActivity(), ProductDetailActivity.class);
                            intent.putExtra("key", banner_value);
                            getBaseActivity().startActivity(intent);
                            break;
                        case "2"://专题
                            MobclickAgent.onEvent(getBaseActivity(), "Event_Subject_Detail", "Banner进入");
                            Intent subjectIntent = new Intent(getBaseActivity(), SubjectDetailActivity.class);
                            subjectIntent.putExtra("key", banner_value);
                            startActivity(subjectIntent);
                            break;
                        case "3"://IP
                            MobclickAgent.onEvent(getBaseActivity(), "Event_IP_Detail", "Banner进入");
                            Intent ipIntent = new Intent(getContext(), IPDeatilActivity.class);
                            ipIntent.putExtra("key", banner_value);
                            startActivity(ipIntent);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        });

        // 设置加载图片的图片加载器FrescoImageLoader
        this.banner.setImageLoader(new FrescoImageLoader() {
            @Override
            public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
                imageView.setImageURI((String) path);
            }
        });
        this.banner.setIndicatorGravity(BannerConfig.CENTER);
        // 设置是否允许轮播
        this.banner.isAutoPlay(true);
        // Milliseconds between automatic page changes, so each banner shows for 5 seconds.
        this.banner.setDelayTime(5000);
    }

    /**
     * Handles the five view-all links bound in FrgHomepage_ViewBinding; each case logs an
     * analytics event before it navigates.
     */
    @OnClick({R.id.tv_ip_all, R.id.tv_topics_all, R.id.tv_product_all, R.id.tvPrizeAll, R.id.tvDesignerAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ip_all:
                MobclickAgent.onEvent(getBaseActivity(), "Event_IP_List", "首页查看全部IP");
                startActivity(new Intent(getContext(), IPListActivity.class));
                break;
            case R.id.tv_topics_all:
                MobclickAgent.onEvent(getBaseActivity(), "Event_Subject_List", "首页进入");
                startActivity(new Intent(getContext(), SubjectListActivity.class));
                break;
            case R.id.tv_product_all:
                MobclickAgent.onEvent(getBaseActivity(), "Event_Market", "首页商品列表点击查看全部");
                // No list screen is started here. The click broadcasts action type_tab_select with
                // tab_select_index 1, and any receiver registered for that action performs the
                // switch; with none registered, the click only logs the event.
                Intent intent = new Intent();
                intent.setAction("type_tab_select");
                intent.putExtra("tab_select_index", 1);
                getBaseActivity().sendBroadcast(intent);
                break;
            case R.id.tvPrizeAll:
                MobclickAgent.onEvent(getBaseActivity(), "Event_Prize_List", "首页查看全部大奖");
                startActivity(new Intent(getBaseActivity(), PrizeListActivity.class));
                break;
            case R.id.tvDesignerAll:
                MobclickAgent.onEvent(getBaseActivity(), "Event_Designer_List", "首页查看全部设计师");
                startActivity(new Intent(getBaseActivity(), DesignerListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_view;
    }
}
