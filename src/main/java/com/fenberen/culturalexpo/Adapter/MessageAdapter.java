/*
 * Shows the paged message list, with each row showing a MessageBean's update time, title and short
 * title. A DiffUtil callback passed to the base class decides which rows are the same message and
 * whether their content changed.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BasePageListAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.MessageBean;
import com.fenberen.culturalexpo.R;

/**
 * 消息列表
 */
public class MessageAdapter extends BasePageListAdapter<MessageBean> {
    public MessageAdapter() {
        // The ItemCallback is raw, so the overridden methods take Object and cast to MessageBean
        // before calling the typed helpers. Any other element type fails with ClassCastException.
        super(new DiffUtil.ItemCallback() {
            public boolean hasSameKey(MessageBean oldItem, MessageBean newItem) {
                // Identity is message_key alone, and a null key on the old item throws
                // NullPointerException from equals.
                return oldItem.getMessage_key().equals(newItem.getMessage_key());
            }

            public boolean hasSameContent(MessageBean oldItem, MessageBean newItem) {
                try {
                    // Only the title and short title are compared. A message whose update time
                    // alone changed counts as unchanged, so DiffUtil does not rebind its row and
                    // the old time stays on screen.
                    return oldItem.getMessage_title().equals(newItem.getMessage_title()) &&
                            oldItem.getMessage_short_title().equals(newItem.getMessage_short_title());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is reached when a compared field is null. The pair is then reported as
                // changed, so the row is rebound instead of the exception escaping the diff.
                return false;
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return hasSameKey((MessageBean) oldItem, (MessageBean) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return hasSameContent((MessageBean) oldItem, (MessageBean) newItem);
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_message_view;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        MessageBean messageBean = getItem(holder.getAdapterPosition());
        // A null item returns early and leaves the row's views as they were.
        if (messageBean == null) return;

        TextView tvTime = holder.findView(R.id.tvTime);
        TextView tvTitle = holder.findView(R.id.tvTitle);
        TextView tvSubName = holder.findView(R.id.tvSubName);

        tvTime.setText(messageBean.getMessage_update_time());
        tvTitle.setText(messageBean.getMessage_title());
        tvSubName.setText(messageBean.getMessage_short_title());
    }

}
