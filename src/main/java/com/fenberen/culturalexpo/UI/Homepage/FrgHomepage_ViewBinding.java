/*
 * Connects FrgHomepage to its inflated layout. The constructor looks up ten required views into
 * the fragment's fields, then attaches a click listener to each of the five view-all links that
 * forwards to onViewClicked. The link views are kept in fields so that unbind can detach their
 * listeners later. unbind reverses all of this and may run only once per binding.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.PullRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Unbinder directly, with no base binding to call, unlike the activity binding, which
 * extends BaseActivity_ViewBinding.
 */
public class FrgHomepage_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private FrgHomepage target;

  /**
   * These five link views are held only for unbind, which removes their listeners and then drops
   * the references.
   */
  private View ipAllView;

  private View topicsAllView;

  private View productAllView;

  private View prizeAllView;

  private View designerAllView;

  @UiThread
  public FrgHomepage_ViewBinding(final FrgHomepage target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the view is missing or has the
    // wrong type, so a mismatched layout fails at bind time rather than later.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvIp = Utils.findRequiredViewAsType(source, R.id.rv_ip, "field 'rvIp'", RecyclerView.class);
    target.rvPrize = Utils.findRequiredViewAsType(source, R.id.rvPrize, "field 'rvPrize'", RecyclerView.class);
    target.rvDesigner = Utils.findRequiredViewAsType(source, R.id.rvDesigner, "field 'rvDesigner'", RecyclerView.class);
    target.rvProductRecommend = Utils.findRequiredViewAsType(source, R.id.rv_product_recommend, "field 'rvProductRecommend'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", PullRefreshLayout.class);
    target.tvIpViewName = Utils.findRequiredViewAsType(source, R.id.tvIpViewName, "field 'tvIpViewName'", TextView.class);
    target.tvPrizeViewName = Utils.findRequiredViewAsType(source, R.id.tvPrizeViewName, "field 'tvPrizeViewName'", TextView.class);
    target.tvDesignerViewName = Utils.findRequiredViewAsType(source, R.id.tvDesignerViewName, "field 'tvDesignerViewName'", TextView.class);
    // The single local view is reused for each link: it is looked up, stored in its field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_ip_all, "method 'onViewClicked'");
    ipAllView = view;
    // The debouncing listener drops rapid repeated clicks. doClick passes the clicked view, whose
    // id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topics_all, "method 'onViewClicked'");
    topicsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_all, "method 'onViewClicked'");
    productAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrizeAll, "method 'onViewClicked'");
    prizeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDesignerAll, "method 'onViewClicked'");
    designerAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgHomepage target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvIp = null;
    target.rvPrize = null;
    target.rvDesigner = null;
    target.rvProductRecommend = null;
    target.rvSubject = null;
    target.srl_refresh = null;
    target.tvIpViewName = null;
    target.tvPrizeViewName = null;
    target.tvDesignerViewName = null;

    // Each listener captures target, so leaving the listeners on the views would keep the fragment
    // reachable from them.
    ipAllView.setOnClickListener(null);
    ipAllView = null;
    topicsAllView.setOnClickListener(null);
    topicsAllView = null;
    productAllView.setOnClickListener(null);
    productAllView = null;
    prizeAllView.setOnClickListener(null);
    prizeAllView = null;
    designerAllView.setOnClickListener(null);
    designerAllView = null;
  }
}
