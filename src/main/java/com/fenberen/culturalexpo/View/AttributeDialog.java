/*
 * Builds a bottom-sheet dialog where a buyer picks up to two levels of product attribute values
 * and a quantity, then adds the item to the cart or goes on to place an order. The constructor
 * inflates the layout and calls bindViews, which fills the fixed texts from the AttributeBean and
 * wires the two label adapters. show then calls setBottomMode to choose which action buttons
 * appear. Label taps go to selectFirst or selectSecond, which update the shared firstIndex,
 * secondIndex and selectedLevel, reload the other level's values through the ProductViewModel, and
 * redraw the header through refreshSelection. When the dialog closes, the quantity and both
 * indices go back to the ThreeIntCallback.
 */
package com.fenberen.culturalexpo.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberen.culturalexpo.Bean.AttributeBean;
import com.fenberen.culturalexpo.Bean.AttributeMenuBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Market.ActivityTransitionToActivity;
import com.fenberen.culturalexpo.UI.Me.LoginSMSActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.PlaceOrderActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.ShoppingCarActivity;
import com.fenberen.culturalexpo.ViewModel.ProductViewModel;
import com.fenberen.culturalexpo.callback.StringCallback;
import com.fenberen.culturalexpo.callback.ThreeIntCallback;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 规格属性选择对话框
 */
public class AttributeDialog {

    /**
     * Holds the host activity weakly, so an open dialog does not by itself keep the activity
     * reachable; every use goes through get().
     */
    private WeakReference<Activity> activityRef;

    /**
     * Compared as the strings "1" and "2" in updatePrice; any other value leaves the price text as
     * it was.
     */
    private String priceMode;//1 一个价格 2 一段价格
    /**
     * Overwritten on every amount change. It is sent with add-to-cart, buy and the dismiss
     * callback, and updatePrice also passes it to the amount view as storage.
     */
    private int quantity = 1;//商品数量(构造时传入)

    private Dialog dialog;
    private SimpleDraweeView goodsImage;
    private TextView priceView;
    private TextView storeView;
    private TextView standardView;
    private CollectionCheckBox collectionCheckBox;
    private TextView cartCountView;
    private RelativeLayout cartLayout;
    private AmountView amountView;
    private LinearLayout normalLayout;
    private TextView addCartView;
    private TextView addCartTextView;
    private TextView buyView;
    private Button buyButton;
    /**
     * Overall stock text from the caller, shown whenever no single attribute value decides the
     * stock.
     */
    private String storeCount;

    /**
     * Both lists stay null until a filtered load returns in selectFirst or selectSecond; they are
     * then read only by the stock guard on the next tap at their level.
     */
    private List<AttributeMenuBean> firstValues;//第一属性值
    private List<AttributeMenuBean> secondValues;//第二属性值
    private AttributeLabelAdapter firstAdapter;
    private AttributeLabelAdapter secondAdapter;
    private ProductViewModel viewModel;
    private ThreeIntCallback selectionListener;
    private StringCallback cartListener;
    private AttributeBean attributeBean;
    /**
     * -1 means nothing is chosen at that level; 0 or more indexes the matching adapter's current
     * items, which can be swapped by later loads.
     */
    private int firstIndex = -1;
    private int secondIndex = -1;
    /**
     * Set at the start of every accepted label tap; refreshSelection reads it only when both
     * levels are chosen, to decide whose stock, price and image to show.
     */
    private String selectedLevel;//被修改属性的级别(first, second)
    private String goodsId;//商品ID
    private String imageUrl;//属性图片
    private int sourceType = -1;
    private int sourceFlag = -1;

