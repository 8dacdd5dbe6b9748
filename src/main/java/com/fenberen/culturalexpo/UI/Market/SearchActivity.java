/*
 * Runs the market search screen. A keyword submitted from the keyboard or tapped in the history
 * list goes to the injected SearchViewModel. The LiveData streams for IPs, brands, prizes,
 * designers, goods and history are observed in initLists and initHistory, and those observers fill
 * each result section. A category with exactly one match shows a fixed card, a category with more
 * shows a horizontal list, and goods fill a two-column grid. The search callback only chooses
 * between the result panel and the empty hint and sets the titles, guarded by the shared searching
 * flag that emptying the box also clears.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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

import com.fenberen.culturalexpo.Adapter.BrandSearchAdapter;
import com.fenberen.culturalexpo.Adapter.DesignerListHorizontalAdapter;
import com.fenberen.culturalexpo.Adapter.GoodPageListAdapter;
import com.fenberen.culturalexpo.Adapter.IPListSearchAdapter;
import com.fenberen.culturalexpo.Adapter.PrizeListHorizontalAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.BrandBean;
import com.fenberen.culturalexpo.Bean.SearchResponse;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.Room.entity.DesignerEntity;
import com.fenberen.culturalexpo.Room.entity.GoodEntity;
import com.fenberen.culturalexpo.Room.entity.IpEntity;
import com.fenberen.culturalexpo.Room.entity.PrizeEntity;
import com.fenberen.culturalexpo.Room.entity.SearchEntity;
import com.fenberen.culturalexpo.UI.Homepage.IPDeatilActivity;
import com.fenberen.culturalexpo.View.GridSpacingItemDecoration;
import com.fenberen.culturalexpo.View.LinearSpacingItemDecoration;
import com.fenberen.culturalexpo.ViewModel.SearchViewModel;
import com.fenberen.culturalexpo.callback.ItemClickListener;
import com.fenberen.culturalexpo.callback.SimpleTextWatcher;
import com.fenberen.culturalexpo.inject.SearchInjectorImpl;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * BindView fields are views looked up by id and filled by ButterKnife; viewModel stays null until
 * initData runs the injector, so nothing may touch it earlier.
 */
public class SearchActivity extends BaseActivity {

    @Inject
    SearchViewModel viewModel;

    @BindView(R.id.edSearch)
    EditText edSearch;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindView(R.id.rlHistory)
    RelativeLayout rlHistory;

    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;

    /**
     * Unlike the four category adapters, which take setItems, this adapter is fed whole lists
     * through submitList.
     */
    private GoodPageListAdapter productAdapter;

    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    @BindView(R.id.rsvResult)
    NestedScrollView rsvResult;

    @BindView(R.id.llProduct)
    LinearLayout llProduct;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    @BindView(R.id.listTitle)
    TextView listTitle;

    @BindView(R.id.productTitle)
    TextView productTitle;

    @BindView(R.id.llDesigner)
    ConstraintLayout llDesigner;

    @BindView(R.id.llBrand)
    ConstraintLayout llBrand;

    @BindView(R.id.llIp)
    ConstraintLayout llIp;

    @BindView(R.id.llPrize)
    ConstraintLayout llPrize;

    /**
     * The iv_/tv_ views from here to fblTop belong to the four single-match cards (llIp, llBrand,
     * llPrize, llDesigner) and are filled only when a category returns exactly one item.
     */
    @BindView(R.id.iv_ip_pic)
    SimpleDraweeView iv_ip_pic;

    @BindView(R.id.tv_ip_name)
    TextView tv_ip_name;

    @BindView(R.id.tv_ip_description)
    TextView tv_ip_description;

    @BindView(R.id.iv_brand_pic)
    SimpleDraweeView iv_brand_pic;

    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;

    @BindView(R.id.tv_brand_description)
    TextView tv_brand_description;

    @BindView(R.id.iv_prize_pic)
    SimpleDraweeView iv_prize_pic;

    @BindView(R.id.tv_prize_name)
    TextView tv_prize_name;

    @BindView(R.id.tv_prize_description)
    TextView tv_prize_description;

