/*
 * Shows the user's messages as a paged vertical list, which switches to an empty-state view when
 * there is nothing to show. initData injects the view model and builds the list, the adapter and
 * the status view. refreshOnResume then observes the messages and passes each emitted page list
 * through a StatusObserver into the adapter. initData must therefore run before refreshOnResume,
 * which depends on both the injected view model and the status view.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.arch.paging.PagedList;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenberen.culturalexpo.Adapter.MessageAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.MessageBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.View.StatusView;
import com.fenberen.culturalexpo.ViewModel.UserViewModel;
import com.fenberen.culturalexpo.callback.StatusObserver;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DensityUtil;

import javax.inject.Inject;

public class MessageCenterActivity extends BaseActivity {

    private StatusView statusView;
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @Inject
    UserViewModel userViewModel;
    private MessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {
        setTitle("消息中心");
        setTextDrawable(tvLeft,R.mipmap.list_nav_back,v -> finish());
    }

    @Override
    public void initData() {
        // Injection has to come first, because userViewModel stays null until this call fills it,
        // and refreshOnResume reads it.
        ActivityInjector.create().injectMessageCenter(this);
        rvMessage.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        // The 20 dp spacing is converted to pixels for this device and used for both arguments of
        // the decoration.
        rvMessage.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this,20),DensityUtil.Converter.dp2px(this,20)));
        adapter =  new MessageAdapter();
        rvMessage.setAdapter(adapter);
        statusView = new StatusView(this);
        View empty = View.inflate(this,R.layout.layout_empty_view,null);
        ((ImageView)empty.findViewById(R.id.ivEmpty)).setImageResource(R.mipmap.img_kong_news);
        ((TextView)empty.findViewById(R.id.tvTip)).setText("你暂时没有消息！");
        // The empty view's action button is hidden, so only the icon and the no-messages tip are
        // shown.
        empty.findViewById(R.id.tvAction).setVisibility(View.GONE);
        // statusView treats the list as its content view and the inflated layout as its empty
        // view. It is also the view handed to the StatusObserver later.
        statusView.setContentView(rvMessage);
        statusView.setEmptyView(empty);
    }

    @Override
    public void refreshOnResume() {
        userViewModel.getMessages().observe(this,new StatusObserver(statusView){
            @Override
            public void onChanged(@Nullable Object messageList) {
                // The StatusObserver sees every value first. The value is then cast to a PagedList
                // of MessageBean, which throws ClassCastException if the LiveData emits any other
                // non-null type.
                super.onChanged(messageList);
                submitList((PagedList<MessageBean>) messageList);
            }

            public void submitList(@Nullable PagedList< MessageBean > pagedList) {
                adapter.submitList(pagedList);
            }
        });
    }
}
