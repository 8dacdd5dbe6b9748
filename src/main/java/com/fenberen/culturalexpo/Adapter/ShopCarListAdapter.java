/*
 * Binds each shopping-cart row: it shows the goods picture, name, spec and price, greys out rows
 * whose goods status is 2, and turns taps into requests on the shared ShopCarViewModel. Checking,
 * quantity changes and removal are all sent to the view model by cart key. The bean itself is
 * never changed here, so a row shows new values only after it is bound again with fresh data. A
 * tap on the row body opens the product detail screen and then informs the ItemClickListener.
 */
package com.fenberen.culturalexpo.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class ShopCarListAdapter extends BaseAdapter<ShopCarListBean> {

    /**
     * Receives every check, quantity and removal request made from any row.
     */
    private ShopCarViewModel viewModel;
    /**
     * The last delete dialog shown. One field serves all rows, and the dialog's buttons read it
     * when tapped so they can dismiss it.
     */
    private Dialog dialog;

    private ItemClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder this adapter is given is a BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    public ShopCarListAdapter(List<ShopCarListBean> items, ShopCarViewModel viewModel, ItemClickListener clickListener) {
        super(items);
        this.viewModel = viewModel;
        this.clickListener = clickListener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // One layout is used for every view type.
        return R.layout.item_shopcar_list;
    }

    public void bindItem(@NonNull BaseViewHolder holder, final int position) {
        final ShopCarListBean bean = getItem(position);

        // A null item returns before any view or listener is touched, so the recycled row keeps
        // whatever it showed before.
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
        final Button deleteBtn = holder.findView(R.id.delete);

        // Status 1 shows the row as active, with the checkbox and quantity control. Status 2 greys
        // the row out and shows the status label instead. Any other status leaves these views as
        // they were set by the last bind of this recycled holder.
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
        }

        // The checked flag is a string, "0" or "1", and must be non-null. Any other value leaves
        // the icon image unchanged.
        if (bean.getShopping_cart_checked().equals("0")) {
            imgCheckStatus.setImageResource(R.drawable.ic_uncheck);
        } else if (bean.getShopping_cart_checked().equals("1")) {
            imgCheckStatus.setImageResource(R.drawable.ic_checked);
        }

        imgCheckStatus.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Sends the opposite state, so "0" asks for 1 and
                                                  // "1" asks for 0. The flag is read at tap time from
                                                  // the bean captured at bind time.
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
        tvGoodPrice.setText("¥" + bean.getGoods_salevlaue_price());
        // A null stock counts as 0. Any other value must parse as an integer, or Integer.valueOf
        // throws.
        amountView.setGoods_storage(Integer.valueOf(bean.getGoods_salevlaue_store() == null ? "0" : bean.getGoods_salevlaue_store()));
        amountView.setGoodsNum(bean.getShopping_cart_nums());
        amountView.setOnAmountChangeListener((view, amount) -> {
            // This is the difference from the stored count. With 3 stored, a new amount of 5 gives
            // 2, passed to appendCartItem. A new amount of 2 gives -1, sent as "1" to reduceCartItem.
            // Zero sends nothing.
            int number = amount - Integer.valueOf(bean.getShopping_cart_nums());
            if (number > 0) {
                viewModel.appendCartItem(context, bean.getShopping_cart_key(), "" + number);
                MobclickAgent.onEvent(context, "Event_ShoppingCar_AddProblem", "购物车增加商品");
            } else if (number < 0) {
                viewModel.reduceCartItem(context, bean.getShopping_cart_key(), "" + -number);
                MobclickAgent.onEvent(context, "Event_ShoppingCar_BackProblem", "Event_ShoppingCar_BackProblem");
            }
        });


        // The dialog is assigned to the field when it is shown. Both button callbacks dismiss it
        // through that field, and only confirm removes the item by cart key.
        deleteBtn.setOnClickListener(v -> dialog = DialogHelper.showAlertDialog(context, context.getResources().getString(R.string.good_delete_msg),
                "取消", "确定", cancel -> dialog.dismiss(), confirm -> {
                    viewModel.removeCartItem(context, bean.getShopping_cart_key());
                    MobclickAgent.onEvent(context, "Event_ShoppingCar_DeleteProduct", "购物车删除商品");
                    dialog.dismiss();
                }
        ));

        holder.findView(R.id.rlContent).setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "Event_Product_Detail", "购物车进入");
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // The detail screen gets the goods key, not the cart key, under the extra "key".
            intent.putExtra("key", bean.getShopping_cart_goods_key());
            context.startActivity(intent);
            // The listener gets no view, only the position captured when this row was bound.
            clickListener.onItemClick(null, position);
        });

    }

}
