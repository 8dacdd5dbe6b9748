/*
 * Lets the user drag a content child down to reveal a header above it and start a refresh. A
 * ViewDragHelper, fed from the touch methods, moves the content. Its callback keeps the header
 * laid out just above the content and tells the header whether a release would refresh. Releasing
 * at or below the header height sets isRefreshing, whose setter slides the content to that height
 * and notifies the listener and header. Setting it false slides the content back once the header's
 * animation is done.
 */
package com.fenberen.culturalexpo.View

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v4.widget.ViewDragHelper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.fenberen.culturalexpo.R
import com.fenberen.culturalexpo.callback.RefreshHeaderInterface
import com.fenberen.culturalexpo.util.DensityUtil
import kotlin.math.pow

class PullRefreshLayout : ViewGroup {

    private var headerHeight = 0

    private val callback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the content child can be dragged, and not during a refresh, so the content
            // stays parked until it ends.
            return !isRefreshing && mContent === child
        }

        // Each step shrinks by 1.0035 to the power of minus the proposed top. At top 200 the
        // factor is about 0.5, so a 10 px finger move shifts the content about 5 px. Moves up past
        // 0, or moves while the content is scrolled, return 0.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // 下拉越多阻力越大
            return if (child.scrollY <= 0 && top > 0) {
                (child.top + dy * 1.0035f.toDouble().pow(-top.toDouble())).toInt()
            } else 0
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            idle = true
            // Release speed is not used; only the distance decides. Below headerHeight the content
            // settles back to 0. Otherwise the isRefreshing setter starts the slide to
            // headerHeight.
            if (releasedChild.top < headerHeight)
                viewDragHelper.settleCapturedViewAt(0, 0)
            else
                isRefreshing = true
            ViewCompat.postInvalidateOnAnimation(this@PullRefreshLayout)
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            super.onViewCaptured(capturedChild, activePointerId)
            idle = false
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            mHeader?.let {
                it.layout(
                    left,
                    top - it.measuredHeight, left + it.measuredWidth, top
                )
                // idle is false only between capture and release, so settle animations after
                // release do not change the header text.
                if (top < headerHeight && !idle) {
                    (it as RefreshHeaderInterface).showPullState()
                } else if (top >= headerHeight && !idle) {
                    (it as RefreshHeaderInterface).showReleaseState()
                }
            }
        }

        override fun getViewVerticalDragRange(child: View): Int {
            // A range above zero lets ViewDragHelper treat the child as vertically draggable when
            // it decides whether to intercept.
            return child.top + 1
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return 0
        }
    }

    var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    private var mHeader: View? = null
    private var mContent: View? = null
    private lateinit var viewDragHelper: ViewDragHelper

    /**
     * 获取刷新状态
     */
    var isRefreshing: Boolean = false
        set(value) {
            // Setting the same value again does nothing, so onRefresh fires once per switch to
            // true.
            if (field == value) return
            field = value
            if (value) {
                startRefreshing()
            } else {
                finishRefreshing()
            }

        }

    /**
     * 拖拽的临界值
     */
    private var refreshOffset = 0

    private var idle = true

    constructor(context: Context) : super(context) {
        initViewDragHelper()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initViewDragHelper()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr) {
        initViewDragHelper()
    }

    /**
     * 初始化ViewDragHelper
     */
    private fun initViewDragHelper() {
        viewDragHelper = ViewDragHelper.create(this, callback)
        viewDragHelper.minVelocity = 500f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        mHeader?.let { headerHeight = it.measuredHeight }

        refreshOffset = headerHeight + DensityUtil.dp2px(context, 20)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        // When no drag is active and the content rests at the top, both children get their default
        // places. Otherwise their current tops are kept, so a relayout does not snap a pulled or
        // refreshing content back up.
        if (idle && mContent != null && mContent!!.top == 0) {
            mContent?.layout(left, top, left + mContent!!.measuredWidth, top + mContent!!.measuredHeight)
            mHeader?.layout(
                left,
                top - mHeader!!.measuredHeight,
                left + mHeader!!.measuredWidth, top
            )
        } else {
            mContent?.layout(left, mContent!!.top, left + mContent!!.measuredWidth, mContent!!.bottom)
            mHeader?.layout(left, mHeader!!.top, left + mHeader!!.measuredWidth, mHeader!!.bottom)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both children are found by tag and may be null. A header must implement
        // RefreshHeaderInterface, because it is cast without a type check.
        mHeader = findViewWithTag(context.getString(R.string.refresh_layout_header))
        mContent = findViewWithTag(context.getString(R.string.refresh_layout_content))
    }

    /**
     * 开启刷新
     */
    private fun startRefreshing() {
        mContent?.run {
            viewDragHelper.smoothSlideViewTo(this, 0, headerHeight)
            ViewCompat.postInvalidateOnAnimation(this@PullRefreshLayout)
        }
        onRefreshListener?.onRefresh()
        (mHeader as RefreshHeaderInterface?)?.startRefreshing()
    }

    /**
     * 刷新结束
     */
    private fun finishRefreshing() {
        (mHeader as RefreshHeaderInterface?)?.finishRefreshing()
        if (mContent == null) return
        // Waits for the time the header reports as left in its animation plus 200 ms; for example,
        // 240 ms left gives 440 ms.
        val delayTime = ((mHeader as RefreshHeaderInterface?)?.getAnimationDurationLeft() ?: 0) + 200
        mContent?.postDelayed({
            // A refresh started since then keeps the content down.
            if (isRefreshing) return@postDelayed

            viewDragHelper.smoothSlideViewTo(mContent!!, 0, 0)
            ViewCompat.postInvalidateOnAnimation(this@PullRefreshLayout)

        }, delayTime)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return viewDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here.
        return  true
    }

    override fun computeScroll() {
        // Advances the helper's animation one frame and asks for another while it is still moving.
        if (viewDragHelper.continueSettling(true))
            ViewCompat.postInvalidateOnAnimation(this)
    }
}