    /**
     * Stores the arguments, builds the Dialog on the activity, sizes its window and then binds
     * views. bindViews reads attributeBean, storeCount, goodsId and viewModel, so these
     * assignments must come before it.
     */
    public AttributeDialog(Activity activity, AttributeBean bean, String priceMode, int quantity, int sourceType, int sourceFlag, ProductViewModel productVM, String goodsID, String goodsKeepCount, ThreeIntCallback listener) {
        activityRef = new WeakReference<>(activity);
        selectionListener = listener;
        this.priceMode = priceMode;
        this.quantity = quantity;
        this.sourceType = sourceType;
        this.sourceFlag = sourceFlag;

        goodsId = goodsID;
        attributeBean = bean;
        viewModel = productVM;
        storeCount = goodsKeepCount;

        dialog = new Dialog(activityRef.get(), R.style.AlertDialog);
        View contentView = LayoutInflater.from(activityRef.get()).inflate(R.layout.pop_attribute_view, null);

        // 设置属性对话窗口大小
        Window window = dialog.getWindow();
        // If getWindow returns null, the bottom gravity, full width and animation are all skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the whole
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.AttributeDialogAnimation;  //设置动画
            window.setAttributes(lp);
        }
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // Every dismiss path (close icon, outside touch, successful add-to-cart, buy while logged
        // in) ends here, so the caller always learns the final quantity and both indices, -1
        // meaning unselected.
        dialog.setOnDismissListener(dialog -> selectionListener.onValuesChanged(this.quantity, firstIndex, secondIndex));

