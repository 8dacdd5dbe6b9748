/*
 * Shows designers on the home page from a plain list, each row with a name and a picture.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DesignerListHomePageAdapter extends BaseAdapter<DesignerEntity> {
    public DesignerListHomePageAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_homepage_designer_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts the holder to BaseViewHolder and binds it at its current adapter position.
        bindHomeDesignerItem((BaseViewHolder) holder,position);
    }

    public void bindHomeDesignerItem(@NonNull BaseViewHolder holder, int position){
        // A null item returns before any view is touched; otherwise name and picture are set as
        // given, including empty values.
        DesignerEntity data = getItem(holder.getAdapterPosition());
        if(data==null){
            return;
        }

        TextView tvDesignerName = holder.findView(R.id.tvDesignerName);
        tvDesignerName.setText(data.getMember_designerd_name());

        SimpleDraweeView ivDesignerPic = holder.findView(R.id.ivDesignerPic);
        // The picture string is handed to the Fresco view as a URI.
        ivDesignerPic.setImageURI(data.getMember_designerd_pic());
    }
}
