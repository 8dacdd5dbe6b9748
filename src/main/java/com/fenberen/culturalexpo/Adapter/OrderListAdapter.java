/*
 * Binds one order per row of a paged list. It fills in the order number, goods name, standard,
 * parcel count and up to three thumbnails, then switches on the order status string to set the
 * status label, the price line and the two action buttons. For unpaid orders it keeps a countdown
 * on the holder that runs until three minutes after the order's add time and rewrites the right
 * button each second. Each bind cancels any earlier countdown on that holder first. Clicks open a
 * payment dialog, open alerts whose confirm calls the view model, or start a logistics screen.
 */
package com.fenberen.culturalexpo.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BasePageListAdapter;
import com.fenberen.culturalexpo.Bean.OrderListBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Me.ExpressDetailActivity;
import com.fenberen.culturalexpo.UI.Me.LogisticAxisActivity;
import com.fenberen.culturalexpo.View.PaySelectionHolder;
import com.fenberen.culturalexpo.ViewModel.OrderFragmentViewModel;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.fenberen.culturalexpo.util.TimeUtils;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderListAdapter extends BasePageListAdapter<OrderListBean> {

    /**
     * Receives cancel and confirm-receipt requests from the alert buttons, given the context and
     * the order key.
     */
    private OrderFragmentViewModel viewModel;
    /**
     * The most recently shown alert, shared by every row; its button callbacks read this field
     * when pressed, so they dismiss whichever alert was created last.
     */
    private Dialog dialog;
    /**
     * Owner passed to the payment selection dialog, which is built from the activity rather than
     * from the context used elsewhere.
     */
    private Activity activity;

    public OrderListAdapter(OrderFragmentViewModel viewModel, Activity activity) {
        // Orders are the same item when their keys match. Contents are never reported equal, so
        // DiffUtil rebinds every matched order on each list update, and that rebind restarts its
        // countdown.
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return isSameOrder((OrderListBean) oldItem, (OrderListBean) newItem);
            }

            boolean isSameOrder(OrderListBean oldItem, OrderListBean newItem) {
                return oldItem.getOrder_key().equals(newItem.getOrder_key());
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return isSameContent((OrderListBean) oldItem, (OrderListBean) newItem);
            }

            boolean isSameContent(OrderListBean oldItem, OrderListBean newItem) {
                return false;
            }
        });
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_order_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder must be an OrderViewHolder or the cast throws ClassCastException; its timer
        // field is needed by the unpaid branch.
        bindOrderItem((OrderViewHolder) holder, position);
    }

    public void bindOrderItem(@NonNull OrderViewHolder holder, int position) {
        // The item is read by the holder's current adapter position rather than the passed
        // position; a null item returns before any view changes, so the row keeps its earlier
        // content.
        OrderListBean orderListBean = getItem(holder.getAdapterPosition());
        if (orderListBean == null) {
            return;
        }

        //拿到图片
        SimpleDraweeView mSdvImg = holder.findView(R.id.sdvImg);
        SimpleDraweeView mSdvImg2 = holder.findView(R.id.sdvImg2);
        SimpleDraweeView mSdvImg3 = holder.findView(R.id.sdvImg3);

        //拿到订单编号
        TextView mTvOrderNumber = holder.findView(R.id.tvOrderNumber);
        //设置订单编号并初始化
        mTvOrderNumber.setText("订单编号 : " + orderListBean.getOrder_key());


        //拿到产品名称
        TextView mTvName = holder.findView(R.id.tvName);
        //设置产品名称
        mTvName.setText(orderListBean.getOrder_goods_info().getOrder_goods_info_goods_name());
        //拿到规格
        TextView mTvStandard = holder.findView(R.id.tvStandard);
        //设置规格
        mTvStandard.setText("规格:" + orderListBean.getOrder_goods_info().getOrder_goods_info_goods_attr_name());
        //拿到包裹数
        TextView mTvPackage = holder.findView(R.id.tvPackage);
        //设置包裹数
        mTvPackage.setText("包裹数:" + orderListBean.getOrder_do_nums());

        //图片数量
        int imgNum = orderListBean.getOrder_goods_info().getOrder_goods_info_goods_pic_array().size();

        // With two or more pictures, the thumbnails take the place of the name and standard
        // text. A slot with no picture is hidden but keeps its space, because it uses INVISIBLE
        // rather than GONE, so a recycled row shows no picture of the order bound before.
        mSdvImg.setVisibility(imgNum > 0 ? View.VISIBLE : View.INVISIBLE);
        // For example, three pictures hide the name and standard and show all three slots, while
        // one picture shows only the first slot beside the name and standard.
        if(imgNum > 1){

            mTvName.setVisibility(View.INVISIBLE);
            mTvStandard.setVisibility(View.INVISIBLE);
            mSdvImg2.setVisibility(View.VISIBLE);
            mSdvImg3.setVisibility(imgNum > 2 ? View.VISIBLE : View.INVISIBLE);

        }else {

            mTvName.setVisibility(View.VISIBLE);
            mTvStandard.setVisibility(View.VISIBLE);
            mSdvImg2.setVisibility(View.INVISIBLE);
            mSdvImg3.setVisibility(View.INVISIBLE);

        }

        // An image is set only for a slot that has a picture; an empty slot keeps its old image
        // but was made invisible above.
        if (orderListBean.getOrder_goods_info().getOrder_goods_info_goods_pic_array().size() > 0) {
            mSdvImg.setImageURI(orderListBean.getOrder_goods_info().getOrder_goods_info_goods_pic_array().get(0));
        }

        if (orderListBean.getOrder_goods_info().getOrder_goods_info_goods_pic_array().size() > 1) {
            mSdvImg2.setImageURI(orderListBean.getOrder_goods_info().getOrder_goods_info_goods_pic_array().get(1));
        }

        if (orderListBean.getOrder_goods_info().getOrder_goods_info_goods_pic_array().size() > 2) {
            mSdvImg3.setImageURI(orderListBean.getOrder_goods_info().getOrder_goods_info_goods_pic_array().get(2));
        }

        //拿到订单的底部体现的详情
        RelativeLayout mRlBottom = holder.findView(R.id.rlBottom);
        //拿到取消和剩余时间
        TextView mTvOrderCancel = holder.findView(R.id.tvOrderCancel);
        //拿到付款状态
        TextView mTvStatus = holder.findView(R.id.tvStatus);
        //拿到应付款
        TextView mTvShouldPay = holder.findView(R.id.tvShouldPay);
        //拿到查看物流的按钮
        Button mBtnLeft = holder.findView(R.id.btnLeft);
        //拿到按钮
        TextView mBtnRight = holder.findView(R.id.btnRight);

        // Stops a countdown left from an earlier bind of this recycled holder, so it cannot write
        // a stale time into this row's right button.
        if (holder.timer != null) holder.timer.cancel();
        // The status is compared as a string. A value outside "0" to "9" matches no case and
        // leaves the bottom views, texts and listeners as this holder's last binding set them.
        switch (orderListBean.getOrder_status()) {
            // Statuses 0 and 1 fall through to the same unpaid branch.
            case "0":
                //待付款
            case "1":
                //待付款
                mTvOrderCancel.setVisibility(View.VISIBLE);
                mRlBottom.setVisibility(View.VISIBLE);
                mTvStatus.setText("等待付款");
                mTvShouldPay.setText("应付 : ¥" + orderListBean.getOrder_pay_user_price());
                //设置按钮,设置不同状态下的按钮
                //支付按钮

                //初始化
                mBtnLeft.setVisibility(View.INVISIBLE);
                mBtnRight.setVisibility(View.VISIBLE);

                // Style is reset on every bind because a recycled row may still carry the outline
                // style set by the shipped branches.
                mBtnRight.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_corner_enable));
                mBtnRight.setTextColor(context.getResources().getColor(R.color.white_ffffff));

                mBtnRight.setOnClickListener(v -> {

                    // After expiry the button shows the cancelled text, and that text alone blocks
                    // the payment dialog, so this check must match the strings set by onFinish and
                    // by the expired branch.
                    if (mBtnRight.getText().toString().equals("已取消")){
                        return;
                    }

                    // This local dialog shadows the field, so the payment dialog is not stored
                    // there. The price string must parse as a double or Double.valueOf throws
                    // NumberFormatException.
                    final PaySelectionHolder.PaySelectionDialog dialog = new PaySelectionHolder.PaySelectionDialog(activity);
                    dialog.setOrderSn(orderListBean.getOrder_key())
                            .setPrice(Double.valueOf(orderListBean.getOrder_pay_user_price()))
                            .build().show();
                });

                //取消订单按钮的跳转
                mTvOrderCancel.setOnClickListener(v -> {
                    // The alert is assigned to the field before either callback can run, so both
                    // callbacks find it there when pressed.
                    dialog = DialogHelper.showAlertDialog(context, context.getResources().getString(R.string.order_cancel), "取消", "确定", cancel -> dialog.dismiss(),
                            confirm -> {
                                // After the cancel request the row's countdown is stopped so it no
                                // longer rewrites the button.
                                viewModel.cancelOrder(context, orderListBean.getOrder_key());
                                //取消定时器,在点击取消的时候
                                if (holder.timer != null) holder.timer.cancel();
                                dialog.dismiss();
                            });
                });

                //服务器的时间,返回格式为:"yyyy-MM-dd HH:mm:ss"

                //获取本地的时间
                long now = System.currentTimeMillis();


                //给定的时间
                long timeLeft = TimeUtils.parseDate(orderListBean.getOrder_add_time(), "yyyy-MM-dd HH:mm:ss") + 3 * 60 * 1000 - now;


                // The deadline is the add time plus 3 * 60 * 1000 = 180,000 ms, measured against
                // the device clock. For an order added at 10:00:00 and bound at 10:01:30, timeLeft
                // is 90,000 ms and the timer ticks once a second. If the same order is bound at
                // 10:03:01, timeLeft is negative and the button shows the cancelled text at once.
                if (timeLeft > 0) {
                    // The timer is stored on the holder so the next bind of the same holder can
                    // cancel it.
                    holder.timer = new CountDownTimer(timeLeft, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // A negative adapter position means the holder shows no item. The
                            // status is read from whatever item now sits at that position, so a
                            // row that has left the unpaid states stops being updated.
                            if (holder.getAdapterPosition() < 0 || (!getItem(holder.getAdapterPosition()).getOrder_status().equals("1") && !getItem(holder.getAdapterPosition()).getOrder_status().equals("0"))) {
                                return;
                            }

                            ((TextView) holder.findView(R.id.btnRight)).setText("付款 " + TimeUtils.formatDuration(millisUntilFinished));
                            //秒计时器更换时间
                        }

                        @Override
                        public void onFinish() {
                            // Same guard as onTick, so an order that left the unpaid states
                            // meanwhile keeps its own button text.
                            if (holder.getAdapterPosition() < 0 || (!getItem(holder.getAdapterPosition()).getOrder_status().equals("1") && !getItem(holder.getAdapterPosition()).getOrder_status().equals("0"))) {
                                return;
                            }

                            ((TextView) holder.findView(R.id.btnRight)).setText("已取消");
                        }
                    };
                    holder.timer.start();

                } else {
                    // Already expired at bind time: no timer is created, and this text blocks the
                    // payment click above.
                    mBtnRight.setText("已取消");
                }

                break;
            // Statuses 2 and 3 share one branch and differ only in the status label.
            case "2":
                //待出库
            case "3":
                //待发货

                mTvOrderCancel.setVisibility(View.INVISIBLE);

                mRlBottom.setVisibility(View.VISIBLE);
                if (orderListBean.getOrder_status().equals("2")) {
                    mTvStatus.setText("待出库");
                } else if (orderListBean.getOrder_status().equals("3")) {
                    mTvStatus.setText("待发货");
                }
                // Paid orders show a total instead of the amount still due.
                mTvShouldPay.setText("合计 : ¥" + orderListBean.getOrder_pay_user_price());

                //按钮部分处理
                mBtnLeft.setVisibility(View.INVISIBLE);
                // The left button is hidden and the right button only shows a reminder toast; it
                // changes no order state.
                mBtnRight.setVisibility(View.VISIBLE);

                //样式修改
                mBtnRight.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                mBtnRight.setTextColor(context.getResources().getColor(R.color.color_theme));

                //按钮赋值
                mBtnRight.setText("提醒发货");
                //按钮跳转
                mBtnRight.setOnClickListener(v -> {
                    ToastUtils.show(context.getString(R.string.remind_delivery));
                });

                break;

            // Partial shipment: the left button opens logistics and the right button still sends
            // the reminder toast.
            case "4":
                //部分发货
                mTvOrderCancel.setVisibility(View.INVISIBLE);
                mRlBottom.setVisibility(View.VISIBLE);

                mTvStatus.setText("部分发货");

                mTvShouldPay.setText("合计 : ¥" + orderListBean.getOrder_pay_user_price());

                //按钮部分处理
                //显示左侧按钮
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText("查看物流");

                //右侧按钮显示
                mBtnRight.setVisibility(View.VISIBLE);
                //左侧按钮的监听
                //查看物流的跳转
                mBtnLeft.setOnClickListener(v -> {
                    // A parcel count of exactly one opens the single-parcel view keyed by the
                    // delivery key; any other count opens the view keyed by the order key.
                    if (Integer.valueOf(orderListBean.getOrder_do_nums()) == 1) {
                        //跳转到another
                        Intent intent = new Intent(context, LogisticAxisActivity.class);
                        intent.putExtra("doKey", orderListBean.getDo_key());
                        context.startActivity(intent);
                    } else {
                        //跳转到物流
                        Intent intent = new Intent(context, ExpressDetailActivity.class);
                        intent.putExtra("order_sn", orderListBean.getOrder_key());
                        context.startActivity(intent);
                    }
                });
                //右侧按钮样式
                mBtnRight.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                mBtnRight.setTextColor(context.getResources().getColor(R.color.color_theme));
                mBtnRight.setText("提醒发货");

                //右侧按钮的监听
                mBtnRight.setOnClickListener(v -> {
                    ToastUtils.show(context.getString(R.string.remind_delivery));
                });


                break;
            // Shipped: same logistics button, and the right button asks the user to confirm
            // receipt.
            case "5":
                //已发货
                mTvOrderCancel.setVisibility(View.INVISIBLE);
                mRlBottom.setVisibility(View.VISIBLE);

                mTvStatus.setText("已发货");

                mTvShouldPay.setText("合计 : ¥" + orderListBean.getOrder_pay_user_price());

                //按钮部分处理
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText("查看物流");

                //右侧按钮显示
                mBtnRight.setVisibility(View.VISIBLE);

                //右侧按钮样式
                mBtnRight.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                mBtnRight.setTextColor(context.getResources().getColor(R.color.color_theme));
                mBtnRight.setText("确认收货");

                //左侧按钮的监听
                //查看物流的跳转
                mBtnLeft.setOnClickListener(v -> {
                    if (Integer.valueOf(orderListBean.getOrder_do_nums()) == 1) {
                        //跳转到another
                        Intent intent = new Intent(context, LogisticAxisActivity.class);
                        intent.putExtra("doKey", orderListBean.getDo_key());
                        context.startActivity(intent);
                    } else {
                        //跳转到物流
                        Intent intent = new Intent(context, ExpressDetailActivity.class);
                        intent.putExtra("order_sn", orderListBean.getOrder_key());
                        context.startActivity(intent);
                    }
                });

                //右侧按钮的监听
                mBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设置dialog,点击关闭窗口
                        dialog = DialogHelper.showAlertDialog(context, context.getResources().getString(R.string.confirm_receive), "取消", "确定", cancel -> {
                            dialog.dismiss();
                        }, confirm -> {
                            //确认收货
                            viewModel.confirmReceipt(context, orderListBean.getOrder_key());
                            dialog.dismiss();
                        });
                    }
                });

                break;
            // Received: logistics stays available and the right button only shows a toast.
            case "6":

                //已收货
                mTvOrderCancel.setVisibility(View.INVISIBLE);
                mRlBottom.setVisibility(View.VISIBLE);

                mTvStatus.setText("已收货");

                mTvShouldPay.setText("合计 : ¥" + orderListBean.getOrder_pay_user_price());

                //按钮部分处理
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnLeft.setText("查看物流");


                //样式修改
                mBtnRight.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_corner_stroke_theme));
                mBtnRight.setTextColor(context.getResources().getColor(R.color.color_theme));

                //按钮赋值
                mBtnRight.setText("申请售后");

                //左侧按钮的监听
                //查看物流的跳转
                mBtnLeft.setOnClickListener(v -> {
                    if (Integer.valueOf(orderListBean.getOrder_do_nums()) == 1) {
                        //跳转到another
                        Intent intent = new Intent(context, LogisticAxisActivity.class);
                        intent.putExtra("doKey", orderListBean.getDo_key());
                        context.startActivity(intent);
                    } else {
                        //跳转到物流
                        Intent intent = new Intent(context, ExpressDetailActivity.class);
                        intent.putExtra("order_sn", orderListBean.getOrder_key());
                        context.startActivity(intent);
                    }
                });

                //右侧按钮的监听
                mBtnRight.setOnClickListener(v -> {
                    ToastUtils.show("敬请期待");
                });

                break;
            // Statuses 7 to 9 are closed orders, so the bottom area is GONE and takes no space in
            // the row.
            case "7":
                //已取消
            case "8":
                //退款中
            case "9":
                //已退款

                mTvOrderCancel.setVisibility(View.INVISIBLE);
                mRlBottom.setVisibility(View.GONE);

                if (orderListBean.getOrder_status().equals("7")) {
                    mTvStatus.setText("已取消");
                } else if (orderListBean.getOrder_status().equals("8")) {
                    mTvStatus.setText("退款中");
                } else if (orderListBean.getOrder_status().equals("9")) {
                    mTvStatus.setText("已退款");
                }
                break;
        }
    }

}
