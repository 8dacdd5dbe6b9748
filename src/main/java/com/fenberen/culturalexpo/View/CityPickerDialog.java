/*
 * Shows a bottom-sheet dialog that picks a province, a city and a district across three pages of a
 * pager, with a tab strip tracking each level. Province data is read from an asset JSON on a
 * background thread and delivered through LiveData that is observed with the activity's lifecycle.
 * Tapping a province fills the second page with its cities, or directly with districts for six
 * named regions; tapping a city fills the third page with districts. Each tap rebuilds or renames
 * tabs and moves the pager forward. Confirm reads the selection from each list's adapter and
 * passes three names to the listener.
 */
package com.fenberen.culturalexpo.View;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenberen.culturalexpo.Adapter.ViewPagerAdapter;
import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Base.BaseAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.CityBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.FileUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CityPickerDialog {
    private LtTabLayout tabLayout;
    private ScrollViewPager viewPager;
    /**
     * The three lists are created in showCityPicker and are shared with the inner adapters, whose
     * click handlers replace the adapters of the deeper lists. Those handlers also use tabLayout
     * and viewPager, so showCityPicker must run before any of them.
     */
    private RecyclerView provinceList;
    private RecyclerView cityList;
    private RecyclerView districtList;
    private CitySelectListener listener;

    /**
     * Builds, shows and returns the dialog. Any exception thrown during setup is printed, and the
     * dialog is still returned, possibly without having been shown.
     */
    public Dialog showCityPicker(BaseActivity activity, CitySelectListener listener) {
        this.listener = listener;
        Dialog dialog = new Dialog(activity, R.style.AlertDialog);
        try {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Without an inflater the dialog is returned unconfigured and is never shown.
            if (inflater == null) return dialog;
            View layout = inflater.inflate(R.layout.popup_city_picker, null);
            tabLayout = layout.findViewById(R.id.tb_title);

            // Confirm reads the current selection from each list's adapter. If any level is
            // missing, the provinces not yet loaded included, it returns before dismiss, so the
            // dialog stays open. With no listener it only dismisses.
            layout.findViewById(R.id.tvConfirm).setOnClickListener(v -> {
                if (this.listener != null) {
                    BaseAdapter provinceAdapter = (BaseAdapter) provinceList.getAdapter();
                    if (provinceAdapter == null) return;
                    CityBean.Province province = ((CityBean.Province) provinceAdapter.getSelectedItem());
                    if (province == null) return;

                    RecyclerView.Adapter adapter = cityList.getAdapter();
                    if (adapter == null) return;

                    Object selectedItem = ((BaseAdapter) adapter).getSelectedItem();
                    if (selectedItem == null) return;

                    if (selectedItem instanceof String) {//特殊城市，只需要省市区三级，如北京市省直辖县级地区
                        String city = (String) selectedItem;
                        if (TextUtils.isEmpty(city)) return;
                        // A String item means the second page holds districts, so the province
                        // name is also passed as the city: picking 北京 and then a district yields
                        // (北京, 北京, district).
                        this.listener.onCitySelected(province.getName(), province.getName(), city);
                    } else {
                        CityBean.City city = ((CityBean.City) selectedItem);
                        // This branch is reached only after a city tap, which also set this list's
                        // adapter. A null or empty district returns before dismiss.
                        String district = (String) ((BaseAdapter) districtList.getAdapter()).getSelectedItem();
                        if (TextUtils.isEmpty(district)) return;
                        this.listener.onCitySelected(province.getName(), city.getName(), district);
                    }
                }
                dialog.dismiss();

            });

            viewPager = layout.findViewById(R.id.vpCity);
            viewPager.setCanScroll(false);
            // The order of insertion fixes the page indices (0 province, 1 city, 2 district) that
            // the adapters pass to setCurrentItem.
            List<View> pagerList = new ArrayList<>();
            provinceList = new RecyclerView(activity);
            pagerList.add(provinceList);

            cityList = new RecyclerView(activity);
            pagerList.add(cityList);

            districtList = new RecyclerView(activity);
            pagerList.add(districtList);

            viewPager.setAdapter(new ViewPagerAdapter(pagerList));
            tabLayout.addOnTabSelectedListener(new LtTabLayout.TabSelectedListener(viewPager));
            viewPager.addOnPageChangeListener(new LtTabLayout.TabLayoutOnPageChangeListener(tabLayout));

            provinceList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            cityList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            districtList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            provinceList.addItemDecoration(new LinearSpacingItemDecoration(0, DensityUtil.Converter.dp2px(activity, 10)));
            cityList.addItemDecoration(new LinearSpacingItemDecoration(0, DensityUtil.Converter.dp2px(activity, 10)));
            districtList.addItemDecoration(new LinearSpacingItemDecoration(0, DensityUtil.Converter.dp2px(activity, 10)));
            // Provinces arrive asynchronously. Until onChanged runs, provinceList has no adapter,
            // and Confirm returns early.
            LiveData<List<CityBean.Province>> liveData = loadCities(activity);
            liveData.observe(activity, new Observer<List<CityBean.Province>>() {
                @Override
                public void onChanged(@Nullable List<CityBean.Province> provinces) {
                    // Each emission replaces the province adapter, which discards any previous
                    // selection.
                    provinceList.setAdapter(new ProvinceAdapter(provinces));
                }
            });

            // Full width at the bottom of the screen with no padding, so the dialog appears as a
            // bottom sheet.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Reads city.json on a single-thread executor, parses it with Gson and posts the list.
     * postValue delivers it on the main thread. If the parse yields null, nothing is posted and
     * the LiveData never emits.
     */
    private LiveData<List<CityBean.Province>> loadCities(Context context) {
        MutableLiveData<List<CityBean.Province>> liveData = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            String json = FileUtils.readAssetText(context, "city.json");
            Gson gson = new Gson();
            CityBean model = gson.fromJson(json, CityBean.class);
            if (model == null) return;
            liveData.postValue(model.getCitylist());
        });
        // shutdown does not cancel the submitted task. The task runs to completion, and the thread
        // then exits.
        executor.shutdown();
        return liveData;
    }

    /**
     * First level. A tap resets the tab strip and decides whether the second page shows cities or
     * districts.
     */
    private class ProvinceAdapter extends BaseAdapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        public ProvinceAdapter(List<? extends CityBean.Province> dataList) {
            super(dataList);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_city_picker;
        }

        public void bindItem(@NonNull BaseViewHolder holder, final int position) {
            try {
                TextView text = holder.findView(R.id.text);
                // The click lambda captures this value, so a tap records the row's position as it
                // was at bind time.
                int adapterPosition = holder.getAdapterPosition();
                CityBean.Province item = (CityBean.Province) getItem(adapterPosition);
                if (item == null) return;
                final String name = item.getName();
                text.setText(name);
                if (selectedPosition == adapterPosition)
                    text.setSelected(true);
                else
                    text.setSelected(false);
                // Tapping a province discards any deeper choice. The tabs become [province, next
                // level], the second list receives a new adapter, and the pager moves to page 1.
                text.setOnClickListener(v -> {
                    text.setSelected(true);
                    selectedPosition = adapterPosition;
                    // Clearing all tabs removes the city and district tabs left over from an
                    // earlier pass, so there are exactly two tabs afterwards.
                    tabLayout.removeAllTabs();
                    tabLayout.addTab(tabLayout.newTab().setText(name));
                    // Municipalities and SARs go straight from the province to its districts
                    if ("北京".equals(name) || "上海".equals(name) || "天津".equals(name) || "重庆".equals(name)
                            || "澳门".equals(name) || "香港".equals(name)) {
                        tabLayout.addTab(tabLayout.newTab().setText("区县"));

                        // For these regions only the first City entry is used, and its area list
                        // fills the second page. Confirm therefore sees String items there.
                        cityList.setAdapter(new DistrictAdapter(item.getCity().get(0).getArea()));
                    } else {
                        tabLayout.addTab(tabLayout.newTab().setText("城市"));

                        cityList.setAdapter(new CityAdapter(item.getCity()));
                    }

                    viewPager.setCurrentItem(1);

                    // Rebinding the rows clears the highlight from the previously tapped province.
                    notifyDataSetChanged();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second level for ordinary provinces. A tap names the city tab and fills the third page with
     * that city's districts.
     */
    private class CityAdapter extends BaseAdapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        public CityAdapter(List<? extends CityBean.City> dataList) {
            super(dataList);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_city_picker;
        }

        public void bindItem(@NonNull BaseViewHolder holder, final int position) {
            try {
                TextView textView = holder.findView(R.id.text);
                int adapterPosition = holder.getAdapterPosition();
                CityBean.City item = (CityBean.City) getItem(adapterPosition);
                final String name = item.getName();
                textView.setText(name);
                if (selectedPosition == adapterPosition)
                    textView.setSelected(true);
                else
                    textView.setSelected(false);

                textView.setOnClickListener(v -> {
                    textView.setSelected(true);
                    selectedPosition = adapterPosition;
                    // Tab 1 was added by the province tap as "城市", and here it is renamed to the
                    // chosen city.
                    Objects.requireNonNull(tabLayout.getTabAt(1)).setText(name);

                    // Any district tab from an earlier city tap is dropped before a new one is
                    // added, so the strip never exceeds three tabs.
                    if (tabLayout.getTabCount() > 2)
                        tabLayout.removeTabAt(2);
                    tabLayout.addTab(tabLayout.newTab().setText("区县"));

                    // A new adapter is set for each city tap, so a district chosen under another
                    // city does not carry over.
                    districtList.setAdapter(new DistrictAdapter(((CityBean.City) getItem(adapterPosition)).getArea()));
                    viewPager.setCurrentItem(2);

                    notifyDataSetChanged();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds plain district names. It fills the third page, or the second page for the special
     * regions.
     */
    private class DistrictAdapter extends BaseAdapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        public DistrictAdapter(List<? extends String> dataList) {
            super(dataList);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_city_picker;
        }

        public void bindItem(@NonNull BaseViewHolder holder, final int position) {
            try {
                TextView textView = holder.findView(R.id.text);
                String item = (String) getItem(position);
                int adapterPosition = holder.getAdapterPosition();

                textView.setText(item);
                if (selectedPosition == adapterPosition)
                    textView.setSelected(true);
                else
                    textView.setSelected(false);
                textView.setOnClickListener(v -> {
                    textView.setSelected(true);
                    selectedPosition = adapterPosition;
                    // Renames whichever tab is selected. That is the district tab when the tap
                    // happens on the page the pager is showing.
                    Objects.requireNonNull(tabLayout.getTabAt(tabLayout.getSelectedTabPosition())).setText(item);
                    notifyDataSetChanged();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For the special regions, province and city receive the same name.
     */
    public interface CitySelectListener {
        void onCitySelected(String province, String city, String area);
    }
}
