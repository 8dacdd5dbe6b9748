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

/**
 * Paged counterpart of SubjectListAdapter with the same row layout. Diffs use the item callback
 * below.
 */
public class SubjectPagedListAdapter extends BasePageListAdapter<SubjectEntity> {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public SubjectPagedListAdapter() {
        super(new DiffUtil.ItemCallback<SubjectEntity>() {
            @Override
            public boolean areItemsTheSame(SubjectEntity p1, SubjectEntity p2) {
                // Rows are the same item when their subject keys match. The key on p1 must be
                // non-null.
                return isSameKey(p1, p2);
            }

            @Override
            public boolean areContentsTheSame(SubjectEntity p1, SubjectEntity p2) {
                return isSameContent(p1, p2);
            }

            public boolean isSameKey(SubjectEntity p1, SubjectEntity p2) {
                return p1.getSubject_key().equals(p2.getSubject_key());
            }

            public boolean isSameContent(SubjectEntity p1, SubjectEntity p2) {

                // Any exception here, such as a null name or picture on p1, counts as changed
                // content, so the row is rebound instead of the diff failing.
                try {
                    return p1.getSubject_name().equals(p2.getSubject_name())
                            && p1.getSubject_pic().equals(p2.getSubject_pic());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

        });
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_homepage_subject;
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {

        // A null item returns early and leaves whatever the recycled row showed.
        SubjectEntity bean = getItem(holder.getAdapterPosition());
        if (bean == null) {
            return;
        }

        ImageView ivPhoto = holder.findView(R.id.ivPhoto);
        Picasso.with(context).load(bean.getSubject_pic()).into(ivPhoto);//展示专题图片
        ((TextView) holder.findView(R.id.tvContent)).setText(bean.getSubject_name());//展示专题名字

    }

}
