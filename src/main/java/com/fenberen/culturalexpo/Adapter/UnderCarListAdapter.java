/*
 * Binds cart rows much like the main cart list, but without quantity editing: the quantity control
 * only receives the stock limit, and no change listener is set. Goods statuses 2, 3 and 4 grey the
 * row, and each sets its own label. Check toggles and removals go to the shared ShopCarViewModel
 * by cart key, while a tap on the row body opens the product detail screen. setEditMode shows or
 * hides each row's delete area and rebinds all rows so the change appears at once.
 */
package com.fenberen.culturalexpo.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.ShopCarListBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.View.AmountView;
import com.fenberen.culturalexpo.ViewModel.ShopCarViewModel;
import com.fenberen.culturalexpo.callback.ItemClickListener;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UnderCarListAdapter extends BaseAdapter<ShopCarListBean> {

    /**
     * Target for check toggles and removals from any row.
     */
    private ShopCarViewModel viewModel;
    /**
     * The most recent delete dialog. It is shared by all rows so the dialog's own buttons can
     * dismiss it.
     */
    private Dialog dialog;

    private ItemClickListener clickListener;

    /**
     * When true, every bound row shows its delete area. It changes only through setEditMode.
     */
    private boolean editMode;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes holders are BaseViewHolder instances.
        bindItem((BaseViewHolder) holder, position);
    }

    public UnderCarListAdapter(List<ShopCarListBean> items, ShopCarViewModel viewModel, ItemClickListener clickListener) {
        super(items);
        this.viewModel = viewModel;
        this.clickListener = clickListener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_under_shopcar_list;
    }

    public void bindItem(@NonNull BaseViewHolder holder, final int position) {
        final ShopCarListBean bean = getItem(position);

        // With no item the method returns before touching any view, leaving the recycled row as it
        // was.
        if (bean == null) {
            return;
        }

        final RelativeLayout rlContent = holder.findView(R.id.rlContent);
        final ImageView imgCheckStatus = holder.findView(R.id.imgCheckStatus);
        final SimpleDraweeView imgGoodPic = holder.findView(R.id.imgGoodPic);
        final TextView tvGoodName = holder.findView(R.id.tvGoodName);
        final TextView tvGoodDescription = holder.findView(R.id.tvGoodDescription);
        final TextView tvGoodPrice = holder.findView(R.id.tvGoodPrice);
        final TextView tvGoodStatus = holder.findView(R.id.tvGoodStatus);
        final AmountView amountView = holder.findView(R.id.mAmountView);
        final LinearLayout llUnderDelete = holder.findView(R.id.llUnderDelete);


        // Status 1 shows the checkbox and quantity control. Statuses 2, 3 and 4 hide both, grey
        // the row and show a fixed label. Other values leave the views as set by this holder's
        // previous bind.
        if (bean.getShoppingcart_goods_status() == 1) {
            rlContent.setBackgroundResource(R.color.white_ffffff);
            imgCheckStatus.setVisibility(View.VISIBLE);
            tvGoodStatus.setVisibility(View.INVISIBLE);
            amountView.setVisibility(View.VISIBLE);
        } else if (bean.getShoppingcart_goods_status() == 2) {
            rlContent.setBackgroundResource(R.color.grey_ededed);
            imgCheckStatus.setVisibility(View.INVISIBLE);
            tvGoodStatus.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.INVISIBLE);
            tvGoodStatus.setText("已下架");
        } else if (bean.getShoppingcart_goods_status() == 3) {
            rlContent.setBackgroundResource(R.color.grey_ededed);
            imgCheckStatus.setVisibility(View.INVISIBLE);
            tvGoodStatus.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.INVISIBLE);
            tvGoodStatus.setText("已售罄");
        } else if (bean.getShoppingcart_goods_status() == 4) {
            rlContent.setBackgroundResource(R.color.grey_ededed);
            imgCheckStatus.setVisibility(View.INVISIBLE);
            tvGoodStatus.setVisibility(View.VISIBLE);
            amountView.setVisibility(View.INVISIBLE);
            tvGoodStatus.setText("库存不足");
        }

        // The string flag must be non-null, and only "0" and "1" change the icon.
        if (bean.getShopping_cart_checked().equals("0")) {
            imgCheckStatus.setImageResource(R.drawable.ic_uncheck);
        } else if (bean.getShopping_cart_checked().equals("1")) {
            imgCheckStatus.setImageResource(R.drawable.ic_checked);
        }

        imgCheckStatus.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Requests the opposite of the flag, as read at tap
                                                  // time from the bean bound here. The bean is not
                                                  // updated locally.
                                                  if (bean.getShopping_cart_checked().equals("0")) {
                                                      viewModel.setCartCheckStatus(context, bean.getShopping_cart_key(), 1);
                                                  } else if (bean.getShopping_cart_checked().equals("1")) {
                                                      viewModel.setCartCheckStatus(context, bean.getShopping_cart_key(), 0);
                                                  }
                                              }
                                          }
        );

        imgGoodPic.setImageURI(bean.getGoods_front_pic());
        tvGoodName.setText(bean.getGoods_name());
        tvGoodDescription.setText("规格:" + bean.getAttr_value_name());
        // Unlike the main cart list, the price is shown without a currency sign. A null or empty
        // price leaves the text blank.
        String price = bean.getGoods_salevlaue_price();
        if (TextUtils.isEmpty(price)) {
            tvGoodPrice.setText("");
        } else {
            tvGoodPrice.setText(price);
        }
        // A null stock counts as 0. Other values must parse as an integer.
        amountView.setGoods_storage(Integer.valueOf(bean.getGoods_salevlaue_store() == null ? "0" : bean.getGoods_salevlaue_store()));

        holder.findView(R.id.rlContent).setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "Event_Product_Detail", "购物车进入");
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // Passes the goods key, not the cart key, as the "key" extra.
            intent.putExtra("key", bean.getShopping_cart_goods_key());
            context.startActivity(intent);
            // Reports the position captured at bind time, with no view.
            clickListener.onItemClick(null, position);
        });

        // Visibility is set on every bind, so recycled rows follow the current mode.
        if (editMode) {
            llUnderDelete.setVisibility(View.VISIBLE);
        } else {
            llUnderDelete.setVisibility(View.GONE);
        }

        // Only the confirm button removes the item. Both buttons dismiss through the dialog field,
        // which holds this dialog from the moment it is shown.
        llUnderDelete.setOnClickListener(v -> dialog = DialogHelper.showAlertDialog(context, context.getResources().getString(R.string.good_delete_msg),
                "取消", "确定", cancel -> dialog.dismiss(), confirm -> {
                    viewModel.removeCartItem(context, bean.getShopping_cart_key());
                    MobclickAgent.onEvent(context, "Event_ShoppingCar_DeleteProduct", "购物车删除商品");
                    dialog.dismiss();
                }
        ));

    }

    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
        // Rebinds every row, since the delete area's visibility is only set in bindItem.
        notifyDataSetChanged();
    }


}
