/*
 * Shows help questions from a plain list, each row with a title and its content.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.HelpBean;
import com.fenberen.culturalexpo.R;

import java.util.List;

public class HelpListAdapter extends BaseAdapter<HelpBean> {
    public HelpListAdapter(List list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_question_help;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts to BaseViewHolder, relying on the base adapter to create holders of that type.
        bindHelpItem((BaseViewHolder) holder,position);
    }

    public void bindHelpItem(@NonNull BaseViewHolder holder, int position){
        // Reads at the holder's adapter position; a null item returns before any view changes.
        HelpBean data = getItem(holder.getAdapterPosition());
        if(data == null){
            return;
        }

        TextView tvTitle = holder.findView(R.id.tvTitle);
        // Both texts are set as given, so empty values clear the views of a recycled row.
        tvTitle.setText(data.getHelp_title());

        TextView tvContent = holder.findView(R.id.tvContent);
        tvContent.setText(data.getHelp_content());
    }
}