    @BindView(R.id.iv_designer_pic)
    SimpleDraweeView iv_designer_pic;

    @BindView(R.id.tv_designer_name)
    TextView tv_designer_name;

    @BindView(R.id.tv_designer_description)
    TextView tv_designer_description;

    /**
     * Shown only from the search callback; hidden again at the start of every search and whenever
     * the search box is emptied.
     */
    @BindView(R.id.fblTop)
    FlexboxLayout fblTop;

    @BindView(R.id.rvIP)
    RecyclerView rvIP;

    @BindView(R.id.rvBrand)
    RecyclerView rvBrand;

    @BindView(R.id.rvPrize)
    RecyclerView rvPrize;

    @BindView(R.id.rvDesigner)
    RecyclerView rvDesigner;

    /**
     * The category adapters start with null data and receive items only when their category has
     * two or more matches.
     */
    private IPListSearchAdapter ipAdapter;

    private BrandSearchAdapter brandAdapter;

    private DesignerListHorizontalAdapter designerAdapter;

    private PrizeListHorizontalAdapter prizeAdapter;

    /**
     * Held as a field so the two button lambdas can dismiss the dialog they belong to; they read
     * it at click time, after the assignment has finished.
     */
    private Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    // true while a search request is waiting for its result
    private boolean searching = false;

