/*
 * Shows IP search results from a plain list, each row with a picture, a name and the subtitle as
 * its description.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class IPListSearchAdapter extends BaseAdapter<IpEntity> {
    public IPListSearchAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_ip_product_detail;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSearchIpItem((BaseViewHolder) holder,position);
    }

    public void bindSearchIpItem(@NonNull BaseViewHolder holder, int position){

        // Reads the item at the bind position rather than the holder's adapter position; a null
        // item returns early.
        IpEntity data = getItem(position);
        if(data==null){
            return;
        }
        SimpleDraweeView iv_ip_pic = holder.findView(R.id.iv_ip_pic);
        // The image URL is handed to the Fresco view as a URI string.
        iv_ip_pic.setImageURI(data.getIp_images_url());
        TextView tv_ip_name = holder.findView(R.id.tv_ip_name);
        tv_ip_name.setText(data.getIp_name());

        TextView tv_ip_description = holder.findView(R.id.tv_ip_description);
        // The description line is filled from the subtitle field, unlike the home page IP rows,
        // which show no description.
        tv_ip_description.setText(data.getIp_subtitle());
    }
}
