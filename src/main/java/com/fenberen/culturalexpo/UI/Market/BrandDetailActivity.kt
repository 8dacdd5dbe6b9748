/*
 * Shows one brand's details and products. initData injects the two view models, reads the brand
 * key from the launching intent and, when it is present, builds a two-column product grid.
 * refreshOnResume then observes the brand, which fills the header, sizes the description and
 * builds the share dialog. It also observes the brand's paged goods and hides the product section
 * when that list is empty. The collapsed flag is shared by both observers, and toggleDescription
 * animates the description between a short fixed height and its full text height.
 */
package com.fenberen.culturalexpo.UI.Market

import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewCompat
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.OnClick
import com.fenberen.culturalexpo.Adapter.GoodPageListAdapter
import com.fenberen.culturalexpo.Base.BaseActivity
import com.fenberen.culturalexpo.R
import com.fenberen.culturalexpo.UI.Homepage.ProductListActivity
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration
import com.fenberen.culturalexpo.View.SharePopupHolder
import com.fenberen.culturalexpo.ViewModel.BrandViewModel
import com.fenberen.culturalexpo.ViewModel.MarketViewModel
import com.fenberen.culturalexpo.callback.ItemClickListener
import com.fenberen.culturalexpo.util.DensityUtil
import com.fenberen.culturalexpo.util.LogUtils
import com.fenberen.culturalexpo.inject.BrandDetailInjectorImpl
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_brand_detail.*
import javax.inject.Inject

class BrandDetailActivity : BaseActivity() {


    override fun getLayoutId() = R.layout.activity_brand_detail

    /**
     * Set by BrandDetailInjectorImpl in initData. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var brandViewModel: BrandViewModel

    @Inject
    lateinit var marketViewModel: MarketViewModel

    /**
     * Null or empty when the intent lacks the extra. It is passed unchanged to getBrand,
     * searchGoodsPaged and ProductListActivity.
     */
    private var brandKey: String? = null
    private var goodAdapter: GoodPageListAdapter? = null
    /**
     * Stays null until the first brand arrives, so share taps before that do nothing.
     */
    private var shareDialog: SharePopupHolder? = null
    /**
     * True while the description is held at its short fixed height. It is set false when the text
     * fits within that height, and the goods observer reads it to decide whether ivExpand shows.
     */
    private var collapsed = true

