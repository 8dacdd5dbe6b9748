/*
 * Shows designers in a paged list, binding picture, name and introduction into each row. For
 * diffing, rows are matched by the designer user key.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BasePageListAdapter;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class DesignerListAdapter extends BasePageListAdapter<DesignerEntity> {
    public DesignerListAdapter() {
        super(new DiffUtil.ItemCallback<DesignerEntity>() {
            @Override
            public boolean areItemsTheSame(DesignerEntity oldItem, DesignerEntity newItem) {
                return isSameItem(oldItem,newItem);
            }

            @Override
            public boolean areContentsTheSame(DesignerEntity oldItem, DesignerEntity newItem) {
                return hasSameContents(oldItem,newItem);
            }

            public boolean isSameItem(DesignerEntity oldItem, DesignerEntity newItem){
                // Identity calls equals on the old item's user key, so that key must be non-null.
                return oldItem.getMember_designerd_userkey().equals(newItem.getMember_designerd_userkey());
            }

            // contents are never treated as equal, so items are always rebound
            public boolean hasSameContents(DesignerEntity oldItem, DesignerEntity newItem){
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to OrderViewHolder, so rows must be created as that type for binding
        // to work.
        bindDesignerItem((OrderViewHolder) holder,position);
    }

    public void bindDesignerItem(@NonNull OrderViewHolder holder, int position){
        // Reads the item at the holder's current adapter position; a null item leaves the row
        // unchanged.
        DesignerEntity data = getItem(holder.getAdapterPosition());
        if(data == null){
            return;
        }

        SimpleDraweeView sdvDesigner = holder.findView(R.id.sdvDesigner);
        // Each field is set only when non-empty, so an empty picture, name or introduction leaves
        // whatever the recycled view showed before.
        if(!TextUtils.isEmpty(data.getMember_designerd_pic())){
            sdvDesigner.setImageURI(data.getMember_designerd_pic());
        }

        TextView tvDesignerName = holder.findView(R.id.tvDesignerName);
        if(!TextUtils.isEmpty(data.getMember_designerd_name())){
            tvDesignerName.setText(data.getMember_designerd_name());
        }

        TextView tvDesignerDes = holder.findView(R.id.tvDesignerDes);
        if(!TextUtils.isEmpty(data.getMember_designerd_instr())){
            tvDesignerDes.setText(data.getMember_designerd_instr());
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_designer_view;
    }
}
