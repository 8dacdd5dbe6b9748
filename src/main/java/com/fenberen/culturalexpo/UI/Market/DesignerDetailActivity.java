/*
 * Shows one designer's profile: a large image, the name, a collapsible description, a two-column
 * product grid and the designer's prizes. Each section is hidden when it has nothing to show.
 * initData injects the view models, reads the designer key from the intent, and sets up both lists
 * plus a prize observer. refreshOnResume then requests the data, and the observers fill the views
 * as results arrive. descriptionCollapsed is shared by the measuring step, the product observer
 * and toggleDescription, and the share dialog exists only after the first designer result.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.GoodPageListAdapter;
import com.fenberen.culturalexpo.Adapter.PrizeListHorizontalAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.View.SharePopupHolder;
import com.fenberen.culturalexpo.ViewModel.DesignerViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.ViewModel.PrizeViewModel;
import com.fenberen.culturalexpo.callback.ItemClickListener;
import com.fenberen.culturalexpo.inject.DesignerInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class DesignerDetailActivity extends BaseActivity {
    @BindView(R.id.nsvRoot)
    NestedScrollView nsvRoot;
    @BindView(R.id.ivImg)
    SimpleDraweeView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.expandView)
    ImageView ivExpand;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.tvHideTitle)
    TextView tvHideTitle;
    @Inject
    DesignerViewModel designerViewModel;
    @Inject
    MarketViewModel marketViewModel;
    @BindView(R.id.llPrize)
    LinearLayout llPrize;
    @BindView(R.id.llProduct)
    LinearLayout llProduct;
    @BindView(R.id.cslPrize)
    ConstraintLayout cslPrize;
    @BindView(R.id.rvPrize)
    RecyclerView rvPrize;
    @BindView(R.id.iv_prize_pic)
    SimpleDraweeView iv_prize_pic;
    @BindView(R.id.tv_prize_name)
    TextView tv_prize_name;
    @BindView(R.id.tv_prize_description)
    TextView tv_prize_description;
    @Inject
    PrizeViewModel prizeViewModel;
    private GoodPageListAdapter goodAdapter;
    private PrizeListHorizontalAdapter prizeAdapter;
    private SharePopupHolder shareDialog;
    /**
     * Read from the "key" extra. When it is empty, initData stops before creating the adapters and
     * refreshOnResume does nothing, so the null adapters are never touched.
     */
    private String designerId;
    //描述是否收起
    private boolean descriptionCollapsed = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_designer_detail;
    }

    @Override
    public void initData() {
        DesignerInjectorImpl.create().injectDesignerDetail(this);
        setTopPadding(0);
        // Both lists sit inside nsvRoot, so their own nested scrolling is turned off and the outer
        // scroll view moves them along with the rest of the page.
        ViewCompat.setNestedScrollingEnabled(rvProduct, false);
        ViewCompat.setNestedScrollingEnabled(rvPrize, false);
        designerId = getIntent().getStringExtra("key");
        if (TextUtils.isEmpty(designerId)) {
            return;
        }

        //初始化奖项
        rvPrize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        prizeAdapter = new PrizeListHorizontalAdapter(null);
        rvPrize.setAdapter(prizeAdapter);
        rvPrize.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 12)
                , DensityUtil.Converter.dp2px(this, 15)));
        prizeAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PrizeEntity prizeModel = prizeAdapter.getItem(position);
                if (prizeModel == null)
                    return;
                MobclickAgent.onEvent(DesignerDetailActivity.this, "Event_Prize_Detail", "设计师详情页进入");
                Intent intent = new Intent(DesignerDetailActivity.this, PrizeDetailActivity.class);
                intent.putExtra("key", prizeModel.getPrize_key());
                startActivity(intent);
            }
        });
        initProductList();

        // Each emission of prize pages rebuilds the prize section; the load itself is started from
        // refreshOnResume through loadPrizes.
        prizeViewModel.getPrizePages().observe(this, new Observer<PagedList<PrizeEntity>>() {
            @Override
            public void onChanged(@Nullable PagedList<PrizeEntity> prizeEntities) {
                bindPrizes(prizeEntities);
            }

            // Null or empty hides the whole llPrize block. For example, three prizes show the
            // horizontal list fed with the full paged list. Exactly one prize shows the single
            // card instead, while the list keeps whatever items it had but stays hidden.
            public void bindPrizes(@Nullable PagedList<PrizeEntity> prizeEntities) {
                //如果没有奖项
                if (prizeEntities == null || prizeEntities.size() == 0) {
                    llPrize.setVisibility(View.GONE);
                    return;
                }
                llPrize.setVisibility(View.VISIBLE);
                //多余1个时展示成列表
                if (prizeEntities.size() > 1) {
                    rvPrize.setVisibility(View.VISIBLE);
                    cslPrize.setVisibility(View.GONE);
                    prizeAdapter.setItems(prizeEntities);
                }
                //单一条数据时按现在的样式展示
                else {
                    cslPrize.setVisibility(View.VISIBLE);
                    rvPrize.setVisibility(View.GONE);
                    PrizeEntity prizeModel = prizeEntities.get(0);
                    if (prizeModel == null)
                        return;
                    iv_prize_pic.setImageURI(prizeModel.getPrize_logo());
                    tv_prize_name.setText(prizeModel.getPrize_name());
                    tv_prize_description.setText(prizeModel.getPrize_dec());
                    // The listener captures this prize, so a later single-prize result replaces it
                    // with a listener for the new prize.
                    cslPrize.setOnClickListener(view -> {
                        MobclickAgent.onEvent(DesignerDetailActivity.this, "Event_Prize_Detail", "设计师详情页进入");
                        Intent intent = new Intent(DesignerDetailActivity.this, PrizeDetailActivity.class);
                        intent.putExtra("key", prizeModel.getPrize_key());
                        startActivity(intent);
                    });
                }
            }
        });
    }

    private void initProductList() {
        // Two columns, the same span count given to GridSpacingItemDecoration below; change both
        // together.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvProduct.setLayoutManager(layoutManager);
        goodAdapter = new GoodPageListAdapter();
        rvProduct.setAdapter(goodAdapter);
        rvProduct.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.Converter.dp2px(this, 15), false));
        // A tap on a position whose item is null is ignored; otherwise the goods key opens
        // ProductDetailActivity under the "key" extra.
        goodAdapter.setOnItemClickListener((view, position) -> {
            GoodEntity goodModel = goodAdapter.getItem(position);
            if (goodModel == null)
                return;
            MobclickAgent.onEvent(this, "Event_Product_Detail", "设计师详情页进入");
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("key", goodModel.getGoods_key());
            startActivity(intent);
        });
    }

    @Override
    public void refreshOnResume() {
        if (TextUtils.isEmpty(designerId)) return;
        // Three loads start from here: the designer, the designer's goods and, last, the prizes,
        // whose observer is registered in initData.
        designerViewModel.fetchDesigner(this, designerId)
                .observe(this, designer -> {
                    if (designer == null)
                        return;
                    ivImg.setImageURI(designer.getMember_designerd_bigpic());
                    tvName.setText(designer.getMember_designerd_name());
                    tvHideTitle.setText(designer.getMember_designerd_name());
                    tvDescription.setText(designer.getMember_designerd_desc());
                    // Posted so the measurement runs after the new text has been laid out;
                    // measuring straight after setText would not reflect the new text.
                    tvDescription.post(new Runnable() {
                        @Override
                        public void run() {
                            int measuredHeight = tvDescription.getMeasuredHeight();
                            // Full text height is lines times font spacing, for example 8 lines x
                            // 40 px = 320 px, compared with the box's current measured height.
                            int textHeight = (int) (tvDescription.getLineCount() * tvDescription.getPaint().getFontSpacing());
                            //如果正文所占空间，大于本身测量的高度，则说明文本需要展开
                            //否则，文本不能收起
                            if (textHeight < measuredHeight) {
                                // The text fits within the box, so no collapse is needed. The flag
                                // is cleared, the expand button hidden, and the box switched to
                                // wrap_content with its aspect ratio removed so it fits the text
                                // exactly.
                                descriptionCollapsed = false;
                                ivExpand.setVisibility(View.GONE);
                                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvDescription.getLayoutParams();
                                lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                                lp.dimensionRatio = null;
                                tvDescription.setLayoutParams(lp);
                            } else {
                                //若文本未被收起且可以收起，则收起文本
                                if (!descriptionCollapsed) {
                                    // Reached only when the text overflows and the flag says
                                    // expanded. Because the flag starts true, the first result
                                    // leaves the layout's own sizing alone.
                                    descriptionCollapsed = true;
                                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvDescription.getLayoutParams();
                                    // The collapsed height keeps a 345:150 width-to-height ratio;
                                    // for example, a 690 px wide box gets 690 / 345 x 150 = 300
                                    // px.
                                    lp.height = (int) (float) (tvDescription.getMeasuredWidth() * 1.0d / 345 * 150);
                                    tvDescription.setLayoutParams(lp);
                                    ivExpand.setImageResource(R.mipmap.icon_unfold);
                                }
                            }
                        }
                    });
                    // Rebuilt on every designer result, so sharing uses the latest name, image,
                    // description and show URL. Until the first result arrives it stays null, and
                    // the share buttons do nothing.
                    shareDialog = new SharePopupHolder.ShareDialog(this)
                            .setSummary(designer.getMember_designerd_name())
                            .setImageUrl(designer.getMember_designerd_pic())
                            .setDescription(designer.getMember_designerd_desc())
                            .setTargetUrl(designer.getMember_designerd_show_url())
                            .build();
                });
        // Every search argument except the designer id is passed empty.
        marketViewModel.searchGoodsPaged("", "", "", "", "", "", designerId)
                .observe(this, productModels -> {
                    // With no goods, the description is shown in full at wrap_content and both the
                    // expand button and the product grid are hidden. With goods, the expand button
                    // reappears only while descriptionCollapsed is true, so a description that fit
                    // its box keeps the button hidden.
                    if (productModels == null || productModels.size() == 0) {
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvDescription.getLayoutParams();
                        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        lp.dimensionRatio = null;
                        tvDescription.setLayoutParams(lp);
                        ivExpand.setVisibility(View.GONE);
                        rvProduct.setVisibility(View.GONE);
                    } else {
                        // 某些设计师页面，描述过长时需要展示下拉按钮
                        if (descriptionCollapsed) {
                            ivExpand.setVisibility(View.VISIBLE);
                        }
                        rvProduct.setVisibility(View.VISIBLE);
                    }
                    // 如果有作品，则显示作品区域
                    if (productModels != null && productModels.size() != 0) {
                        llProduct.setVisibility(View.VISIBLE);
                    } else {
                        llProduct.setVisibility(View.GONE);
                    }
                    goodAdapter.submitList(productModels);
                });
        //去看奖项
        prizeViewModel.loadPrizes("", designerId);
    }

    @SuppressWarnings("all")
    @OnClick({R.id.ivBack, R.id.imgHideBack, R.id.ivShare,
            R.id.imgHideShare, R.id.expandView})
    public void onViewClicked(View view) {
        // Each back id and each share id in a pair behave the same way.
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.imgHideBack:
                finish();
                break;
            case R.id.ivShare:
            case R.id.imgHideShare:
                if (shareDialog != null)
                    shareDialog.showDialog();
                break;
            case R.id.expandView:
                toggleDescription();
                break;
        }
    }

    private void toggleDescription() {
        // Clearing the ratio lets the explicit heights set below take effect instead of the
        // constraint-derived size.
        final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvDescription.getLayoutParams();
        lp.dimensionRatio = null;
        final LinearLayout.LayoutParams lpExpand = (LinearLayout.LayoutParams) ivExpand.getLayoutParams();

        // Fully open height is text lines times font spacing plus the expand button's height and
        // vertical padding, for example 10 x 40 + 60 + 10 + 10 = 480 px.
        final int expandHeight = (int) (tvDescription.getLineCount() * tvDescription.getPaint().getFontSpacing()) +
                ivExpand.getMeasuredHeight() + ivExpand.getPaddingTop() + ivExpand.getPaddingBottom();
        final float collapsedHeight = (float) (tvDescription.getMeasuredWidth() * 1.0d / 345 * 150);
        final int realHeight = tvDescription.getMeasuredHeight();
        // mutate() gives the button background its own drawable state, so the alpha fades below do
        // not change other views sharing the same drawable.
        final Drawable drawable = ivExpand.getBackground().mutate();
        //进行收起
        if (lp.height == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
            // WRAP_CONTENT marks the expanded state, because only the end of the expand animation
            // and the no-collapse cases set it. The height is pinned to expandHeight first so the
            // per-frame differences start from a real pixel height rather than the WRAP_CONTENT
            // constant.
            lp.height = expandHeight;
            ValueAnimator vaHeight = ValueAnimator.ofFloat(expandHeight, collapsedHeight);
            vaHeight.addUpdateListener(animation -> {
                // Each frame scrolls the page up by the number of pixels the box shrank since the
                // last frame, then applies the new height.
                float value = (float) animation.getAnimatedValue();
                if (value != collapsedHeight) {
                    //平缓地滚动
                    nsvRoot.scrollBy(0, (int) -(lp.height - value));
                    lp.height = (int) value;
                    tvDescription.setLayoutParams(lp);
                }
            });
            vaHeight.setDuration(300);
            vaHeight.start();
            //渐变
            ValueAnimator vaAlpha = ValueAnimator.ofInt(0, 255);
            // The button background fades in over 50 ms while the text collapses.
            vaAlpha.setDuration(50).addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                drawable.setAlpha(value);
            });
            vaAlpha.start();
            //UI交互
            lpExpand.topMargin = DensityUtil.Converter.dp2px(this, -35);
            ivExpand.setImageResource(R.mipmap.icon_unfold);
        }
        //进行展开
        else {
            // Grows from the current measured height to expandHeight over 300 ms. On the final
            // frame the box switches back to WRAP_CONTENT, which marks it as expanded for the next
            // toggle.
            ValueAnimator vaHeight = ValueAnimator.ofFloat(realHeight, expandHeight);
            vaHeight.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                if (value == expandHeight) {
                    lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    tvDescription.setLayoutParams(lp);
                    lpExpand.topMargin = DensityUtil.Converter.dp2px(this, -15);
                } else {
                    // lp.height - value is negative while the box grows, so this scrolls the page
                    // toward the top by this frame's growth.
                    nsvRoot.scrollBy(0, (int) (lp.height - value));
                    lp.height = (int) value;
                    tvDescription.setLayoutParams(lp);
                }
            });
            vaHeight.setDuration(300);
            vaHeight.start();
            //渐变
            ValueAnimator vaAlpha = ValueAnimator.ofInt(255, 0);
            // The fade-out starts after 200 ms and lasts 100 ms, so it ends together with the 300
            // ms height animation.
            vaAlpha.setStartDelay(200);
            vaAlpha.setDuration(100).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    drawable.setAlpha(value);
                }
            });
            vaAlpha.start();
            //UI交互
            ivExpand.setImageResource(R.mipmap.icon_collapse);
        }

    }

}
