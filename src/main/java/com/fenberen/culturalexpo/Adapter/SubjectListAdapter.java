/*
 * Shows a list of subjects, loading each one's picture into the row image with Picasso and putting
 * its name in the text view.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;

import java.util.List;

public class SubjectListAdapter extends BaseAdapter<SubjectEntity> {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    /**
     * The raw List is handed to the base adapter, and bindItem reads its elements back as
     * SubjectEntity.
     */
    public SubjectListAdapter(List items) {
        super(items);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_homepage_subject;
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {

        // The item is looked up by the holder's adapter position rather than by the position
        // argument.
        SubjectEntity bean = getItems().get(holder.getAdapterPosition());
        if (bean == null) {
            return;
        }

        ImageView ivPhoto = holder.findView(R.id.ivPhoto);
        Picasso.with(context).load(bean.getSubject_pic()).into(ivPhoto);//展示专题图片
        ((TextView) holder.findView(R.id.tvContent)).setText(bean.getSubject_name());//展示专题名字

    }

}