        bindViews(contentView);
    }

    /**
     * Mode 0 shows favourite, cart and buy controls, mode 1 only the add-to-cart text, mode 2 only
     * the buy text. Listeners are set again on each call, so the same dialog can be reopened in
     * another mode.
     */
    public void show(int mode) {
        setBottomMode(mode);
        dialog.show();
    }

    /**
     * Must be set before a successful add-to-cart, because both success paths in addToCart call it
     * with the current image URL.
     */
    public void setCartListener(StringCallback callback) {
        cartListener = callback;
    }

    /**
     * Runs once from the constructor. It reads the name, front picture, delivery day and
     * first-level values from attributeBean, creates each adapter only if absent, and hides the
     * second-level row when child_attr_exit is not 1.
     */
    private void bindViews(View containerView) {
        amountView = containerView.findViewById(R.id.mAmountView);
        amountView.setDissmissEdit(true);//不可编辑数量
        goodsImage = containerView.findViewById(R.id.imgAttribute);
        TextView nameView = containerView.findViewById(R.id.tvAttributeName);
        priceView = containerView.findViewById(R.id.tvAttributePrice);
        storeView = containerView.findViewById(R.id.tvAttributeStore);
        standardView = containerView.findViewById(R.id.tvAttributeStandard);
        TextView firstTitleView = containerView.findViewById(R.id.tvFirst);
        RecyclerView firstRecyclerView = containerView.findViewById(R.id.rvFirst);
        TextView secondTitleView = containerView.findViewById(R.id.tvSecond);
        RecyclerView secondRecyclerView = containerView.findViewById(R.id.rvSecond);
        TextView deliveryTimeView = containerView.findViewById(R.id.tvDeliveryTime);
        cartLayout = containerView.findViewById(R.id.rlShopCar);
        ImageView closeView = containerView.findViewById(R.id.imgClose);
        closeView.setOnClickListener(v -> dialog.dismiss());

        // imageUrl tracks what the header shows, so the full-screen view and the cart animation
        // both use the picture of the current selection.
        imageUrl = attributeBean.getGoods_info().getGoods_front_pic();
        goodsImage.setImageURI(imageUrl);
        // imageUrl is read at tap time, not bind time, so the opened screen shows whatever picture
        // the selection last set; the new screen fades in.
        goodsImage.setOnClickListener(v -> {
            Intent intent = new Intent(activityRef.get(), ActivityTransitionToActivity.class);
            intent.putExtra("url", imageUrl);
            activityRef.get().startActivity(intent);
            activityRef.get().overridePendingTransition(R.anim.fadein, 0);
        });

        nameView.setText(attributeBean.getGoods_info().getGoods_name());//商品名称
        firstTitleView.setText(attributeBean.getAttr_collection().getFirst().getGoods_attr_name());//第一属性名称
        // Example: a delivery_time of 5 gives 今天下单，将于5号发货.
        deliveryTimeView.setText("今天下单，将于" + attributeBean.getDelivery_time() + "号发货");
        standardView.setText("请选择规格属性");//最初显示值
        storeView.setText("库存：" + storeCount + "件");//货品库存

        // The adapters start from the full, unfiltered lists in attr_collection. Later loads swap
        // their items, but the original lists stay in attributeBean and are reused for resets.
        if (firstAdapter == null) {
            firstAdapter = new AttributeLabelAdapter(attributeBean.getAttr_collection().getFirst().getGoods_attr_value());
        }
        firstRecyclerView.setAdapter(firstAdapter);
        firstRecyclerView.setLayoutManager(new FlexboxLayoutManager(activityRef.get()));
        firstAdapter.setOnItemClickListener((view, position) -> selectFirst(position));

        // Same test as hasSecondAttribute. When it fails, secondAdapter stays null, so every later
        // use of it sits behind this test or a secondIndex >= 0 check, which can only pass after a
        // second-level tap.
        if (attributeBean.getChild_attr_exit() == 1) {//子属性
            secondTitleView.setText(attributeBean.getAttr_collection().getSecond().getGoods_attr_name());//下级属性名

            if (secondAdapter == null) {
                secondAdapter = new AttributeLabelAdapter(attributeBean.getAttr_collection().getSecond().getGoods_attr_value());
            }
            secondRecyclerView.setAdapter(secondAdapter);
            secondRecyclerView.setLayoutManager(new FlexboxLayoutManager(activityRef.get()));
            secondAdapter.setOnItemClickListener((view, position) -> selectSecond(position));
        } else {//没有子属性
            secondTitleView.setVisibility(View.GONE);
            secondRecyclerView.setVisibility(View.GONE);
        }

        //数量变化前的回调
        amountView.setBeforeAmountChangeListener(() -> {
            //有属性,有子属性,未选择属性,含第一属性值,含第二属性值
            if (attributeBean.getIf_have_select_attr() == 1) {
                // Vetoes a quantity change while a required level is unselected: goods with a
                // second level need both indices, single-level goods only the first. When
                // if_have_select_attr is not 1, any change is allowed.
                if (attributeBean.getChild_attr_exit() == 1 && (firstIndex < 0 || secondIndex < 0)) {
                    ToastUtils.show("请选择商品属性");
                    return false;
                } else {
                    //有属性,无子属性,未选择属性,含第一属性值
                    if (attributeBean.getChild_attr_exit() == 0 && firstIndex < 0) {
                        ToastUtils.show("请选择商品属性");
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
        });
        // Runs before any selection exists, so the price shows the start price or the start-end
        // range.
        updatePrice();
        //数量发生变化
        amountView.setOnAmountChangeListener((view, amount) -> {
            // The new amount is kept even without a selection; the header is redrawn only once
            // every needed level is chosen, because only then does its spec text include the
            // quantity.
            quantity = amount;
            if (hasSecondAttribute()) {//有子属性
                if (firstIndex >= 0 && secondIndex >= 0) {//有属性,一级属性已选,二级属性已选
                    refreshSelection();
                }
            } else {//无子属性
                if (firstIndex >= 0) {//有属性,一级属性已选
                    refreshSelection();
                }
            }
        });

        normalLayout = containerView.findViewById(R.id.llNormal);
        collectionCheckBox = containerView.findViewById(R.id.imgCollection);
        // With auto toggle off, the shown code changes the checked state only in refreshCollection
        // and in the add and remove callbacks.
        collectionCheckBox.setAutoToggle(false);
        cartCountView = containerView.findViewById(R.id.tvCarCount);
        addCartView = containerView.findViewById(R.id.tvAddShoppingcar);
        // This id differs from the previous one only in letter case; addCartView is wired in mode
        // 0 and addCartTextView in mode 1.
        addCartTextView = containerView.findViewById(R.id.tvAddShoppingCar);
        buyView = containerView.findViewById(R.id.tvBuy);
        buyButton = containerView.findViewById(R.id.btnBuy);
    }

    private void setBottomMode(int mode) {
        if (mode == 0) {//正常模式
            normalLayout.setVisibility(View.VISIBLE);//显示收藏,加入购物车
            addCartTextView.setVisibility(View.INVISIBLE);//隐藏加入购物车
            buyView.setVisibility(View.INVISIBLE);//隐藏立即购买

            //已登录时刷新收藏状态,并刷新购物车数量
            if (!TextUtils.isEmpty(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""))) {
                // The favourite state is queried only when a UUID is stored, while the cart count
                // is loaded either way.
                refreshCollection();//查询收藏状态
            }
            refreshCartCount();

            addCartView.setOnClickListener(v -> addToCart());

            // Without a stored UUID the tap opens SMS login. Otherwise the current checked state
            // picks add or remove, and the box changes only when the server answers with code 1.
            collectionCheckBox.setOnClickListener(v -> {
                if (TextUtils.isEmpty(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""))) {//未登录,跳转登录界面
                    Intent intent = new Intent(activityRef.get(), LoginSMSActivity.class);
                    activityRef.get().startActivity(intent);
                } else {//已登录
                    if (!collectionCheckBox.isChecked()) {//未收藏,点击收藏
                        addCollection(activityRef.get(), goodsId);
                    } else {//已收藏,点击取消收藏
                        removeCollection(activityRef.get(), goodsId);
                    }
                }
            });

            buyButton.setOnClickListener(v -> buy());

            cartLayout.setOnClickListener(v -> {
                Intent intent = new Intent(activityRef.get(), ShoppingCarActivity.class);
                activityRef.get().startActivity(intent);
            });
        } else if (mode == 1) {//加入购物车
            normalLayout.setVisibility(View.INVISIBLE);//隐藏收藏,加入购物车
            addCartTextView.setVisibility(View.VISIBLE);//显示加入购物车
            buyView.setVisibility(View.INVISIBLE);//隐藏立即购买

            addCartTextView.setOnClickListener(v -> {
                // Only the first index is checked here; addToCart checks both levels again and
                // shows the same toast if the second is missing.
                if (firstIndex >= 0) {//已选择属性值
                    addToCart();
                } else {//未选择属性值
                    ToastUtils.show("请选择商品属性");
                }
            });
        } else if (mode == 2) {//立即购买
            normalLayout.setVisibility(View.INVISIBLE);//隐藏收藏,加入购物车
            addCartTextView.setVisibility(View.INVISIBLE);//隐藏加入购物车
            buyView.setVisibility(View.VISIBLE);//显示立即购买

            buyView.setOnClickListener(v -> {
                buy();
            });
        }
    }

    //显示价格,初始显示价格区间段
    private void updatePrice() {
        amountView.setGoods_storage(quantity);
        // Example: start 10 and end 20 give ¥10-20 in mode "2" and ¥10 in mode "1".
        if (priceMode.equals("1")) {
            priceView.setText("¥" + attributeBean.getGoods_info().getGoods_show_price_start());
        } else if (priceMode.equals("2")) {
            priceView.setText("¥" + attributeBean.getGoods_info().getGoods_show_price_start() + "-" + attributeBean.getGoods_info().getGoods_show_price_end());
        }
    }

    /**
     * 第一属性选择事件
     */
    private void selectFirst(int index) {
        //原库存为0,不可点击
        if (firstValues == null || firstValues.get(index).getGoods_salevlaue_store() == null || Integer.valueOf(firstValues.get(index).getGoods_salevlaue_store()) > 0) {
            // Taps pass the guard when firstValues is null or the tapped value's stock is null or
            // above zero, so a sold-out value in a filtered list ignores taps. Tapping the chosen
            // value clears it; tapping another value asks the server for data keyed by it.
            selectedLevel = "first";
            if (firstIndex == index) {
                firstIndex = -1;
                if (secondIndex >= 0) {//二级属性值选中
                    firstAdapter.setSelectedPosition(-1);//一级属性值重置选中状态

                    secondAdapter.setItems(attributeBean.getAttr_collection().getSecond().getGoods_attr_value());
                    secondAdapter.setSelectedPosition(secondIndex);//二级属性保持选中状态

                    // Sends an empty first key and the still-selected second value's key; the
                    // reply replaces firstAdapter's items when it arrives.
                    viewModel.loadAttributeMenus(activityRef.get(), goodsId, "", attributeBean.getAttr_collection().getSecond().getGoods_attr_value().get(secondIndex).getAttr_value_key(), (code, message, datas) -> {
                        firstValues = datas;
                        firstAdapter.setItems(firstValues);//更新一级属性值
                    });
                } else {//二级属性值未选中
                    firstIndex = -1;
                    secondIndex = -1;

                    // Neither level is chosen now, so both adapters go back to the full lists kept
                    // in attributeBean.
                    firstAdapter.setItems(attributeBean.getAttr_collection().getFirst().getGoods_attr_value());
                    firstAdapter.setSelectedPosition(-1);//一级属性值重置选中状态

                    if (hasSecondAttribute()) {//有二级分类
                        secondAdapter.setItems(attributeBean.getAttr_collection().getSecond().getGoods_attr_value());//二级属性值原始状态
                    }
                }
                // Runs at once, before any load started above returns, so the header shows the
                // second-only state or the empty state.
                refreshSelection();
            } else {//一级值发生变化
                // Example: tapping index 2 sends that value's key with an empty second key. With a
                // second level, the reply becomes the second-level list; without one, only
                // datas.get(0) is read, as the price and stock of the tapped value. firstIndex
                // changes only inside this callback.
                viewModel.loadAttributeMenus(activityRef.get(), goodsId, attributeBean.getAttr_collection().getFirst().getGoods_attr_value().get(index).getAttr_value_key(), "", (code, message, datas) -> {
                    if (hasSecondAttribute()) {//有二级属性值
                        secondValues = datas;//更新二级属性值
                        secondAdapter.setItems(secondValues);//刷新二级属性值显示
                        firstIndex = index;//重置一级属性值选中状态
                        firstAdapter.setSelectedPosition(index);
                        refreshSelection();
                    } else {//没有二级属性值
                        // The price and stock are copied into the adapter item, because
                        // refreshSelection and buy later read them from firstAdapter.
                        firstAdapter.getItems().get(index).setGoods_salevlaue_price(datas.get(0).getGoods_salevlaue_price());
                        firstAdapter.getItems().get(index).setGoods_salevlaue_store(datas.get(0).getGoods_salevlaue_store());

                        // Example: a returned stock of "0" leaves firstIndex as it was and only
                        // redraws the labels; "4" selects the value.
                        if (Integer.valueOf(datas.get(0).getGoods_salevlaue_store()) > 0) {
                            firstIndex = index;
                            firstAdapter.setSelectedPosition(index);
                        } else {
                            ToastUtils.show("商品被抢光啦");
                            firstAdapter.notifyDataSetChanged();
                        }

                        refreshSelection();
                    }
                });
            }
        }
    }

    /**
     * Mirrors selectFirst for the second level, with the tap guard reading secondValues. Unlike
     * selectFirst, a newly tapped value is selected at once, before the filtered first-level list
     * arrives, and refreshSelection runs at the end of every accepted tap.
     */
    private void selectSecond(int index) {
        //原库存为0,不可点击
        if (secondValues == null || secondValues.get(index).getGoods_salevlaue_store() == null || Integer.valueOf(secondValues.get(index).getGoods_salevlaue_store()) > 0) {
            selectedLevel = "second";
            if (secondIndex == index) {//重复点击
                secondIndex = -1;
                if (firstIndex >= 0) {//一级属性值选中
                    firstAdapter.setItems(attributeBean.getAttr_collection().getFirst().getGoods_attr_value());//一级属性值原始状态
                    firstAdapter.setSelectedPosition(firstIndex);//保持一级属性值选中状态

                    secondAdapter.setSelectedPosition(-1);//二级属性值重置选中状态
                    // Keeps the first value selected and reloads the second-level list filtered by
                    // its key, the reverse of the call made when a second value is picked.
                    viewModel.loadAttributeMenus(activityRef.get(), goodsId, attributeBean.getAttr_collection().getFirst().getGoods_attr_value().get(firstIndex).getAttr_value_key(), "", (code, message, datas) -> {
                        secondValues = datas;
                        secondAdapter.setItems(secondValues);
                    });
                } else {//一级属性值未选中
                    firstIndex = -1;
                    secondIndex = -1;

                    //重置属性值
                    firstAdapter.setItems(attributeBean.getAttr_collection().getFirst().getGoods_attr_value());
                    secondAdapter.setItems(attributeBean.getAttr_collection().getSecond().getGoods_attr_value());
                    secondAdapter.setSelectedPosition(-1);//二级属性值重置选中状态
                }
            } else {//第一次点击
                secondIndex = index;
                secondAdapter.setSelectedPosition(secondIndex);//刷新第二属性值显示

                // The reply replaces the first-level list, so a firstIndex already set then points
                // into that new list.
                viewModel.loadAttributeMenus(activityRef.get(), goodsId, "", attributeBean.getAttr_collection().getSecond().getGoods_attr_value().get(secondIndex).getAttr_value_key(), (code, message, datas) -> {
                    firstValues = datas;
                    firstAdapter.setItems(firstValues);//刷新第一属性值显示
                });
            }
            // This redraw uses the adapter items present before the load above finishes;
            // first-level details shown here come from the old list until a later refresh.
            refreshSelection();
        }
    }

    /**
     * 刷新下规格尺寸
     */
    private void refreshSelection() {
        // Picks one of four cases from the two indices. With nothing chosen, the header returns to
        // the goods defaults. With one level chosen while a second exists, it shows that value's
        // name and picture but keeps the overall stock, a count of 1 and the price range.
        // Single-level goods show the chosen value's own stock, price and sale image. With both
        // chosen, the level named by selectedLevel supplies stock, price and image.
        if (firstIndex < 0 && secondIndex < 0) {
            standardView.setText("请选择规格属性");
            amountView.setGoods_storage(1);
            amountView.setGoodsNum("1");
            storeView.setText("库存：" + storeCount + "件");
            imageUrl = attributeBean.getGoods_info().getGoods_front_pic();
            goodsImage.setImageURI(imageUrl);

            updatePrice();
        } else if (firstIndex >= 0 && secondIndex < 0) {
            if (hasSecondAttribute()) {//有第二属性
                standardView.setText("已选：" + firstAdapter.getItems().get(firstIndex).getAttr_value_name());//商品名标明动态改变
                amountView.setGoods_storage(1);
                amountView.setGoodsNum("1");
                storeView.setText("库存：" + storeCount + "件");

                // This case uses the value's attr picture, while the single-level and both-chosen
                // cases use the sale image; each falls back to the goods front picture when empty.
                String picUrl = firstAdapter.getItems().get(firstIndex).getAttr_value_pic();
                if (!TextUtils.isEmpty(picUrl)) {
                    imageUrl = picUrl;
                } else {
                    imageUrl = attributeBean.getGoods_info().getGoods_front_pic();
                }
                goodsImage.setImageURI(imageUrl);

                updatePrice();
            } else {//没有第二属性
                // This stock was copied onto the item in selectFirst's callback before firstIndex
                // was set.
                int store = Integer.valueOf(firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_store());
                amountView.setGoods_storage(store);
                amountView.setGoodsNum(String.valueOf(quantity));
                storeView.setText("库存：" + store + "件");//货品库存

                // Example: name Red, quantity 5 and stock 3 give 已选：Red×3, while quantity 2 gives
                // 已选：Red×2. The quantity field itself is not lowered.
                if (quantity > store) {
                    standardView.setText("已选：" + firstAdapter.getItems().get(firstIndex).getAttr_value_name() + "×" + store);//商品名标明动态改变
                } else {
                    standardView.setText("已选：" + firstAdapter.getItems().get(firstIndex).getAttr_value_name() + "×" + quantity);//商品名标明动态改变
                }

                priceView.setText("¥" + firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_price());

                String picUrl = firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_image();
                if (!TextUtils.isEmpty(picUrl)) {
                    imageUrl = picUrl;
                } else {
                    imageUrl = attributeBean.getGoods_info().getGoods_front_pic();
                }
                goodsImage.setImageURI(imageUrl);
            }
        } else if (firstIndex < 0 && secondIndex >= 0) {
            // Only a second value is chosen: its name and picture are shown, with the overall
            // stock and the price range.
            standardView.setText("已选：" + secondAdapter.getItems().get(secondIndex).getAttr_value_name());//商品名标明动态改变
            amountView.setGoods_storage(1);
            amountView.setGoodsNum("1");
            storeView.setText("库存：" + storeCount + "件");

            String picUrl = secondAdapter.getItems().get(secondIndex).getAttr_value_pic();
            if (!TextUtils.isEmpty(picUrl)) {
                imageUrl = picUrl;
            } else {
                imageUrl = attributeBean.getGoods_info().getGoods_front_pic();
            }
            goodsImage.setImageURI(imageUrl);

            updatePrice();
        } else if (firstIndex >= 0 && secondIndex >= 0) {
            // Example: Red and L with quantity 2 give 已选：Red*L×2.
            standardView.setText("已选：" + firstAdapter.getItems().get(firstIndex).getAttr_value_name() + "*" + secondAdapter.getItems().get(secondIndex).getAttr_value_name() + "×" + quantity);//商品名标明动态改变

            // selectedLevel is never null here, since both indices become non-negative only inside
            // selectFirst or selectSecond, which set it first.
            if (selectedLevel.equals("first")) {
                // When the chosen item has no stock text, stock, price, count and image are all
                // left as they were.
                if (!TextUtils.isEmpty(firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_store())) {
                    amountView.setGoods_storage(Integer.valueOf(firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_store()));
                    storeView.setText("库存：" + Integer.valueOf(firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_store()) + "件");//货品库存
                    priceView.setText("¥" + firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_price());//货品价格
                    amountView.setGoodsNum(String.valueOf(quantity));//商品购买数量

                    String picUrl = firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_image();
                    if (!TextUtils.isEmpty(picUrl)) {
                        imageUrl = picUrl;
                    } else {
                        imageUrl = attributeBean.getGoods_info().getGoods_front_pic();
                    }
                    goodsImage.setImageURI(imageUrl);
                }
            } else if (selectedLevel.equals("second")) {
                if (!TextUtils.isEmpty(secondAdapter.getItems().get(secondIndex).getGoods_salevlaue_store())) {
                    amountView.setGoods_storage(Integer.valueOf(secondAdapter.getItems().get(secondIndex).getGoods_salevlaue_store()));
                    storeView.setText("库存：" + Integer.valueOf(secondAdapter.getItems().get(secondIndex).getGoods_salevlaue_store()) + "件");//货品库存
                    priceView.setText("¥" + secondAdapter.getItems().get(secondIndex).getGoods_salevlaue_price());//货品价格
                    amountView.setGoodsNum(String.valueOf(quantity));//商品购买数量

                    String picUrl = secondAdapter.getItems().get(secondIndex).getGoods_salevlaue_image();
                    if (!TextUtils.isEmpty(picUrl)) {
                        imageUrl = picUrl;
                    } else {
                        imageUrl = attributeBean.getGoods_info().getGoods_front_pic();
                    }
                    goodsImage.setImageURI(imageUrl);
                }
            }
        }
    }

    //查询收藏状态
    public void refreshCollection() {
        // Sets the favourite box from collection_status; a null bean or any other status leaves it
        // unchanged.
        viewModel.checkCollection(activityRef.get(), goodsId, (code, message, bean) -> {
            if (bean != null) {
                if (bean.getCollection_status() == 0) {//未收藏
                    collectionCheckBox.setCheckedState(false);
                } else if (bean.getCollection_status() == 1) {//已收藏
                    collectionCheckBox.setCheckedState(true);
                }
            }
        });
    }

    /**
     * 添加商品收藏记录(有交互提示)
     *
     * @param context 上下文
     * @param goodsID 商品id
     */
    public void addCollection(Context context, String goodsID) {
        // Only code 1 shows the server message and checks the box; any other code changes nothing
        // and shows nothing.
        viewModel.addCollection(context, goodsID, (code, message, bean) -> {
            if (code == 1) {
                ToastUtils.show(message);
                collectionCheckBox.setChecked(true);
            }
        });
    }

    /**
     * 删除商品收藏记录(有交互提示)
     *
     * @param context 上下文
     * @param goodsID 商品id
     */
    public void removeCollection(Context context, String goodsID) {
        // Same contract as addCollection, with the box cleared on code 1.
        viewModel.removeCollection(context, goodsID, (code, message, bean) -> {
            if (code == 1) {
                ToastUtils.show(message);
                collectionCheckBox.setChecked(false);
            }
        });
    }

    /**
     * Example: shopping_cart_ums "150" shows 99+ and "7" shows 7, while "0" or a null field hides
     * the badge and clears its text. A null bean leaves the badge untouched.
     */
    public void refreshCartCount() {
        viewModel.loadShopCar(activityRef.get(), (code, message, bean) -> {
            if (bean != null) {
                int count = 0;
                String result = bean.getShopping_cart_ums();
                if (result != null) count = Integer.valueOf(result);

                String showStr = "";
                if (count > 99) {
                    showStr = "99+";
                } else {
                    showStr = String.valueOf(count);
                }

                if (TextUtils.isEmpty(showStr) || "0".equals(showStr)) {
                    cartCountView.setVisibility(View.INVISIBLE);
                    cartCountView.setText("");
                } else {
                    cartCountView.setVisibility(View.VISIBLE);
                    cartCountView.setText(showStr);
                }
            }
        });
    }

    /**
     * Sends token, UUID, goods id, the value keys and the quantity as text; the second key is
     * empty for single-level goods. If child_attr_exit is neither 0 nor 1, only the toast is
     * shown.
     */
    private void addToCart() {
        if (attributeBean.getChild_attr_exit() == 1 && firstIndex >= 0 && secondIndex >= 0) {//有属性,子属性,一级属性已选,二级属性已选
            viewModel.addToCart(activityRef.get(), PreferenceUtils.getStringPreference(R.string.Token, ""), PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), goodsId, firstAdapter.getItems().get(firstIndex).getAttr_value_key(), secondAdapter.getItems().get(secondIndex).getAttr_value_key(), quantity + "", (code, message, bean) -> {
                if (code == 1) {
                    dialog.dismiss();
                    // Dismissing first also fires the dismiss callback; the cart animation gets
                    // the image of the chosen value.
                    cartListener.onResult(imageUrl);//购物车动画

                    // Logs an add-to-cart event with the Umeng analytics SDK.
                    MobclickAgent.onEvent(activityRef.get(), "Event_AddToShoppingCar", "加入购物车");//友盟统计
                    ToastUtils.show(message);
                }
            });
        } else if (attributeBean.getChild_attr_exit() == 0 && firstIndex >= 0) {//有属性,无子属性,一级属性已选
            viewModel.addToCart(activityRef.get(), PreferenceUtils.getStringPreference(R.string.Token, ""), PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), goodsId, firstAdapter.getItems().get(firstIndex).getAttr_value_key(), "", quantity + "", (code, message, bean) -> {
                if (code == 1) {
                    dialog.dismiss();
                    cartListener.onResult(imageUrl);//购物车动画

                    MobclickAgent.onEvent(activityRef.get(), "Event_AddToShoppingCar", "加入购物车");//友盟统计
                    ToastUtils.show(message);
                }
            });
        } else {
            ToastUtils.show("请选择商品属性");
        }
    }

    /**
     * Requires every level to be selected, then a stored UUID; without one it opens login and
     * leaves the dialog open. Otherwise it checks stock, opens order placement or shows a toast,
     * and closes the dialog in both cases.
     */
    private void buy() {
        if (hasSecondAttribute()) {//有子属性,未选择属性
            if (firstIndex < 0 || secondIndex < 0) {
                ToastUtils.show("请选择商品属性");
                return;
            }
        } else {//无子属性,未选择属性
            if (firstIndex < 0) {
                ToastUtils.show("请选择商品属性");
                return;
            }
        }

        if (TextUtils.isEmpty(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""))) {//未登录,跳转登录
            Intent intent = new Intent(activityRef.get(), LoginSMSActivity.class);
            activityRef.get().startActivity(intent);
        } else {
            // Only the first-level item's stock text is checked, also for two-level goods.
            if (Integer.valueOf(firstAdapter.getItems().get(firstIndex).getGoods_salevlaue_store()) > 0) {
                Intent intent = new Intent(activityRef.get(), PlaceOrderActivity.class);
                intent.putExtra("fromWhich", "2");
                intent.putExtra("goodskey", goodsId);
                intent.putExtra("select_salevalue_key", firstAdapter.getItems().get(firstIndex).getAttr_value_key());//第一属性值key
                if (hasSecondAttribute()) {//有子属性
                    intent.putExtra("select_salevalue_key2", secondAdapter.getItems().get(secondIndex).getAttr_value_key());//第二属性值key
                } else {//无子属性
                    intent.putExtra("select_salevalue_key2", "");
                }
                // buy_nums is put as an int, unlike the quantity text sent to the cart.
                intent.putExtra("buy_nums", quantity);
                activityRef.get().startActivity(intent);
            } else {
                ToastUtils.show("该属性商品,库存不足");
            }
            dialog.dismiss();
        }
    }

    /**
     * 是否有第二属性
     */
    private boolean hasSecondAttribute() {
        // Only the value 1 counts as having a second level; any other value is treated as
        // single-level here.
        if (attributeBean.getChild_attr_exit() == 1)
            return true;
        else
            return false;
    }
}
