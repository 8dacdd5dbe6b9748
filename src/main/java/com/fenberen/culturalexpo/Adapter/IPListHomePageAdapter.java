/*
 * Shows IP entries on the home page from a plain list, each row with a name and a picture.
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

public class IPListHomePageAdapter  extends BaseAdapter<IpEntity> {
    public IPListHomePageAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_homepage_ip_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts to BaseViewHolder, relying on the base adapter to create holders of that type.
        bindHomeIpItem((BaseViewHolder) holder,position);
    }

    public void bindHomeIpItem(@NonNull BaseViewHolder holder, int position){
        // Reads at the holder's adapter position; a null item returns before any view is set.
        IpEntity data = getItem(holder.getAdapterPosition());
        if(data==null){
            return;
        }

        TextView ip_name = holder.findView(R.id.tv_ip_name);
        ip_name.setText(data.getIp_name());

        SimpleDraweeView ivIpPic = holder.findView(R.id.iv_ip_pic);
        // The image URL is passed to the Fresco view as a URI string.
        ivIpPic.setImageURI(data.getIp_images_url());
    }
}
