/*
 * Lists the user's delivery addresses. initData injects the view model, sets up the adapter and an
 * empty-state view, and observes the view model's deliveries LiveData once. On every resume,
 * refreshOnResume asks the view model to fetch again, and the results arrive through that same
 * observer. This is how the list refreshes after returning from DeliveryEditActivity. When
 * launched from order placement, tapping an address returns its fields as result extras. The add
 * button opens the edit screen in add mode.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.DeliveryAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.DeliveryBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.StatusView;
import com.fenberen.culturalexpo.ViewModel.DeliveryViewModel;
import com.fenberen.culturalexpo.callback.StatusObserver;
import com.fenberen.culturalexpo.inject.DeliveryInjectorImpl;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import java.util.List;

import javax.inject.Inject;

public class DeliveryListActivity extends BaseActivity {

    @Inject
    DeliveryViewModel deliveryViewModel;
    @BindView(R.id.rvDelivery)
    RecyclerView rvDelivery;

    private DeliveryAdapter adapter;
    private boolean isFromPlaceOrder;
    /**
     * Holds the latest list from the observer so that item clicks can look up the entry by
     * position.
     */
    private List<DeliveryBean> deliveries;

    @Override
    public void initData() {
        DeliveryInjectorImpl.create().injectDeliveryList(this);

        isFromPlaceOrder = getIntent().getBooleanExtra("isFromPlaceOrder", false);
        rvDelivery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts without items and is also told whether selection for an order is
        // active.
        adapter = new DeliveryAdapter(null, deliveryViewModel, isFromPlaceOrder);
        rvDelivery.setAdapter(adapter);

        StatusView statusView = new StatusView(this);
        statusView.setContentView(rvDelivery);
        statusView.setEmptyView(R.layout.layout_empty_delivery_view);
        ((ImageView) statusView.getEmptyView().findViewById(R.id.ivEmpty)).setImageResource(R.mipmap.img_kong_delivery);
        ((TextView) statusView.getEmptyView().findViewById(R.id.tvTip)).setText("你没有收货地址，快去添加！");
        // INVISIBLE hides the empty view's action but keeps the space it takes in the layout.
        statusView.getEmptyView().findViewById(R.id.tvAction).setVisibility(View.INVISIBLE);
        // Observed only once here; refreshOnResume only triggers a fetch and relies on this
        // observer to deliver the results.
        deliveryViewModel.getDeliveries()
                .observe(this, new StatusObserver<List<DeliveryBean>>(statusView) {
                    @Override
                    public void onChanged(@Nullable List<DeliveryBean> deliveries) {
                        super.onChanged(deliveries);
                        // The same list goes into both the field and the adapter, so a clicked
                        // position indexes the entry that is on screen.
                        DeliveryListActivity.this.deliveries = deliveries;
                        adapter.setItems(deliveries);
                    }
                });

        if (isFromPlaceOrder) {
            // A click handler is set only when launched from order placement, so taps on items in
            // the plain list do nothing from this activity.
            adapter.setOnItemClickListener((v, position) -> {
                Intent intent = new Intent();
                intent.putExtra("address", deliveries.get(position).getDelivery_address_address());
                intent.putExtra("key",deliveries.get(position).getDelivery_address_key());
                intent.putExtra("mobile",deliveries.get(position).getDelivery_address_mobile());
                intent.putExtra("name",deliveries.get(position).getDelivery_address_name());
                intent.putExtra("province",deliveries.get(position).getDelivery_address_province());
                intent.putExtra("district",deliveries.get(position).getDelivery_address_district());
                intent.putExtra("town",deliveries.get(position).getDelivery_address_town());
                // These extra keys and the RESULT_CANCELED code match those of
                // DeliveryEditActivity's order-placement save.
                setResult(RESULT_CANCELED, intent);
                finish();
            });
        }
    }

    @Override
    public void initView() {
        setTitle("地址管理");
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> finish());
    }

    @Override
    public void refreshOnResume() {
        // Uses the stored UUID, or an empty string if none is stored, and passes 1 as the last
        // argument.
        deliveryViewModel.fetchDeliveries(this, PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), 1);
    }

    @OnClick(R.id.btnAdd)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btnAdd) {
            // No key or order flag is passed, so DeliveryEditActivity opens in add mode with the
            // default checkbox unchecked.
            startActivity(new Intent(this, DeliveryEditActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_list;
    }
}
