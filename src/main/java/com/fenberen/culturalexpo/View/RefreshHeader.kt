/*
 * Header for the pull-to-refresh layout. It switches a single text among pull, release, refreshing
 * and complete messages. During a refresh it loops a fade animation over three star images.
 * startRefreshing sets the refreshing flag and starts the set, and the set's end listener restarts
 * it while the flag holds, so finishRefreshing stops the loop after the current cycle.
 * getAnimationDurationLeft lets the layout time its closing slide.
 */
package com.fenberen.culturalexpo.View

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenberen.culturalexpo.R
import com.fenberen.culturalexpo.callback.RefreshHeaderInterface

class RefreshHeader : LinearLayout, RefreshHeaderInterface {


    private lateinit var mAnimator: AnimatorSet
    private lateinit var tvHeader: TextView
    private var refreshing = false
    private val pullText = "下拉刷新"
    private val releaseText = "释放即可刷新"
    private val refreshingText = "刷新中"
    private val completeText = "刷新完成"


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr) {
        initView()
    }

    private fun initView() {
        mAnimator = AnimatorSet()
        LayoutInflater.from(context).inflate(R.layout.layout_header, this, true)

        tvHeader = findViewById(R.id.text)
        val star0 = findViewById<ImageView>(R.id.iv_star_0)
        val star1 = findViewById<ImageView>(R.id.iv_star_1)
        val star2 = findViewById<ImageView>(R.id.iv_star_2)
        // Each star fades in and out over 320 ms. With delays of 0, 180 and 230 ms, one cycle of
        // the set lasts 550 ms.
        val ball1 = ObjectAnimator.ofFloat(star0, "alpha", 0.0f, 1.0f, 0.0f)
        ball1.duration = 320
        val ball2 = ObjectAnimator.ofFloat(star1, "alpha", 0.0f, 1.0f, 0.0f)
        ball2.startDelay = 180
        ball2.duration = 320
        val ball3 = ObjectAnimator.ofFloat(star2, "alpha", 0.0f, 1.0f, 0.0f)
        ball3.startDelay = 230
        ball3.duration = 320
        mAnimator.play(ball1).with(ball2).with(ball3)
        mAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (refreshing) {
                    mAnimator.start()
                }
            }
        })
    }

    override fun getAnimationDurationLeft(): Long {
        for (animator in mAnimator.childAnimations) {
            if (animator.isRunning) {
                val objectAnimator: ObjectAnimator = animator as ObjectAnimator
                // Uses the first running child, whose start delay is already over. For example,
                // duration 320 and fraction 0.25 give 320 - 80 = 240 ms.
                return (objectAnimator.duration - objectAnimator.duration * objectAnimator.animatedFraction).toLong()
            }
        }
        // Returns 0 when no child is running, as after the loop has stopped.
        return 0
    }

    override fun showPullState() {
        // Skipping identical text avoids resetting the TextView on every drag move.
        if (tvHeader.text == pullText) return
        tvHeader.text = pullText
    }

    override fun showReleaseState() {
        if (tvHeader.text == releaseText) return
        tvHeader.text = releaseText
    }

    override fun startRefreshing() {
        refreshing = true
        // The flag is set before this check, so a repeat call keeps the loop running without
        // restarting the set.
        if (tvHeader.text == refreshingText) return
        tvHeader.text = refreshingText
        mAnimator.start()
    }

    override fun finishRefreshing() {
        refreshing = false
        // Clearing the flag does not cancel the set; the stars finish their current cycle, each
        // fading back to alpha 0.
        if (tvHeader.text == completeText) return
        tvHeader.text = completeText
    }
}
