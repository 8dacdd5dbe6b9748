/*
 * Runs a keyword search over orders, prizes or designers, chosen once from the "fromWhich" intent
 * extra, and shows the matches in one shared list above a strip of past queries. initData wires
 * the list and the keyboard search action, then observes the view model's paged results. doSearch
 * and refreshOnResume only trigger loads, so results reach the screen solely through those
 * observers, and each emission also stores the current searchKey as a history row. Every switch
 * branches on the same three strings; any other value leaves all adapters null and nothing
 * observed.
 */
package com.fenberen.culturalexpo.UI.Public;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Adapter.DesignerListAdapter;
import com.fenberen.culturalexpo.Adapter.OrderListAdapter;
import com.fenberen.culturalexpo.Adapter.PrizeListAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.OrderListBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.Search4DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.Search4OrderEntity;
import com.fenberen.culturalexpo.Room.entity.Search4PrizeEntity;
import com.fenberen.culturalexpo.UI.Market.DesignerDetailActivity;
import com.fenberen.culturalexpo.UI.Market.PrizeDetailActivity;
import com.fenberen.culturalexpo.UI.Me.OrderDetailActivity;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.View.RecyclerDividerLine;
import com.fenberen.culturalexpo.ViewModel.OrderFragmentViewModel;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.callback.ItemClickListener;
import com.fenberen.culturalexpo.callback.SimpleTextWatcher;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SearchNormalActivity extends BaseActivity {
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.rlHistory)
    RelativeLayout rlHistory;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.tvEmptyDes)
    TextView tvEmptyDes;
    /**
     * Only the adapter matching fromWhich is ever created; the other two stay null for the
     * activity's lifetime.
     */
    private OrderListAdapter orderAdapter;
    private PrizeListAdapter prizeAdapter;
    private DesignerListAdapter designerAdapter;
    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it after showAlertDialog has
     * returned.
     */
    private Dialog dialog;


    /**
     * Filled by ActivityInjector at the start of initData; null before that.
     */
    @Inject
    OrderFragmentViewModel viewModel;
    /**
     * Last query sent by doSearch. It starts empty so refreshOnResume skips reloading until a
     * search has run, and it is copied into every history row saved from a result emission.
     */
    private String searchKey = "";
    /**
     * Read once in initData; expected to be "order", "prize" or "designer".
     */
    private String fromWhich;
    /**
     * The history observed since the last resume; its observer goes before the next query.
     */
    private LiveData<?> history;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    public void initData() {
        // Injection must come first: setupResultList passes viewModel into the order adapter and
        // observeResults subscribes to it.
        ActivityInjector.create().injectSearchNormal(this);
        fromWhich = getIntent().getStringExtra("fromWhich");
        setupResultList(fromWhich);
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Emptying the box hides the clear icon, the result list and the empty message,
                // leaving rlHistory as its observer last set it. Any non-empty text shows the
                // clear icon.
                if (editable != null && editable.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                    rvOrder.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        };

        edSearch.addTextChangedListener(watcher);
        edSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard's search action starts a query. Input is trimmed, so a box holding
            // only spaces does nothing. Returning false leaves the editor's default handling of
            // the action in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = edSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    doSearch(keyword);
                }
            }
            return false;
        });
        observeResults(fromWhich);
    }

    /**
     * Configures the shared rvOrder list for the chosen kind: empty-state text, hint, adapter,
     * layout manager and decoration. It runs once; each further call would add another decoration.
     */
    private void setupResultList(String fromWhich) {
        switch (fromWhich) {
            case "order":
                tvEmptyDes.setText("没有找到您要的订单!");
                edSearch.setHint("请根据商品名称搜索订单");
                orderAdapter = new OrderListAdapter(viewModel, this);
                rvOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvOrder.setAdapter(orderAdapter);
                // Looks the row up through the adapter at click time and ignores a null item. Each
                // order result emission replaces this listener.
                orderAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        OrderListBean order = orderAdapter.getItem(position);
                        if(order!=null){
                            Intent intent = new Intent(SearchNormalActivity.this, OrderDetailActivity.class);
                            intent.putExtra("order_sn", order.getOrder_key());
                            startActivity(intent);
                        }
                    }
                });
                // Spaces the rows with two 10dp values converted to pixels for the current screen
                // density.
                rvOrder.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 10), DensityUtil.Converter.dp2px(this, 10)));
                break;
            case "prize":
                tvEmptyDes.setText("你搜索的设计大奖暂无!");
                edSearch.setHint("请输入大奖名称");
                prizeAdapter = new PrizeListAdapter();
                // Prize and designer results get a white list background; orders keep the layout's
                // default.
                rvOrder.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
                rvOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvOrder.setAdapter(prizeAdapter);
                prizeAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        PrizeEntity item = prizeAdapter.getItem(position);
                        if (item != null) {
                            // Logs an analytics event before opening the prize detail screen.
                            com.umeng.analytics.MobclickAgent.onEvent(SearchNormalActivity.this, "Event_Prize_Detail", "搜索结果页进入");
                            Intent intent = new Intent(SearchNormalActivity.this, PrizeDetailActivity.class);
                            intent.putExtra("key", item.getPrize_key());
                            startActivity(intent);
                        }
                    }
                });
                rvOrder.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 10), DensityUtil.Converter.dp2px(this, 10)));
                break;
            case "designer":
                tvEmptyDes.setText("你搜索的设计师暂无!");
                edSearch.setHint("请输入设计师名称");
                designerAdapter = new DesignerListAdapter();
                rvOrder.setBackgroundColor(getResources().getColor(R.color.white_ffffff));
                rvOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvOrder.setAdapter(designerAdapter);
                designerAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        DesignerEntity item = designerAdapter.getItem(position);
                        if (item != null) {
                            // Logs an analytics event before opening the designer detail screen.
                            com.umeng.analytics.MobclickAgent.onEvent(SearchNormalActivity.this, "Event_Designer_Detail", "搜索结果页进入");
                            Intent intent = new Intent(SearchNormalActivity.this, DesignerDetailActivity.class);
                            intent.putExtra("key", item.getMember_designerd_userkey());
                            startActivity(intent);
                        }
                    }
                });

                // Designers get a divider line instead of spacing: size 2, none after the last
                // row, and two 15dp padding values.
                RecyclerDividerLine divider = new RecyclerDividerLine(1);
                divider.setDividerColor(getResources().getColor(R.color.grey_f4f4f4));
                divider.setDividerSize(2);
                divider.setSkipLastDivider(true);
                divider.setDividerPadding(DensityUtil.Converter.dp2px(this, 15), DensityUtil.Converter.dp2px(this, 15));
                rvOrder.addItemDecoration(divider);
                break;
        }
    }

    private void observeResults(String fromWhich) {
        switch (fromWhich) {
            case "order":
                viewModel.getOrderPages().observe(this, (pagedList) -> {
                    // A null or zero-size list shows llEmpty and hides the list. INVISIBLE keeps
                    // the space reserved, unlike the GONE the text watcher uses.
                    if (pagedList != null && pagedList.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        rvOrder.setVisibility(View.VISIBLE);
                    } else {
                        rvOrder.setVisibility(View.INVISIBLE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    orderAdapter.submitList(pagedList);
                    // Replaces the listener from setupResultList with one that reads the row from
                    // this emission's pagedList instead of asking the adapter.
                    orderAdapter.setOnItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(SearchNormalActivity.this, OrderDetailActivity.class);
                            intent.putExtra("order_sn", pagedList.get(position).getOrder_key());
                            startActivity(intent);
                        }
                    });

                    // Every emission saves a history row carrying the current searchKey and the
                    // stored UUID preference, which defaults to an empty string.
                    Search4OrderEntity entity = new Search4OrderEntity();
                    entity.setSearch_log_key(searchKey);
                    entity.setSearch_log_uuid(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""));
                    viewModel.saveOrderHistory(entity);
                });

                break;
            case "prize":
                // Same flow as orders, except the click listener from setupResultList is kept.
                viewModel.getPrizePages().observe(this, (pagedList) -> {
                    if (pagedList != null && pagedList.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        rvOrder.setVisibility(View.VISIBLE);
                    } else {
                        rvOrder.setVisibility(View.INVISIBLE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    prizeAdapter.submitList(pagedList);
                    Search4PrizeEntity entity = new Search4PrizeEntity();
                    entity.setSearch_log_key(searchKey);
                    entity.setSearch_log_uuid(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""));
                    viewModel.savePrizeHistory(entity);
                });
                break;
            case "designer":
                // Same flow as prizes, saving a designer history row.
                viewModel.getDesignerPages().observe(this, (pagedList) -> {
                    if (pagedList != null && pagedList.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        rvOrder.setVisibility(View.VISIBLE);
                    } else {
                        rvOrder.setVisibility(View.INVISIBLE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                    designerAdapter.submitList(pagedList);
                    Search4DesignerEntity entity = new Search4DesignerEntity();
                    entity.setSearch_log_key(searchKey);
                    entity.setSearch_log_uuid(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""));
                    viewModel.saveDesignerHistory(entity);
                });
                break;
        }
    }



    private void doSearch(String s) {
        // Stored before the load starts, so the observers and refreshOnResume see this query.
        searchKey = s;
        switch (fromWhich) {
            case "order":
                // Orders take an empty first argument plus the keyword; prizes and designers take
                // the keyword alone.
                viewModel.loadOrders("", s);
                break;
            case "prize":
                viewModel.loadPrizes(s);
                break;
            case "designer":
                viewModel.loadDesigners(s);
                break;
        }
    }

    /**
     * Shows the stored queries as wrapping labels. A new history adapter is built on every
     * emission. One history observer at a time: the previous resume's is removed first.
     */
    private void loadSearchHistory() {
        if (history != null) history.removeObservers(this);
        // Rebuilt on every resume; the flexbox manager lets the labels wrap across rows.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        rvHistory.setLayoutManager(manager);
        switch (fromWhich) {
            case "order":
                LiveData<List<Search4OrderEntity>> orders = viewModel.getOrderHistory();
                history = orders;
                orders.observe(this, list -> {
                    // A null or empty list hides the strip and is swapped for a new empty list, so
                    // the reverse and setItems below still run and clear any old labels.
                    if (list == null || list.size() == 0) {
                        rlHistory.setVisibility(View.GONE);
                        list = new ArrayList<>();
                    } else {
                        rlHistory.setVisibility(View.VISIBLE);
                    }
                    // Reverses in place so the last stored entry comes first: stored [a, b, c]
                    // shows as c, b, a.
                    Collections.reverse(list);
                    OrderSearchHistoryAdapter historyAdapter = new OrderSearchHistoryAdapter(null);
                    rvHistory.setAdapter(historyAdapter);
                    historyAdapter.setItems(list);
                    historyAdapter.setOnItemClickListener((view, position) -> {
                        Search4OrderEntity entity = historyAdapter.getItem(position);
                        // A tap reruns the stored query, puts it in the box and moves the cursor
                        // to its end; entries with an empty key are ignored. Setting the text also
                        // fires the watcher, which shows the clear icon.
                        if (entity != null && !TextUtils.isEmpty(entity.getSearch_log_key())) {
                            doSearch(entity.getSearch_log_key());
                            edSearch.setText(entity.getSearch_log_key());
                            edSearch.setSelection(entity.getSearch_log_key().length());
                        }
                    });
                });
                break;
            case "prize":
                // Same handling as the order branch, using prize history rows and adapter.
                LiveData<List<Search4PrizeEntity>> prizes = viewModel.getPrizeHistory();
                history = prizes;
                prizes.observe(this, list -> {
                    if (list == null || list.size() == 0) {
                        rlHistory.setVisibility(View.GONE);
                        list = new ArrayList<>();
                    } else {
                        rlHistory.setVisibility(View.VISIBLE);
                    }
                    Collections.reverse(list);
                    PrizeSearchHistoryAdapter historyAdapter = new PrizeSearchHistoryAdapter(null);
                    rvHistory.setAdapter(historyAdapter);
                    historyAdapter.setItems(list);
                    historyAdapter.setOnItemClickListener((view, position) -> {
                        Search4PrizeEntity entity = historyAdapter.getItem(position);
                        if (entity != null && !TextUtils.isEmpty(entity.getSearch_log_key())) {
                            doSearch(entity.getSearch_log_key());
                            edSearch.setText(entity.getSearch_log_key());
                            edSearch.setSelection(entity.getSearch_log_key().length());
                        }
                    });
                });
                break;
            case "designer":
                // Same handling as the order branch, using designer history rows and adapter.
                LiveData<List<Search4DesignerEntity>> designers = viewModel.getDesignerHistory();
                history = designers;
                designers.observe(this, list -> {
                    if (list == null || list.size() == 0) {
                        rlHistory.setVisibility(View.GONE);
                        list = new ArrayList<>();
                    } else {
                        rlHistory.setVisibility(View.VISIBLE);
                    }
                    Collections.reverse(list);
                    DesignerSearchHistoryAdapter historyAdapter = new DesignerSearchHistoryAdapter(null);
                    rvHistory.setAdapter(historyAdapter);
                    historyAdapter.setItems(list);
                    historyAdapter.setOnItemClickListener((view, position) -> {
                        Search4DesignerEntity entity = historyAdapter.getItem(position);
                        if (entity != null && !TextUtils.isEmpty(entity.getSearch_log_key())) {
                            doSearch(entity.getSearch_log_key());
                            edSearch.setText(entity.getSearch_log_key());
                            edSearch.setSelection(entity.getSearch_log_key().length());
                        }
                    });
                });
                break;
        }

    }


    @OnClick({R.id.ivClear, R.id.tvCancel, R.id.ivHistoryDelete})
    public void onViewClicked(View view) {
        // Receives clicks from the three views bound in the generated binding; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ivHistoryDelete:
                // History is cleared only from the confirm button, and only for the current kind;
                // the cancel button just dismisses. The strip hides once the history observer
                // receives an empty list.
                dialog = DialogHelper.showAlertDialog(this, "确定清空搜索历史？", "取消", "确定",
                        v -> dialog.dismiss(), v -> {
                            switch (fromWhich) {
                                case "order":
                                    viewModel.clearOrderHistory();
                                    break;
                                case "prize":
                                    viewModel.clearPrizeHistory();
                                    break;
                                case "designer":
                                    viewModel.clearDesignerHistory();
                                    break;
                            }
                            dialog.dismiss();
                        });
                break;
            case R.id.ivClear:
                // The text watcher then hides the results and the empty message.
                edSearch.setText("");
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    /**
     * Reruns the last query, for example after coming back from a detail screen, and skips the
     * load while searchKey is empty. History is reloaded either way, swapping out the previous
     * observer.
     */
    @Override
    public void refreshOnResume() {
        if (!TextUtils.isEmpty(searchKey)) {
            switch (fromWhich) {
                case "order":
                    viewModel.loadOrders("", searchKey);
                    break;
                case "prize":
                    viewModel.loadPrizes(searchKey);
                    break;
                case "designer":
                    viewModel.loadDesigners(searchKey);
                    break;
            }

        }
        loadSearchHistory();
    }


    /**
     * History label adapters. Each is created with null data and filled through setItems; bindItem
     * reads items of its own entity type.
     */
    class OrderSearchHistoryAdapter extends BaseAdapter<Search4OrderEntity> {
        /**
         * 存放具体bean的集合，泛型
         *
         * @param data 传入的集合
         */
        public OrderSearchHistoryAdapter(List<? extends Search4OrderEntity> data) {
            super(data);
        }

        @Override
        public void bindItem(@NonNull BaseViewHolder holder, int position) {
            // A label shows only the query text; the entity's UUID is not displayed.
            Search4OrderEntity entity = getItem(position);
            ((TextView) holder.findView(R.id.tvLabel)).setText(entity.getSearch_log_key());
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // All three history adapters share this label layout and its tvLabel view.
            return R.layout.item_label_view;
        }
    }

    /**
     * Same as the order history adapter, but for prize rows.
     */
    class PrizeSearchHistoryAdapter extends BaseAdapter<Search4PrizeEntity> {
        /**
         * 存放具体bean的集合，泛型
         *
         * @param data 传入的集合
         */
        public PrizeSearchHistoryAdapter(List<? extends Search4PrizeEntity> data) {
            super(data);
        }

        @Override
        public void bindItem(@NonNull BaseViewHolder holder, int position) {
            Search4PrizeEntity entity = getItem(position);
            ((TextView) holder.findView(R.id.tvLabel)).setText(entity.getSearch_log_key());
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_label_view;
        }
    }

    /**
     * Same as the order history adapter, but for designer rows.
     */
    class DesignerSearchHistoryAdapter extends BaseAdapter<Search4DesignerEntity> {
        /**
         * 存放具体bean的集合，泛型
         *
         * @param data 传入的集合
         */
        public DesignerSearchHistoryAdapter(List<? extends Search4DesignerEntity> data) {
            super(data);
        }

        @Override
        public void bindItem(@NonNull BaseViewHolder holder, int position) {
            Search4DesignerEntity entity = getItem(position);
            ((TextView) holder.findView(R.id.tvLabel)).setText(entity.getSearch_log_key());
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_label_view;
        }
    }
}
