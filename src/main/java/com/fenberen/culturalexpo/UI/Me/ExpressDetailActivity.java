/*
 * Shows the shipment list for one order. initData sets the title and back button, runs injection,
 * and prepares a vertical RecyclerView with 10dp spacing. refreshOnResume reads the order number
 * from the launching intent and sends the view model's LiveData into the adapter. Tapping a row
 * shows a toast when there is no tracking yet, and otherwise opens LogisticAxisActivity with that
 * shipment's key.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.ExpressDetailAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.ExpressDetailBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.ViewModel.ExpressDetailViewModel;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;

public class ExpressDetailActivity extends BaseActivity {
    @BindView(R.id.rvExpress)
    RecyclerView rvExpress;

    private ExpressDetailAdapter adapter;
    private String orderSn;

    @Inject
    ExpressDetailViewModel viewModel;

    @Override
    public void initData() {
        setTitle("物流详情");
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> finish());
        // viewModel is set only by this call, and refreshOnResume dereferences it, so injection
        // has to be done before any refresh runs.
        ActivityInjector.create().injectExpressDetail(this);
        rvExpress.setLayoutManager(new LinearLayoutManager(this));
        rvExpress.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 10)));
        // The adapter starts with no items. Rows appear only when the observer registered in
        // refreshOnResume passes a list to setItems.
        adapter = new ExpressDetailAdapter(null);
        rvExpress.setAdapter(adapter);
        // The item is looked up by position when the click happens, so it comes from whatever list
        // setItems last supplied.
        adapter.setOnItemClickListener((view, position) -> {
            // status "1" means there is no tracking information yet
            if (adapter.getItems().get(position).getDo_status().equals("1")) {
                ToastUtils.show("暂无物流信息");
                return;
            }
            Intent intent = new Intent(ExpressDetailActivity.this, LogisticAxisActivity.class);
            intent.putExtra("doKey", adapter.getItems().get(position).getDo_key());
            startActivity(intent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_detail;
    }

    @Override
    public void refreshOnResume() {
        // The order number is read from the "order_sn" extra on every refresh. If the caller left
        // it out, null goes to fetchExpressDetails as is.
        orderSn = getIntent().getStringExtra("order_sn");
        // Each call registers a new observer tied to this activity's lifecycle. Every emitted
        // list, including a null one, is handed straight to adapter.setItems.
        viewModel.fetchExpressDetails(ExpressDetailActivity.this, orderSn).observe(ExpressDetailActivity.this, new Observer<List<ExpressDetailBean>>() {
            @Override
            public void onChanged(@Nullable List<ExpressDetailBean> expressDetailBeans) {
                updateList(expressDetailBeans);
            }

            public void updateList(@Nullable List<ExpressDetailBean> expressDetailBeanList) {
                adapter.setItems(expressDetailBeanList);
            }
        });
    }
}
