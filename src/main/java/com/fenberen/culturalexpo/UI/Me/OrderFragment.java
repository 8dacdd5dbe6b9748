/*
 * Shows one tab of the order list, filtered by an OrderStatus. newInstance stores the status in
 * the arguments, and onCreate reads it back. initView injects the view model, builds the adapter
 * and observes the view model's paged orders through a StatusObserver tied to a StatusView. Loads
 * are requested when the tab becomes visible and on every resume, but only after injection has set
 * viewModel. On pause, the countdown timers of the visible rows are cancelled.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.arch.paging.PagedList;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.OrderListAdapter;
import com.fenberen.culturalexpo.Adapter.OrderViewHolder;
import com.fenberen.culturalexpo.Base.BaseFragment;
import com.fenberen.culturalexpo.Bean.OrderListBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.View.StatusView;
import com.fenberen.culturalexpo.ViewModel.OrderFragmentViewModel;
import com.fenberen.culturalexpo.callback.ItemClickListener;
import com.fenberen.culturalexpo.callback.StatusObserver;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DensityUtil;

import javax.inject.Inject;

public class OrderFragment extends BaseFragment {

  /**
   * Each constant pairs a label, used in the log, with the status code passed to loadOrders.
   */
  public enum OrderStatus {
    ALL("全部", ""),
    NEED_PAY("待付款", "1"),
    NEED_DELIVERY("待发货", "2"),
    NEED_RECEIVE("待收货", "3"),
    HAVE_RECEIVE("已收货", "4"),
    ORDER_DONE("交易成功", "5"),
    ORDER_CANCEL("交易取消", "6");

    private String name;

    private String index;

    OrderStatus(String name, String index) {
      this.name = name;
      this.index = index;
    }

    public String getName() {
      return name;
    }

    /**
     * Enum constants are single shared instances, so changing the name or code here changes it for
     * every fragment that uses the constant.
     */
    public void setName(String name) {
      this.name = name;
    }

    public String getIndex() {
      return index;
    }

    public void setIndex(String index) {
      this.index = index;
    }
  }

  /**
   * Null until initView runs the injector, which is why setUserVisibleHint and onResume check it
   * first.
   */
  @Inject OrderFragmentViewModel viewModel;


  @BindView(R.id.rvOrder)
  RecyclerView rvOrder;

  private OrderListAdapter adapter;

  private OrderStatus status;

  /**
   * Status is set here and kept in the arguments, where onCreate reads it again for a fragment the
   * system re-creates; setUserVisibleHint and onResume dereference it.
   */
  public static OrderFragment newInstance(OrderStatus orderStatus) {
    OrderFragment fragment = new OrderFragment();
    fragment.status = orderStatus;
    Bundle args = new Bundle();
    args.putSerializable("status", orderStatus);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must be created through newInstance; without arguments, getArguments returns
    // null here and this line throws.
    status = (OrderStatus) getArguments().getSerializable("status");
  }

  @Override
  protected void initView() {
    // Injection must come before the adapter is built, because the adapter receives viewModel.
    ActivityInjector.create().injectOrder(this);
    adapter = new OrderListAdapter(viewModel, getBaseActivity());

    ((DefaultItemAnimator) rvOrder.getItemAnimator()).setSupportsChangeAnimations(false);
    rvOrder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rvOrder.setAdapter(adapter);
    rvOrder.addItemDecoration(new LinearSpacingItemDecoration(
        DensityUtil.Converter.dp2px(getContext(), 10),
        DensityUtil.Converter.dp2px(getContext(), 10)));

    // The StatusView wraps rvOrder and is given item_empty_order_list as its empty layout; the
    // observer below receives this StatusView.
    StatusView statusView = new StatusView(getContext());
    statusView.setContentView(rvOrder);
    statusView.setEmptyView(R.layout.item_empty_order_list);

    // Observing with the view's lifecycle owner stops updates when the view is destroyed, even
    // though the fragment itself lives on.
    viewModel.getOrderPages().observe(getViewLifecycleOwner(), new StatusObserver(statusView) {
      @Override public void onChanged(@Nullable Object data) {
        onPagedListChanged((PagedList<OrderListBean>) data);
      }

      public void onPagedListChanged(@Nullable final PagedList<OrderListBean> pagedList) {
        // Every update, including null or empty, reaches StatusObserver first; only a non-empty
        // list is then given to the adapter, so an empty result leaves the adapter's old list in
        // place.
        super.onChanged(pagedList);
        if (pagedList != null && pagedList.size() > 0) {
          // The current list is captured before submitList replaces it, so the first items can be
          // compared.
          PagedList<OrderListBean> oldList = adapter.getCurrentList();
          adapter.submitList(pagedList);
          if (oldList != null && oldList.size() > 0 && pagedList.size() > 0) {
            OrderListBean oldItem = oldList.get(0);
            OrderListBean newItem = pagedList.get(0);
            // The list scrolls to the top when the size changes or the first order differs, for
            // example from 20 items to 40, or when a new order key takes position 0; the same size
            // with the same first key keeps the scroll position.
            if (oldItem != null && newItem != null
                && ((oldList.size() != pagedList.size())
                || !oldItem.getOrder_key().equals(newItem.getOrder_key()))) {
              rvOrder.scrollToPosition(0);
            }
          }
          // The listener is replaced on every non-empty update, so it always reads positions from
          // the latest pagedList.
          adapter.setOnItemClickListener(new ItemClickListener() {
            @Override public void onItemClick(View v, int position) {
              Intent intent = new Intent(getBaseActivity(), OrderDetailActivity.class);
              // The order key travels under the extra name "order_sn" to OrderDetailActivity.
              intent.putExtra("order_sn", pagedList.get(position).getOrder_key());
              getBaseActivity().startActivity(intent);
            }
          });
        }
      }
    });

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // status is used without a null check; newInstance sets it before any visibility call can
    // reach this method.
    Log.d("setUserVisibleHint", status.getName() + "状态: " + getUserVisibleHint());
    // Loads only when the tab is visible and injection has run; a visibility call made before
    // initView is skipped.
    if (getUserVisibleHint() && viewModel != null) {
      viewModel.loadOrders(status.getIndex(), "");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so a visible tab may request the same status both here and in
    // setUserVisibleHint.
    if (viewModel != null) {
      viewModel.loadOrders(status.getIndex(), "");

    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (rvOrder != null && adapter != null) {
      // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only the
      // timers of on-screen rows are cancelled.
      for (int i = 0; i < adapter.getItemCount(); i++) {
        OrderViewHolder orderViewHolder =
            (OrderViewHolder) rvOrder.findViewHolderForAdapterPosition(i);
        if (orderViewHolder == null || orderViewHolder.timer == null) continue;
        orderViewHolder.timer.cancel();
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order;
  }
}
