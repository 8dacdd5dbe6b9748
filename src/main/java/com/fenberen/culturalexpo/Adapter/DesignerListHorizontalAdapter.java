/*
 * Shows designers from a plain list in the horizontal row layout, with name, picture and
 * description for each.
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

public class DesignerListHorizontalAdapter extends BaseAdapter<DesignerEntity> {
    public DesignerListHorizontalAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_desingner_horizontal_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Relies on the base adapter creating BaseViewHolder instances.
        bindHorizontalDesignerItem((BaseViewHolder) holder,position);
    }

    public void bindHorizontalDesignerItem(@NonNull BaseViewHolder holder, int position){

        // Uses the holder's adapter position; a null item leaves the row unbound.
        DesignerEntity data = getItem(holder.getAdapterPosition());
        if(data==null){
            return;
        }
        TextView tv_designer_name = holder.findView(R.id.tv_designer_name);
        tv_designer_name.setText(data.getMember_designerd_name());

        // The picture field is loaded through the Fresco view as a URI string.
        SimpleDraweeView iv_designer_pic = holder.findView(R.id.iv_designer_pic);
        iv_designer_pic.setImageURI(data.getMember_designerd_pic());

        TextView tv_description = holder.findView(R.id.tv_designer_description);
        // The description comes from the desc field, not the introduction field used by the paged
        // designer list.
        tv_description.setText(data.getMember_designerd_desc());
    }
}
