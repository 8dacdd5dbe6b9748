/*
 * Shows delivery records from a plain list: the goods picture, a status label, the carrier, the
 * tracking number and the item count for each row.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.ExpressDetailBean;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ExpressDetailAdapter extends BaseAdapter<ExpressDetailBean> {
    public ExpressDetailAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_express_detail;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindExpressDetailItem((BaseViewHolder) holder,position);
    }

    public void bindExpressDetailItem(@NonNull BaseViewHolder holder, int position){
        ExpressDetailBean data = getItem(holder.getAdapterPosition());
        if(data==null){
            return;
        }
        SimpleDraweeView iv_pic = holder.findView(R.id.imgExpressPic);
        iv_pic.setImageURI(data.getDo_goods_pic());

        TextView tvExpressStatus = holder.findView(R.id.tvExpressStatus);
        // Maps status codes "1" to "5" to fixed labels, which run from no logistics info through
        // shipped and received to refused and returned to stock. Any other code sets no text, so
        // the label keeps what the recycled view last showed.
        switch(data.getDo_status()){
            case "1":
                tvExpressStatus.setText("暂无物流信息");
                break;
            case "2":
                tvExpressStatus.setText("已发货");
                break;
            case "3":
                tvExpressStatus.setText("已经收货");
                break;
            case "4":
                tvExpressStatus.setText("拒绝收货，退回中");
                break;
            case "5":
                tvExpressStatus.setText("退回已经入库");
                break;
        }

        TextView tvExpressSource = holder.findView(R.id.tvExpressSource);
        // Carrier text is a fixed prefix plus the company name; a null or empty name clears the
        // view, so a recycled row shows no old carrier.
        if(data.getDo_tran_company() != null && !TextUtils.isEmpty(data.getDo_tran_company())){
            tvExpressSource.setText("承运来源:"+data.getDo_tran_company());
        }else{
            tvExpressSource.setText("");
        }

        TextView tvExpressNum = holder.findView(R.id.tvExpressNum);
        // The tracking number follows the same rule as the carrier.
        if(data.getDo_tran_company_sn() != null && !TextUtils.isEmpty(data.getDo_tran_company_sn())){
            tvExpressNum.setText("快递单号:"+data.getDo_tran_company_sn());
        }else{
            tvExpressNum.setText("");
        }

        TextView tvAmount = holder.findView(R.id.tvAmount);
        // The count is wrapped in fixed text, so 3 shows as "共3件".
        tvAmount.setText("共"+data.getDo_goods_total_nums()+"件");
    }
}