    @Override
    public void initData() {
        // Injection must come first, because initLists and initHistory subscribe to viewModel
        // straight away and would fail on a null field.
        SearchInjectorImpl.create().injectSearch(this);

        // These lists sit inside the NestedScrollView, so their own nested scrolling is turned off
        // and they move with the outer container.
        ViewCompat.setNestedScrollingEnabled(rvIP, false);
        ViewCompat.setNestedScrollingEnabled(rvBrand, false);
        ViewCompat.setNestedScrollingEnabled(rvProduct, false);
        ViewCompat.setNestedScrollingEnabled(rvHistory, false);

        // Reacts to every edit: an empty box resets the result area, and any other text just shows
        // the clear button.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text hides the result panel, the empty hint, the category strip and the
                // clear button, and clears the searching flag so a late response stays hidden.
                if (s != null && s.length() == 0) {
                    searching = false;
                    rsvResult.setVisibility(View.GONE);
                    llBrand.setVisibility(View.GONE);
                    llIp.setVisibility(View.GONE);
                    rvIP.setVisibility(View.GONE);
                    rvBrand.setVisibility(View.GONE);
                    llProduct.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                    fblTop.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }

            }
        };
        edSearch.addTextChangedListener(textWatcher);

        // Starts a search only for the keyboard's search action and only when the trimmed text is
        // non-empty.
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming means input of "  " becomes empty and is not searched, while the
                // watcher still sees length 2 and keeps the clear button visible.
                String key = edSearch.getText()
                        .toString()
                        .trim();
                if (!TextUtils.isEmpty(key)) {
                    search(key);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

        initLists();
        initHistory();
    }

    /**
     * Checks for empty text again because the history list calls it directly, not only the editor
     * action.
     */
    private void search(String key) {
        if (!TextUtils.isEmpty(key)) {

            // Hides every section before the request so results from the last keyword do not
            // linger; the observers in initLists re-show whichever categories get data.
            llBrand.setVisibility(View.GONE);
            llIp.setVisibility(View.GONE);
            rvIP.setVisibility(View.GONE);
            rvBrand.setVisibility(View.GONE);
            llProduct.setVisibility(View.GONE);
            llPrize.setVisibility(View.GONE);
            rvPrize.setVisibility(View.GONE);
            llDesigner.setVisibility(View.GONE);
            rvDesigner.setVisibility(View.GONE);
            fblTop.setVisibility(View.GONE);

            // Set before the request. The callback clears it on success and failure, and so
            // does emptying the search box.
            searching = true;
            // The callback receives a code, a message and the parsed response; it never fills the
            // sections itself, it only toggles the result panel, the empty hint and the titles.
            viewModel.search(this,
                    key,
                    (code, message, response) -> {
                        // The loading indicator is dismissed for every outcome, before the success
                        // check.
                        dismissLoading();
                        // Success means code 1 with a non-null response. For any other code or a
                        // null response only the flag is cleared, and the panels keep the state
                        // set before the request.
                        if (code == 1 && response != null) {
                            // The views are updated through runOnUiThread, so the changes land on
                            // the main thread whatever thread delivers the callback.
                            runOnUiThread(() -> {

                                // Only null lists count as missing here, so a response whose goods
                                // list is empty but not null still takes the result branch.
                                if (searching && response.getGoods() == null && response.getIp() == null && response.getBrand() == null && response.getPrize() == null && response.getMember_designerd() == null) {
                                    rsvResult.setVisibility(View.INVISIBLE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                } else if (searching) {
                                    rsvResult.setVisibility(View.VISIBLE);
                                    llEmpty.setVisibility(View.INVISIBLE);
                                }

                                // This branch only ever shows fblTop; hiding it happens at search
                                // start or on empty text, which is why the else branch touches
                                // only productTitle.
                                if ((searching && response.getIp() != null)
                                        || (response.getBrand() != null)
                                        || (response.getPrize() != null)
                                        || (response.getMember_designerd() != null)) {
                                    fblTop.setVisibility(View.VISIBLE);
                                    productTitle.setVisibility(View.VISIBLE);
                                } else {
                                    productTitle.setVisibility(View.GONE);
                                }

                                // For example, a response with two IPs and one brand gives
                                // "IP/品牌".
                                listTitle.setText(buildCategoryTitle(response));
                                // Cleared only after the UI changes above, so a box emptied
                                // mid-request stops any later update here.
                                searching = false;
                            });
                        } else {
                            searching = false;
                        }
                    });
        }

    }

    /**
     * Joins a label for each non-empty category in a fixed order (IP, prize, brand, designer) with
     * "/". Goods are never included, and a null response gives an empty string.
     */
    private String buildCategoryTitle(SearchResponse searchResponse) {
        List<String> lists = new ArrayList<>();
        if (searchResponse != null) {
            if (searchResponse.getIp() != null && searchResponse.getIp()
                    .size() > 0) {
                lists.add("IP");
            }
            if (searchResponse.getPrize() != null && searchResponse.getPrize()
                    .size() > 0) {
                lists.add("大奖");
            }
            if (searchResponse.getBrand() != null && searchResponse.getBrand()
                    .size() > 0) {
                lists.add("品牌");
            }
            if (searchResponse.getMember_designerd() != null && searchResponse.getMember_designerd()
                    .size() > 0) {
                lists.add("设计师");
            }
        }

        // With labels ["IP","品牌"] the builder holds "IP/品牌/", and the trailing slash is cut to
        // give "IP/品牌". With no labels nothing ends in "/" and "" is returned.
        StringBuilder stringBuilder = new StringBuilder("");
        for (String str : lists) {
            stringBuilder.append(str)
                    .append("/");
        }
        if (stringBuilder.toString()
                .endsWith("/")) {
            return stringBuilder.subSequence(0, stringBuilder.length() - 1)
                    .toString();
        }

        return stringBuilder.toString();
    }

    /**
     * Each category repeats the same steps: an adapter, a horizontal layout, spacing, an item
     * click that opens its detail screen, and an observer that picks between hiding, a single card
     * or the list.
     */
    private void initLists() {
        ipAdapter = new IPListSearchAdapter(null);
        rvIP.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvIP.setAdapter(ipAdapter);
        // The two spacing values are converted from dp to pixels so the gaps scale with screen
        // density.
        rvIP.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 12), DensityUtil.Converter.dp2px(this, 15)));
        ipAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // getItem may return null for a position, and the click is then ignored.
                IpEntity ipEntity = ipAdapter.getItem(position);
                if (ipEntity != null) {
                    // Logs an analytics event whose label marks entry from the search result page,
                    // before the detail screen opens.
                    MobclickAgent.onEvent(SearchActivity.this, "Event_IP_Detail", "搜索结果页进入");
                    Intent intent = new Intent(SearchActivity.this, IPDeatilActivity.class);
                    intent.putExtra("key", ipEntity.getIp_key());
                    startActivity(intent);
                }
            }
        });
        // 0 matches (or null) hides both views, 1 match fills the card and hides the list, and 3
        // matches hide the card and hand all three to the adapter.
        viewModel.getIps()
                .observe(this, ipEntityList -> {
                    if (ipEntityList == null || ipEntityList.size() == 0) {
                        llIp.setVisibility(View.GONE);
                        rvIP.setVisibility(View.GONE);
                        return;
                    }
                    if (ipEntityList.size() == 1) {
                        rvIP.setVisibility(View.GONE);
                        IpEntity ipEntity = ipEntityList.get(0);
                        // A list holding a single null entry hides the card rather than binding
                        // empty fields.
                        if (ipEntity == null) {
                            llIp.setVisibility(View.GONE);
                        } else {
                            llIp.setVisibility(View.VISIBLE);
                            iv_ip_pic.setImageURI(ipEntity.getIp_images_url());
                            tv_ip_name.setText(ipEntity.getIp_name());
                            tv_ip_description.setText(ipEntity.getIp_subtitle());
                            // The click listener is replaced on every single-match update, so the
                            // card always opens the entity shown now.
                            llIp.setOnClickListener(v -> {
                                MobclickAgent.onEvent(SearchActivity.this, "Event_IP_Detail", "搜索结果页进入");
                                Intent intent = new Intent(SearchActivity.this, IPDeatilActivity.class);
                                intent.putExtra("key", ipEntity.getIp_key());
                                startActivity(intent);
                            });
                        }
                    } else {
                        llIp.setVisibility(View.GONE);
                        rvIP.setVisibility(View.VISIBLE);
                        ipAdapter.setItems(ipEntityList);
                    }
                });

        // Brands follow the IP pattern. The detail screen's extra name comes from
        // BrandDetailActivity's companion instead of the literal "key" used for the other
        // categories.
        brandAdapter = new BrandSearchAdapter(null);
        rvBrand.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBrand.setAdapter(brandAdapter);
        rvBrand.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 12), DensityUtil.Converter.dp2px(this, 15)));
        brandAdapter.setOnItemClickListener((v, position) -> {
            BrandBean brandBean = brandAdapter.getItem(position);
            if (brandBean != null) {
                MobclickAgent.onEvent(this, "Event_Brand_Detail", "搜索结果页进入");
                Intent intent = new Intent(this, BrandDetailActivity.class);
                intent.putExtra(BrandDetailActivity.Companion.getKey(), brandBean.getGoods_brand_key());
                startActivity(intent);
            }
        });
        viewModel.getBrands()
                .observe(this, list -> {
                    if (list == null || list.size() == 0) {
                        llBrand.setVisibility(View.GONE);
                        rvBrand.setVisibility(View.GONE);
                        return;
                    }
                    if (list.size() == 1) {
                        rvBrand.setVisibility(View.GONE);
                        BrandBean brandBean = list.get(0);
                        if (brandBean == null) {
                            llBrand.setVisibility(View.GONE);
                        } else {
                            llBrand.setVisibility(View.VISIBLE);
                            iv_brand_pic.setImageURI(brandBean.getGoods_brand_logo());
                            tv_brand_name.setText(brandBean.getGoods_brand_name());
                            // The card's second line shows the brand's English name rather than a
                            // description field.
                            tv_brand_description.setText(brandBean.getGoods_brand_en_name());
                            llBrand.setOnClickListener(v -> {
                                MobclickAgent.onEvent(SearchActivity.this, "Event_Brand_Detail", "搜索结果页进入");
                                Intent intent = new Intent(SearchActivity.this, BrandDetailActivity.class);
                                intent.putExtra(BrandDetailActivity.Companion.getKey(), brandBean.getGoods_brand_key());
                                startActivity(intent);
                            });
                        }
                    } else {
                        llBrand.setVisibility(View.GONE);
                        rvBrand.setVisibility(View.VISIBLE);
                        brandAdapter.setItems(list);
                    }
                });
        // Prizes follow the same 0/1/many pattern, passing the prize key to PrizeDetailActivity.
        prizeAdapter = new PrizeListHorizontalAdapter(null);
        rvPrize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPrize.setAdapter(prizeAdapter);
        rvPrize.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 12), DensityUtil.Converter.dp2px(this, 15)));
        prizeAdapter.setOnItemClickListener((v, position) -> {
            PrizeEntity prizeEntity = prizeAdapter.getItem(position);
            if (prizeEntity != null) {
                MobclickAgent.onEvent(this, "Event_Prize_Detail", "搜索结果页进入");
                Intent intent = new Intent(this, PrizeDetailActivity.class);
                intent.putExtra("key", prizeEntity.getPrize_key());
                startActivity(intent);
            }
        });
        viewModel.getPrizes()
                .observe(this, prizes -> {
                    if (prizes == null || prizes.size() == 0) {
                        llPrize.setVisibility(View.GONE);
                        rvPrize.setVisibility(View.GONE);
                        return;
                    }
                    if (prizes.size() == 1) {
                        rvPrize.setVisibility(View.GONE);
                        PrizeEntity prizeEntity = prizes.get(0);
                        if (prizeEntity == null) {
                            llPrize.setVisibility(View.GONE);
                        } else {
                            llPrize.setVisibility(View.VISIBLE);
                            iv_prize_pic.setImageURI(prizeEntity.getPrize_logo());
                            tv_prize_name.setText(prizeEntity.getPrize_name());
                            tv_prize_description.setText(prizeEntity.getPrize_dec());
                            llPrize.setOnClickListener(v -> {
                                MobclickAgent.onEvent(SearchActivity.this, "Event_Prize_Detail", "搜索结果页进入");
                                Intent intent = new Intent(SearchActivity.this, PrizeDetailActivity.class);
                                intent.putExtra("key", prizeEntity.getPrize_key());
                                startActivity(intent);
                            });
                        }
                    } else {
                        llPrize.setVisibility(View.GONE);
                        rvPrize.setVisibility(View.VISIBLE);
                        prizeAdapter.setItems(prizes);
                    }
                });
        // Designers follow the same 0/1/many pattern, passing the designer's user key to
        // DesignerDetailActivity.
        designerAdapter = new DesignerListHorizontalAdapter(null);
        rvDesigner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvDesigner.setAdapter(designerAdapter);
        rvDesigner.addItemDecoration(new LinearSpacingItemDecoration(DensityUtil.Converter.dp2px(this, 12), DensityUtil.Converter.dp2px(this, 15)));
        designerAdapter.setOnItemClickListener((v, position) -> {
            DesignerEntity designerEntity = designerAdapter.getItem(position);
            if (designerEntity != null) {
                MobclickAgent.onEvent(this, "Event_Designer_Detail", "搜索结果页进入");
                Intent intent = new Intent(this, DesignerDetailActivity.class);
                intent.putExtra("key", designerEntity.getMember_designerd_userkey());
                startActivity(intent);
            }
        });
        viewModel.getDesigners()
                .observe(this, list -> {
                    if (list == null || list.size() == 0) {
                        llDesigner.setVisibility(View.GONE);
                        rvDesigner.setVisibility(View.GONE);
                        return;
                    }
                    if (list.size() == 1) {
                        rvDesigner.setVisibility(View.GONE);
                        DesignerEntity designerEntity = list.get(0);
                        if (designerEntity == null) {
                            llDesigner.setVisibility(View.GONE);
                        } else {
                            llDesigner.setVisibility(View.VISIBLE);
                            iv_designer_pic.setImageURI(designerEntity.getMember_designerd_pic());
                            tv_designer_name.setText(designerEntity.getMember_designerd_name());
                            tv_designer_description.setText(designerEntity.getMember_designerd_instr());
                            llDesigner.setOnClickListener(v -> {
                                MobclickAgent.onEvent(SearchActivity.this, "Event_Designer_Detail", "搜索结果页进入");
                                Intent intent = new Intent(SearchActivity.this, DesignerDetailActivity.class);
                                intent.putExtra("key", designerEntity.getMember_designerd_userkey());
                                startActivity(intent);
                            });
                        }
                    } else {
                        llDesigner.setVisibility(View.GONE);
                        rvDesigner.setVisibility(View.VISIBLE);
                        designerAdapter.setItems(list);
                    }
                });

        // Goods use a two-column grid whose item decoration is given the same column count of 2
        // and a 15 dp gap.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvProduct.setLayoutManager(manager);
        productAdapter = new GoodPageListAdapter();
        rvProduct.setAdapter(productAdapter);
        rvProduct.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.Converter.dp2px(this, 15), true));
        productAdapter.setOnItemClickListener((v, position) -> {
            GoodEntity goodEntity = productAdapter.getItem(position);
            if (goodEntity != null) {
                MobclickAgent.onEvent(this, "Event_Product_Detail", "搜索结果页进入");
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("key", goodEntity.getGoods_key());
                startActivity(intent);
            }
        });
        // Goods have no single-card case: any non-empty list shows the product block, and empty or
        // null hides it.
        viewModel.getGoods()
                .observe(this, list -> {
                    if (list == null || list.size() == 0) {
                        llProduct.setVisibility(View.GONE);
                    } else {
                        llProduct.setVisibility(View.VISIBLE);
                        productAdapter.submitList(list);
                    }
                });
    }

    /**
     * A flexbox layout manager wraps the history labels onto as many rows as they need.
     */
    private void initHistory() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        rvHistory.setLayoutManager(manager);
        HistoryAdapter adapter = new HistoryAdapter(null);
        rvHistory.setAdapter(adapter);
        viewModel.getHistory()
                .observe(this, list -> {
                    // An empty or null history hides the whole history block, including the delete
                    // button's container.
                    if (list == null || list.size() == 0) {
                        rlHistory.setVisibility(View.GONE);
                    } else {
                        rlHistory.setVisibility(View.VISIBLE);
                        // The list is reversed in place before display, so the labels appear in
                        // the opposite of the order the view model delivers.
                        Collections.reverse(list);
                        adapter.setItems(list);
                    }
                });
        // Runs the search first, then writes the keyword into the box. That write fires the text
        // watcher, and since the text is non-empty it only shows the clear button and leaves the
        // searching flag set.
        adapter.setOnItemClickListener((v, position) -> {
            SearchEntity searchEntity = adapter.getItem(position);
            if (searchEntity != null && !TextUtils.isEmpty(searchEntity.getSearch_log_key())) {
                search(searchEntity.getSearch_log_key());
                edSearch.setText(searchEntity.getSearch_log_key());
                // The cursor goes to the end of the inserted keyword so further typing appends to
                // it.
                edSearch.setSelection(searchEntity.getSearch_log_key()
                        .length());
            }
        });
    }

    /**
     * One handler serves the cancel text, the clear-history icon and the clear-text icon,
     * dispatched by view id.
     */
    @OnClick({R.id.ivHistoryDelete, R.id.tvCancle, R.id.ivClear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancle:
                finish();
                break;
            case R.id.ivHistoryDelete:
                // The history is cleared only on the confirm button; the history observer then
                // receives the new list and hides the block if it is empty.
                dialog = DialogHelper.showAlertDialog(this, "确定清空搜索历史？", "取消", "确定", v -> dialog.dismiss(), v -> {
                    viewModel.clearHistory();
                    dialog.dismiss();
                });
                break;
            case R.id.ivClear:
                // Emptying the text triggers the watcher's empty branch, which hides the results
                // and clears the searching flag.
                edSearch.setText("");
                break;
        }
    }

    /**
     * Shows each past search keyword as a label; the positions follow the list given to setItems,
     * which is already reversed.
     */
    class HistoryAdapter extends BaseAdapter<SearchEntity> {

        public HistoryAdapter(List<? extends SearchEntity> data) {
            super(data);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_label_view;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast expects every holder this adapter creates to be a BaseViewHolder.
            convertItem((BaseViewHolder) holder, position);

        }

        public void convertItem(@NonNull BaseViewHolder holder, int position) {
            SearchEntity item = getItem(position);
            TextView tvLabel = holder.findView(R.id.tvLabel);
            // Each history entry must be non-null, because the keyword is read without a check.
            tvLabel.setText(item.getSearch_log_key());
        }
    }

    @Override
    public void refreshOnResume() {

    }

}
