// Stand-in for banner 1.4 Banner: shows the images through the given loader in a ViewPager with dot
// indicators, turns pages every delay while auto play is on, and reports taps.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private ImageLoaderInterface loader;
    private OnBannerListener listener;
    private final List<Object> images = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private boolean autoPlay = true, started;
    private int delay = 2000;
    private final Runnable turn = new Runnable() {
        @Override public void run() {
            // After the last page, this wraps to page 0 with an ordinary page change, so it
            // scrolls back across every page. Banner 1.4 instead loops forward, using extra pages
            // at both ends.
            if (pages.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, delay);
        }
    };

    public Banner(Context context) { this(context, null); }

    public Banner(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { showDot(position); }
        });
    }

    private int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density); }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) { loader = imageLoader; return this; }

    public Banner setImages(List<?> imageUrls) { images.clear(); if (imageUrls != null) images.addAll(imageUrls); return this; }

    public Banner setOffscreenPageLimit(int limit) { pager.setOffscreenPageLimit(limit); return this; }

    public Banner setIndicatorGravity(int type) {
        indicator.setGravity(type == BannerConfig.LEFT ? Gravity.START : type == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER);
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) { autoPlay = isAutoPlay; return this; }

    public Banner setDelayTime(int delayTime) { delay = delayTime; return this; }

    public Banner setOnBannerListener(OnBannerListener l) { listener = l; return this; }

    @SuppressWarnings("unchecked")
    public Banner start() {
        pages.clear();
        indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View v = loader == null ? null : loader.createImageView(getContext());
            if (v == null) v = new ImageView(getContext());
            if (loader != null) loader.displayImage(getContext(), images.get(i), v);
            final int position = i;
            v.setOnClickListener(x -> { if (listener != null) listener.OnBannerClick(position); });
            pages.add(v);
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages.size(); }
            @Override public boolean isViewFromObject(View view, Object o) { return view == o; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View v = pages.get(position);
                container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return v;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }
        });
        indicator.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        showDot(0);
        started = true;
        schedule();
        return this;
    }

    private void showDot(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    /**
     * In this stub, touching or dragging a page does not pause the turning. Banner 1.4's Banner
     * stops auto play on touch down and starts it again when the touch ends.
     */
    private void schedule() {
        removeCallbacks(turn);
        if (started && autoPlay && pages.size() > 1) postDelayed(turn, delay);
    }

    @Override protected void onAttachedToWindow() { super.onAttachedToWindow(); schedule(); }

    @Override protected void onDetachedFromWindow() { removeCallbacks(turn); super.onDetachedFromWindow(); }
}
