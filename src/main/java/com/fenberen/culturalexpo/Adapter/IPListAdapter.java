/*
 * Shows IP entries in a paged list, each row with a name and an image. Diffing matches rows by IP
 * key and treats contents as unchanged only when the image URL and the name both match.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BasePageListAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class IPListAdapter extends BasePageListAdapter<IpEntity> {

    public IPListAdapter() {
        // The raw callback casts each argument to IpEntity before comparing.
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return isSameItem((IpEntity) oldItem,(IpEntity) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return hasSameContents((IpEntity) oldItem,(IpEntity) newItem);
            }

            public boolean isSameItem(IpEntity oldItem, IpEntity newItem){
                // Identity calls equals on the old item's key, so that key must be non-null.
                return oldItem.getIp_key().equals(newItem.getIp_key());
            }

            public boolean hasSameContents(IpEntity oldItem, IpEntity newItem){
                try{
                    // If the old item's image URL or name is null the call throws; the exception
                    // is caught and the pair counts as changed, so the row is rebound.
                    return oldItem.getIp_images_url().equals(newItem.getIp_images_url())
                            && oldItem.getIp_name().equals(newItem.getIp_name());
                }catch(Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_ip_list_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindIpItem((BaseViewHolder) holder,position);
    }

    public void bindIpItem(@NonNull BaseViewHolder holder, int position){
        // Reads at the holder's adapter position; a null item leaves the row untouched.
        IpEntity data = getItem(holder.getAdapterPosition());
        if(data == null){
            return;
        }

        TextView tvName = holder.findView(R.id.tvName);
        tvName.setText(data.getIp_name());

        SimpleDraweeView ivProduct = holder.findView(R.id.ivProduct);
        // The image URL string is loaded through the Fresco view.
        ivProduct.setImageURI(data.getIp_images_url());
    }
}