    override fun initData() {
        // Must run before anything touches the lateinit view models.
        BrandDetailInjectorImpl.create().injectBrandDetail(this)
        setTopPadding(0)

        // Turns off the grid's own nested scrolling, so scrolling goes through the enclosing
        // nsvRoot.
        ViewCompat.setNestedScrollingEnabled(rvProduct, false)
        brandKey = intent.getStringExtra(INTENT_KEY)
        // With no key the grid is never set up, so goodAdapter stays null and its later safe calls
        // do nothing.
        if (TextUtils.isEmpty(brandKey)) {
            return
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        /**
         * 3.创建GridLayoutManager对象，传入参数（上下文，显示的列数）
         * 注：设置分割线也要和GridLayoutManager
         */
        val manager = GridLayoutManager(this@BrandDetailActivity, 2)
        rvProduct.setLayoutManager(manager)

        goodAdapter = GoodPageListAdapter()
        rvProduct.setAdapter(goodAdapter)
        // The spacing is 15dp, converted to pixels for this screen's density.
        rvProduct.addItemDecoration(GridSpacingItemDecoration(2, DensityUtil.Converter.dp2px(this@BrandDetailActivity, 15), false))

        goodAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // A tap on a null item is ignored.
                val goodEntity = goodAdapter?.getItem(position)
                goodEntity?.let {
                    // Records an analytics event on each product tap, before navigating.
                    MobclickAgent.onEvent(this@BrandDetailActivity,"Event_Product_Detail","品牌详情页进入")
                    val intent = Intent(this@BrandDetailActivity, ProductDetailActivity::class.java)
                    // The product is identified by its goods_key, passed under the extra name
                    // "key".
                    intent.putExtra("key", it.goods_key)
                    startActivity(intent)

                }

            }

        })


        // Logs each takeIf step; the receiver is null, so apply never runs
        (null as BrandDetailActivity?)
                .takeIf { LogUtils.log("1", "takeif"); true }
                .takeIf { LogUtils.log("2", "takeif"); true }
                .takeIf { LogUtils.log("3", "takeif"); true }
                .takeIf { LogUtils.log("4", "takeif"); true }
                ?.apply { LogUtils.log("5", "takeif") }


    }

    @OnClick(R.id.imgHideBack, R.id.imgHideShare, R.id.ivExpand, R.id.tvAllProduct, R.id.ivBack, R.id.ivShare)
    fun onViewClick(view: View) {
        // Each pair of ids triggers the same action.
        when (view.id) {
            R.id.imgHideBack, R.id.ivBack -> finish()
            R.id.imgHideShare, R.id.ivShare -> shareDialog?.showDialog()
            R.id.ivExpand -> toggleDescription()
            R.id.tvAllProduct -> {
                val intent = Intent(this@BrandDetailActivity, ProductListActivity::class.java)
                // Passed under "key_brand", which is a different extra name from the one this
                // screen reads.
                intent.putExtra("key_brand", brandKey)
                startActivity(intent)

            }
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they stop receiving values once it
     * is destroyed.
     */
    override fun refreshOnResume() {
        brandViewModel
                .getBrand(this, brandKey)
                .observe(this@BrandDetailActivity,
                        Observer { brand ->
                            if (brand == null) return@Observer
                            ivImg.setImageURI(brand.goods_brand_logo)
                            tvName.text = brand.goods_brand_name
                            tvHideTitle.text = brand.goods_brand_name
                            tvDescription.text = brand.goods_brand_desc
                            // post defers the measurement until after layout, so lineCount and
                            // measuredWidth reflect the new text.
                            tvDescription.post {
                                // Full text height is line count times font spacing. For example,
                                // 6 lines at 40px give 240px.
                                val textHeight = (tvDescription.lineCount * tvDescription.paint.fontSpacing).toInt()
                                // The collapsed height scales with the view's width at 150 per
                                // 345. A 690px-wide view gives 300px.
                                val minHeight = (150 * (tvDescription.measuredWidth * 1.0 / 345)).toFloat()
                                // With 240 < 300, the text fits. The expand button is hidden and
                                // the view wraps its content with no aspect ratio.
                                if (textHeight < minHeight) {
                                    collapsed = false
                                    ivExpand.visibility = View.GONE
                                    val params = tvDescription.layoutParams as ConstraintLayout.LayoutParams
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    params.dimensionRatio = null
                                    tvDescription.layoutParams = params
                                } else if (!collapsed) {
                                    collapsed = true
                                    val paramsText = tvDescription.layoutParams as ConstraintLayout.LayoutParams
                                    paramsText.height = minHeight.toInt()
                                    tvDescription.layoutParams = paramsText

                                    ivExpand.visibility = View.VISIBLE
                                    ivExpand.setImageResource(R.mipmap.icon_unfold)
                                }
                            }

                            // Rebuilt on every brand emission, so the shared content matches the
                            // latest brand.
                            shareDialog = SharePopupHolder.ShareDialog(this@BrandDetailActivity)
                                    .setSummary(brand.goods_brand_name)
                                    .setImageUrl(brand.goods_brand_logo)
                                    .setDescription(brand.goods_brand_desc)
                                    .setTargetUrl(brand.goods_brand_share_url)
                                    .build()
                        })

        // Only the brand key argument is filled; all the others are passed empty.
        marketViewModel.searchGoodsPaged("", "", brandKey, "", "", "", "").observe(this@BrandDetailActivity, Observer { goodEntities ->
            if (goodEntities == null || goodEntities.size == 0) {
                val params = tvDescription.layoutParams as ConstraintLayout.LayoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.dimensionRatio = null
                tvDescription.layoutParams = params
                tvAllProduct.visibility = View.GONE
                ivExpand.visibility = View.GONE
                rvProduct.visibility = View.GONE
                fblProduct.visibility = View.GONE
            } else {
                tvAllProduct.visibility = View.VISIBLE
                // ivExpand reappears only while the description is collapsed. If the brand
                // observer found the text short, it stays hidden.
                if (collapsed) ivExpand.visibility = View.VISIBLE
                rvProduct.visibility = View.VISIBLE
                fblProduct.visibility = View.VISIBLE
            }
            // Also runs for a null or empty list, so the grid receives whatever the observer got.
            goodAdapter?.submitList(goodEntities)

        })
    }

    /**
     * Uses params.height == WRAP_CONTENT as the sign that the description is expanded, and
     * animates toward the other state.
     */
    private fun toggleDescription() {
        val params = tvDescription.layoutParams as ConstraintLayout.LayoutParams
        // The ratio is dropped so that only the explicit heights set below size the view.
        params.dimensionRatio = null
        val paramsImage = ivExpand.layoutParams as LinearLayout.LayoutParams
        val textHeight = (tvDescription.lineCount * tvDescription.paint.fontSpacing).toInt()
        // Target height for the expanded state: text height plus the button's height and vertical
        // padding. For example, 240 + 48 + 8 + 8 = 304px.
        val expandedHeight = textHeight + ivExpand.measuredHeight + ivExpand.paddingTop + ivExpand.paddingBottom
        val collapsedHeight = (150 * (tvDescription.measuredWidth * 1.0 / 345)).toFloat()
        // mutate gives this drawable its own state, so the alpha changes below do not reach other
        // users of the same drawable.
        val expandBackground = ivExpand.background.mutate()
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Replacing WRAP_CONTENT with a pixel height gives params.height - animatedValue a
            // numeric starting point.
            params.height = expandedHeight
            val valueAnimator = ValueAnimator.ofFloat(expandedHeight.toFloat(), collapsedHeight)
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val animatedValue = animation.animatedValue as Float
                    // The frame equal to collapsedHeight is skipped, so the last applied height is
                    // the one from the frame before it.
                    if (animatedValue != collapsedHeight) {
                        // Shrinking from 304 to 290px scrolls nsvRoot by -14.
                        nsvRoot.scrollBy(0, -(params.height - animatedValue).toInt())
                        params.height = animatedValue.toInt()
                        tvDescription.layoutParams = params
                    }
                }
            })
            valueAnimator.duration = 300
            valueAnimator.start()

            // Fades the button background in over 50ms as the text collapses.
            val alphaAnimator = ValueAnimator.ofInt(0, 255)
            alphaAnimator.duration = 50
            alphaAnimator.addUpdateListener {
                val alpha = it.animatedValue as Int
                expandBackground.alpha = alpha
            }
            alphaAnimator.start()

            // A negative top margin pulls ivExpand 35dp up toward the view above it.
            paramsImage.topMargin = DensityUtil.Converter.dp2px(this@BrandDetailActivity, -35)
            ivExpand.setImageResource(R.mipmap.icon_unfold)
        } else {
            // Grows from the current measured height to expandedHeight.
            val valueAnimator = ValueAnimator.ofFloat(tvDescription.measuredHeight.toFloat(), expandedHeight.toFloat())
            valueAnimator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                // On the last frame the view returns to WRAP_CONTENT, which the next toggle checks
                // to choose the collapse branch.
                if (animatedValue == expandedHeight.toFloat()) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    tvDescription.layoutParams = params
                    paramsImage.topMargin = DensityUtil.Converter.dp2px(this@BrandDetailActivity, -15)
                } else {
                    // While growing, params.height is below animatedValue, so going from 300 to
                    // 310px scrolls by -10.
                    nsvRoot.scrollBy(0, (params.height - animatedValue).toInt())
                    params.height = animatedValue.toInt()
                    tvDescription.layoutParams = params
                }

            }
            valueAnimator.duration = 300
            valueAnimator.start()

            // The fade-out starts 200ms in, so it ends together with the 300ms height animation.
            val alphaAnimator = ValueAnimator.ofInt(255, 0)
            alphaAnimator.startDelay = 200
            alphaAnimator.duration = 100
            alphaAnimator.addUpdateListener {
                val alpha = it.animatedValue as Int
                expandBackground.alpha = alpha
            }
            alphaAnimator.start()
            ivExpand.setImageResource(R.mipmap.icon_collapse)
        }
    }

    companion object {
        private const val INTENT_KEY = "key"
        /**
         * Exposes the private extra name, so a launching intent can use the same name that
         * initData reads.
         */
        val key: String
            get() = INTENT_KEY
    }

}
