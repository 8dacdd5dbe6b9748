/*
 * Shows subjects from a paged list in the same row layout as the plain subject list, with Picasso
 * loading each picture. The diff callback given to the base adapter decides how list updates map
 * onto rows. Matching keys keep a row in place, and a changed name or picture rebinds it.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenberen.culturalexpo.Base.BasePageListAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.SubjectEntity;

public class SubjectPagedListAdapter extends BasePageListAdapter<SubjectEntity> {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public SubjectPagedListAdapter() {
        super(new DiffUtil.ItemCallback<SubjectEntity>() {
            @Override
            public boolean areItemsTheSame(SubjectEntity oldItem, SubjectEntity newItem) {
                // Rows are the same item when their subject keys match. The key on oldItem must be
                // non-null.
                return isSameKey(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(SubjectEntity oldItem, SubjectEntity newItem) {
                return isSameContent(oldItem, newItem);
            }

            // Compares keys with equals, so a null key on newItem simply gives false.
            public boolean isSameKey(SubjectEntity oldItem, SubjectEntity newItem) {
                return oldItem.getSubject_key().equals(newItem.getSubject_key());
            }

            // Both name and picture must match. For example, a renamed subject with the same key
            // stays in its row but is rebound.
            public boolean isSameContent(SubjectEntity oldItem, SubjectEntity newItem) {

                // Any exception here, such as a null name or picture on oldItem, counts as changed
                // content, so the row is rebound instead of the diff failing.
                try {
                    return oldItem.getSubject_name().equals(newItem.getSubject_name())
                            && oldItem.getSubject_pic().equals(newItem.getSubject_pic());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Uses the same row layout as the plain subject list.
        return R.layout.item_homepage_subject;
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {

        // Reads the item at the holder's adapter position, not at the position argument. A null
        // item returns early and leaves the row as it was.
        SubjectEntity bean = getItem(holder.getAdapterPosition());
        if (bean == null) {
            return;
        }

        ImageView ivPhoto = holder.findView(R.id.ivPhoto);
        Picasso.with(context).load(bean.getSubject_pic()).into(ivPhoto);//展示专题图片
        ((TextView) holder.findView(R.id.tvContent)).setText(bean.getSubject_name());//展示专题名字

    }

}
