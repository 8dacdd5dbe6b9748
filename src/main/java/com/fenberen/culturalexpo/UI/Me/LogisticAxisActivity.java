/*
 * Shows shipment details for one delivery. initData reads the doKey extra, sets up the list, and
 * observes fetchLogistic. Each result fills the carrier, tracking number, item count, picture,
 * status and tracking entries. Each emitted bean replaces what is shown, and a null one is
 * ignored.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.LogisticAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.ViewModel.LogisticViewModel;
import com.fenberen.culturalexpo.inject.DeliveryInjectorImpl;
import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

public class LogisticAxisActivity extends BaseActivity {
    @BindView(R.id.tvExpressNum)
    TextView tvExpressNum;//物流单号
    @BindView(R.id.tvExpressSource)
    TextView tvExpressSource;//物流来源
    @BindView(R.id.tvAmount)
    TextView tvAmount;//商品数量
    @BindView(R.id.rvLogistic)
    RecyclerView rvLogistic;
    @BindView(R.id.tvExpressStatus)
    TextView tvExpressStatus;
    @BindView(R.id.imgExpressPic)
    SimpleDraweeView imgExpressPic;

    @Inject
    LogisticViewModel logisticViewModel;

    /**
     * Delivery key taken from the intent and passed to fetchLogistic; it is null when the extra is
     * absent.
     */
    private String doKey;

    private LogisticAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistic_axis;
    }

    @Override
    public void refreshOnResume() {

    }

    @Override
    public void initView() {
        super.initView();
        setTitle("物流详情");
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> { finish(); });
    }

    @Override
    public void initData() {
        DeliveryInjectorImpl.create().injectLogisticAxis(this);

        // Nested scrolling is turned off so the RecyclerView does not claim nested scroll events
        // for itself.
        ViewCompat.setNestedScrollingEnabled(rvLogistic, false);
        doKey = getIntent().getStringExtra("doKey");
        // Starts with no items; the observer fills them once data arrives.
        adapter = new LogisticAdapter(null);
        rvLogistic.setAdapter(adapter);
        rvLogistic.setLayoutManager(new LinearLayoutManager(this));

        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        logisticViewModel.fetchLogistic(this, doKey).observe(this, bean -> {
            if (bean == null) {
                return;
            }

            //物流来源，如果为空显示为空
            if (!TextUtils.isEmpty(bean.getDo_info().getDo_tran_company())) {
                tvExpressSource.setText("承运来源:"+bean.getDo_info().getDo_tran_company());
            }
            else {
                tvExpressSource.setText("");
            }
            //快递公司单号，如果为空，显示为空
            if (!TextUtils.isEmpty(bean.getDo_info().getDo_tran_company_sn())) {
                tvExpressNum.setText("快递单号:"+bean.getDo_info().getDo_tran_company_sn());
            }
            else {
                tvExpressNum.setText("");
            }
            //商品数量
            tvAmount.setText("共"+bean.getDo_info().getDo_goods_total_nums()+"件");
            //商品图片
            imgExpressPic.setImageURI(bean.getDo_info().getDo_goods_pic());

            // Maps the status strings "1" to "5" to labels; any other value leaves the previous
            // label in place.
            switch (bean.getDo_info().getDo_status()) {
                case "1":
                    tvExpressStatus.setText("暂无物流信息");
                    break;
                case "2"://已发货（2）
                    tvExpressStatus.setText("已发货");
                    break;
                case "3"://已收货（3）
                    tvExpressStatus.setText("已经收货");
                    break;
                case "4"://拒绝收货（4）
                    tvExpressStatus.setText("拒绝收货，退回中");
                    break;
                case "5":
                    tvExpressStatus.setText("退回已经入库");
                    break;
            }

            // Replaces the list with the express_info entries; without any, the list stays as it was.
            if (bean.getExpress_info() != null) {
                adapter.setItems(bean.getExpress_info());
            }
        });
    }
}
