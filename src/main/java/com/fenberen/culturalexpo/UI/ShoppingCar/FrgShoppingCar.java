/*
 * Shows the shopping cart as two lists, items that can be bought and items that can't, with a
 * total price, an edit mode for deleting, select-all toggles and a place-order button. initView
 * injects the view model, sets up both lists and an empty-state view, and observes the cart list
 * only when a token is stored; onResume asks for a fresh list and observes the total price. Each
 * new list is split by goods status and its checked items are counted, and the click handlers read
 * that split and count. Edit mode is reset whenever the fragment becomes visible or an item is
 * clicked.
 */
package com.fenberen.culturalexpo.UI.ShoppingCar;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.ShopCarListAdapter;
import com.fenberen.culturalexpo.Adapter.UnderCarListAdapter;
import com.fenberen.culturalexpo.Base.BaseFragment;
import com.fenberen.culturalexpo.Bean.ShopCarListBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Me.LoginSMSActivity;
import com.fenberen.culturalexpo.View.RecyclerDividerLine;
import com.fenberen.culturalexpo.View.StatusView;
import com.fenberen.culturalexpo.ViewModel.ShopCarViewModel;
import com.fenberen.culturalexpo.callback.ItemClickListener;
import com.fenberen.culturalexpo.callback.StatusObserver;
import com.fenberen.culturalexpo.inject.ShoppingCarInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FrgShoppingCar extends BaseFragment {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvShopCarList)
    RecyclerView rvShopCarList;
    @BindView(R.id.rvUnderCar)
    RecyclerView rvUnderCar;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.tvPlaceOrder)
    TextView tvPlaceOrder;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.llDelete)
    ConstraintLayout llDelete;
    @BindView(R.id.llUnderCar)
    LinearLayout llUnderCar;
    @BindView(R.id.tvPickAll)
    TextView tvPickAll;
    @BindView(R.id.tvPickAllDelete)
    TextView tvPickAllDelete;
    @BindView(R.id.rlShopCar)
    View rlShopCar;

    @Inject
    ShopCarViewModel viewModel;
    private ShopCarListAdapter shopCarAdapter;
    private UnderCarListAdapter underCarAdapter;

    /**
     * Items whose goods status is 1, rebuilt on every cart list; null until the first list
     * arrives.
     */
    private List<ShopCarListBean> onlineGoods;
    /**
     * Items with any other status, shown in the lower list.
     */
    private List<ShopCarListBean> unavailableGoods;
    /**
     * Held in a field so the dialog's own button handlers can dismiss it.
     */
    private Dialog deleteDialog;
    /**
     * Checked online items in the latest list; stays 0 until a list arrives, which makes
     * place-order do nothing.
     */
    private int checkedCount = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh list on each resume; the result reaches the list observer set up in
        // initView, if one was set up.
        viewModel.loadCarList(getBaseActivity());
        viewModel.getAllPrice(getBaseActivity()).observe(this, shopCarAllPriceBean -> {
            // A null result leaves the previous total on screen.
            if (shopCarAllPriceBean != null)
                tvAllPrice.setText(shopCarAllPriceBean.getShoppingcart_all_prices());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_car_view;
    }

    @Override
    protected void initView() {

        // Must run before the adapters below are built, since both receive viewModel.
        ShoppingCarInjectorImpl.create().injectShoppingCar(this);

        ViewCompat.setNestedScrollingEnabled(rvShopCarList, false);
        ViewCompat.setNestedScrollingEnabled(rvUnderCar, false);
        ((DefaultItemAnimator) rvShopCarList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Only when hosted by ShoppingCarActivity does the left title show a back arrow that
        // finishes that activity; elsewhere it is hidden.
        if (getActivity() instanceof ShoppingCarActivity) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.list_nav_back), null, null, null);
            tvLeft.setOnClickListener(v -> getBaseActivity().finish());
        } else {
            tvLeft.setVisibility(View.GONE);
        }
        // Starts with null items until the list observer calls setItems; clicking any item leaves
        // edit mode.
        shopCarAdapter = new ShopCarListAdapter(null, viewModel, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                resetEditMode();
            }
        });
        rvShopCarList.setAdapter(shopCarAdapter);
        rvShopCarList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        RecyclerDividerLine shopCarDivider = new RecyclerDividerLine(LinearLayoutManager.VERTICAL);
        shopCarDivider.setDividerColor(getResources().getColor(R.color.grey_f5f5f5));
        shopCarDivider.setDividerSize(2);
        shopCarDivider.setSkipLastDivider(true);
        shopCarDivider.setDividerPadding(DensityUtil.Converter.dp2px(getBaseActivity(), 40), 0);
        rvShopCarList.addItemDecoration(shopCarDivider);

        underCarAdapter = new UnderCarListAdapter(null, viewModel, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                resetEditMode();
            }
        });
        rvUnderCar.setAdapter(underCarAdapter);
        rvUnderCar.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        RecyclerDividerLine underCarDivider = new RecyclerDividerLine(LinearLayoutManager.VERTICAL);
        underCarDivider.setDividerColor(getResources().getColor(R.color.grey_e6e6e6));
        underCarDivider.setDividerSize(2);
        underCarDivider.setSkipLastDivider(true);
        underCarDivider.setDividerPadding(DensityUtil.Converter.dp2px(getBaseActivity(), 40), 0);
        rvUnderCar.addItemDecoration(underCarDivider);
        // statusView wraps rlShopCar and the empty layout, and is handed to the StatusObserver
        // below.
        StatusView statusView = new StatusView(this.getContext());
        statusView.setContentView(rlShopCar);
        statusView.setEmptyView(R.layout.layout_empty_view);
        ((ImageView) statusView.getEmptyView().findViewById(R.id.ivEmpty)).setImageResource(R.mipmap.shopcar_img_kong);
        ((TextView) statusView.getEmptyView().findViewById(R.id.tvTip)).setText("你的购物车中没有商品，快去添加！");
        // In ShoppingCarActivity the empty view has no action button; elsewhere the button gets
        // its text here and is handled by the tvAction case of onViewClicked.
        if (getActivity() instanceof ShoppingCarActivity) {
            statusView.getEmptyView().findViewById(R.id.tvAction).setVisibility(View.GONE);
        } else {
            ((TextView) statusView.getEmptyView().findViewById(R.id.tvAction)).setText("逛逛集市");
            statusView.getEmptyView().findViewById(R.id.tvAction).setOnClickListener(this::onViewClicked);
        }
        // Without a stored token the cart list is never observed, so the lists stay empty,
        // onlineGoods stays null and checkedCount stays 0.
        if (TextUtils.isEmpty(PreferenceUtils.getStringPreference(R.string.Token, "")))
            return;
        viewModel.getCarList().observe(this, new StatusObserver<List<ShopCarListBean>>(statusView) {
            @Override
            public void onChanged(@Nullable List<ShopCarListBean> result) {
                // The base observer gets the same result first, before any list here changes.
                super.onChanged(result);
                // Every change, a null result included, sends a type_shop_item_count broadcast;
                // requireNonNull throws if the fragment has no context.
                Intent intent = new Intent();
                intent.setAction("type_shop_item_count");
                Objects.requireNonNull(getContext()).sendBroadcast(intent);
                if (result == null) {
                    tvRight.setVisibility(View.INVISIBLE);
                    return;
                }
                // An empty list also leaves edit mode.
                if (result.size() <= 0) {
                    resetEditMode();
                }
                onlineGoods = new ArrayList<>();
                unavailableGoods = new ArrayList<>();
                // Status 1 goes to the top list and any other status to the lower one; statuses 1,
                // 0, 1 give two online items and one unavailable.
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getShoppingcart_goods_status() == 1) {
                        onlineGoods.add(result.get(i));
                    } else {
                        unavailableGoods.add(result.get(i));
                    }
                }
                shopCarAdapter.setItems(onlineGoods);
                underCarAdapter.setItems(unavailableGoods);
                if (unavailableGoods.size() > 0) {
                    llUnderCar.setVisibility(View.VISIBLE);
                } else {
                    llUnderCar.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the edit button's space in the layout when the
                // cart is empty.
                if (onlineGoods.size() > 0 || unavailableGoods.size() > 0) {
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.INVISIBLE);
                }
                // Counts online items whose checked flag is the string "1"; the status test
                // repeats the split above, so every item here passes it. Flags "1", "0", "1" give
                // checkedCount 2.
                checkedCount = 0;
                for (int i = 0; i < onlineGoods.size(); i++) {
                    if (onlineGoods.get(i).getShoppingcart_goods_status() == 1 && onlineGoods.get(i).getShopping_cart_checked().equals("1"))
                        checkedCount++;
                }
                // Both action buttons use the theme color when anything is checked and grey
                // otherwise.
                if (checkedCount > 0) {
                    tvDelete.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.color_theme));
                    tvPlaceOrder.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.color_theme));
                } else {
                    tvDelete.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.grey_cccccc));
                    tvPlaceOrder.setBackgroundColor(getBaseActivity().getResources().getColor(R.color.grey_cccccc));
                }
                // Select-all shows checked when every online item is checked, which also holds for
                // an empty list (0 == 0); 2 of 3 checked shows unchecked.
                if (checkedCount == onlineGoods.size()) {
                    tvPickAll.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.drawable.ic_checked), null, null, null);
                    tvPickAllDelete.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.drawable.ic_checked), null, null, null);
                } else {
                    tvPickAll.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
                    tvPickAllDelete.setCompoundDrawablesWithIntrinsicBounds(getBaseActivity().getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initView, while the views and adapter are still null; resetEditMode
        // returns early then.
        if (getUserVisibleHint())
            resetEditMode();
    }

    /**
     * Puts the edit label back on the title button, hides the delete bar and turns off edit mode
     * on the lower list only; the null check lets it run before the views are bound or after
     * unbind.
     */
    private void resetEditMode() {
        if (tvRight == null || llDelete == null || underCarAdapter == null)
            return;
        tvRight.setText("编辑");
        llDelete.setVisibility(View.GONE);
        underCarAdapter.setEditMode(false);
    }

    /**
     * Dispatches on the view id for the five buttons bound in FrgShoppingCar_ViewBinding and the
     * empty view's action button.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Records an analytics event, broadcasts a tab selection with index 1, then brings
            // MainActivity forward, clearing activities above it.
            case R.id.tvAction:
                MobclickAgent.onEvent(getBaseActivity(), "Event_Market", "购物车空页面时进入");
                Intent tab2SelectIntent = new Intent();
                tab2SelectIntent.setAction("type_tab_select");
                tab2SelectIntent.putExtra("tab_select_index", 1);
                getBaseActivity().sendBroadcast(tab2SelectIntent);
                Intent mainIntent = new Intent(getContext(), MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                break;
            case R.id.tvRight:
                // The label text itself holds the mode: each press swaps between the two labels,
                // showing or hiding the delete bar and the lower list's edit mode to match.
                if (tvRight.getText().equals("编辑")) {
                    tvRight.setText("完成");
                    llDelete.setVisibility(View.VISIBLE);
                    underCarAdapter.setEditMode(true);
                } else if (tvRight.getText().equals("完成")) {
                    tvRight.setText("编辑");
                    llDelete.setVisibility(View.GONE);
                    underCarAdapter.setEditMode(false);
                }
                break;
            case R.id.tvPlaceOrder:
                // Nothing happens when no item is checked; with no stored UUID the SMS login
                // screen opens instead of the order screen.
                if (checkedCount <= 0)
                    return;
                if (TextUtils.isEmpty(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""))) {
                    startActivity(new Intent(getBaseActivity(), LoginSMSActivity.class));
                    return;
                }
                Intent intent = new Intent(getBaseActivity(), PlaceOrderActivity.class);
                intent.putExtra("fromWhich", "1");
                getBaseActivity().startActivity(intent);
                break;
            case R.id.tvDelete:
                // Joins the keys of checked online items, each followed by '#', so keys a and b
                // give "a#b#"; an empty result shows a toast and stops.
                String keys = "";
                for (int i = 0; i < onlineGoods.size(); i++) {
                    if (onlineGoods.get(i).getShoppingcart_goods_status() == 1 && onlineGoods.get(i).getShopping_cart_checked().equals("1")) {
                        keys += onlineGoods.get(i).getShopping_cart_key() + "#";
                    }
                }
                if (TextUtils.isEmpty(keys)) {
                    ToastUtils.show("请选择删除条目");
                    return;
                }
                //开启弹窗
                String finalKeys = keys;
                // keys was copied to finalKeys so the lambda can capture it. Cancel only dismisses
                // the dialog, while confirm asks the view model to remove finalKeys and then
                // dismisses.
                deleteDialog = DialogHelper.showAlertDialog(getBaseActivity()
                        , getBaseActivity().getResources().getString(R.string.good_delete_msg)
                        , "取消"
                        , "确定", v -> deleteDialog.dismiss(), v -> {
                            viewModel.removeCartItem(getBaseActivity(), finalKeys);
                            deleteDialog.dismiss();
                        });
                break;
            case R.id.tvPickAll:
                // When every online item is checked, the empty case (0 == 0) included,
                // unselectAllCart is called; otherwise selectAllCart.
                if (onlineGoods == null)
                    return;
                // When every online item is checked, including the empty case (0 == 0),
                // unselectAllCart is called; otherwise selectAllCart. onlineGoods is null until the
                // first list arrives.
                if (checkedCount == onlineGoods.size())
                    viewModel.unselectAllCart(getBaseActivity());
                else
                    viewModel.selectAllCart(getBaseActivity());
                break;
            // Same toggle as tvPickAll, for the select-all button in the delete bar.
            case R.id.tvPickAllDelete:
                if (onlineGoods == null)
                    return;
                if (checkedCount == onlineGoods.size())
                    viewModel.unselectAllCart(getBaseActivity());
                else
                    viewModel.selectAllCart(getBaseActivity());
                break;
            default:
                break;
        }
    }

}
