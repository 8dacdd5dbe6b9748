/*
 * Provides a form for adding or editing a delivery address. The "key" extra chooses the mode. With
 * a key, initData loads that address into the form and watches for edits to set hasChanged.
 * Without a key, the area picker opens at once. Saving validates the fields in a fixed order and
 * then calls addDelivery or editDelivery. When the screen was opened from order placement, a
 * successful save returns the new address as result extras. The back key and the left title button
 * share one exit path, which asks for confirmation when there are unsaved changes.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.DeliveryBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.CityPickerDialog;
import com.fenberen.culturalexpo.ViewModel.DeliveryViewModel;
import com.fenberen.culturalexpo.callback.SimpleTextWatcher;
import com.fenberen.culturalexpo.inject.DeliveryInjectorImpl;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;

import javax.inject.Inject;

public class DeliveryEditActivity extends BaseActivity {

    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.cbDefault)
    CheckBox cbDefault;
    @BindView(R.id.tvArea)
    TextView tvArea;

    @Inject
    DeliveryViewModel deliveryViewModel;
    /**
     * This starts as an empty string but is replaced by the intent extra, which can be null.
     * isEditMode treats null and empty the same way.
     */
    private String deliveryKey = "";
    /**
     * Together with district and town, this is filled either by the city picker or by a loaded
     * address. An empty province means no area has been chosen yet, which both save validation and
     * the add-mode back check rely on.
     */
    private String province = "";
    private String district = "";
    private String town = "";
    private boolean isFromPlaceOrder;
    /**
     * Only used in edit mode. Add mode decides whether to confirm by looking at the field contents
     * instead.
     */
    private boolean hasChanged = false;
    /**
     * Kept in a field so that the dialog's own button lambdas can dismiss it.
     */
    private Dialog confirmDialog;
    private SimpleTextWatcher textWatcher;

    @Override
    public void initData() {
        // Injection has to happen before deliveryViewModel is used below.
        DeliveryInjectorImpl.create().injectDeliveryEdit(this);
        isFromPlaceOrder = getIntent().getBooleanExtra("isFromPlaceOrder", false);
        deliveryKey = getIntent().getStringExtra("key");
        // The checkbox is preset for order placement. In edit mode, bindAddress later overwrites
        // it with the loaded default flag.
        if (isFromPlaceOrder)
        cbDefault.setChecked(true);
        if (isEditMode()) {
            deliveryViewModel.fetchDeliveryDetail(this, PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""), deliveryKey)
                    .observe(this, this::bindAddress);
            // A single watcher is shared by the three text fields, and any edit to any of them
            // marks the form as changed.
            textWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    hasChanged = true;
                }
            };
            etAddress.addTextChangedListener(textWatcher);
            etName.addTextChangedListener(textWatcher);
            etNumber.addTextChangedListener(textWatcher);
            cbDefault.setOnCheckedChangeListener((buttonView, isChecked) -> hasChanged = true);
        } else {
            // Goes through the click listener set by the binding, so onViewClicked opens the city
            // picker as soon as add mode starts.
            tvArea.performClick();
        }
    }

    private void bindAddress(DeliveryBean bean) {
        // A null result leaves the form as it is.
        if (bean == null) return;
        try {
            province = bean.getDelivery_address_province();
            district = bean.getDelivery_address_district();
            town = bean.getDelivery_address_town();
            // The parts are joined with single spaces, so "A", "B" and "C" display as "A B C".
            // This matches the format the picker callback writes.
            String area = province + " " + district + " " + town;
            tvArea.setText(area);
            etAddress.setText(bean.getDelivery_address_address());
            etName.setText(bean.getDelivery_address_name());
            etNumber.setText(bean.getDelivery_address_mobile());
            // Only the string "1" checks the box; any other value, including null, unchecks it.
            if ("1".equals(bean.getDelivery_address_default())) {
                cbDefault.setChecked(true);
            } else {
                cbDefault.setChecked(false);
            }
            // The setText calls above fire the text watchers, so the flag is reset here to make a
            // freshly loaded form count as unchanged.
            hasChanged =  false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edit mode is chosen only by a non-empty key.
     */
    private boolean isEditMode() {
        return !TextUtils.isEmpty(deliveryKey);
    }

    @Override
    public void initView() {
        if (isEditMode()) {
            setTitle("编辑地址");
            setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> {
                // In edit mode, leaving asks for confirmation only if something was edited after
                // the address loaded.
                if (hasChanged) {
                    confirmDialog = DialogHelper.showAlertDialog(this,
                            "信息还未保存，确定现在返回吗？",
                            "取消",
                            "确定",
                            l -> confirmDialog.dismiss(),
                            l -> {
                                confirmDialog.dismiss();
                                finish();
                            });
                } else finish();
            });
        } else {
            setTitle("添加地址");
            setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> {
                // In add mode, the screen closes silently only when address, name, number and area
                // are all still empty. If any one of them is filled, the confirmation dialog is
                // shown.
                if (TextUtils.isEmpty(etAddress.getText().toString())
                        && TextUtils.isEmpty(etName.getText().toString())
                        && TextUtils.isEmpty(etNumber.getText().toString())
                        && TextUtils.isEmpty(province)) {
                    finish();
                } else {
                    confirmDialog = DialogHelper.showAlertDialog(this,
                            "信息还未保存，确定现在返回吗？",
                            "取消",
                            "确定",
                            l -> confirmDialog.dismiss(),
                            l -> {
                                confirmDialog.dismiss();
                                finish();
                            });
                }
            });
        }
        // The right title text serves as the save button, and its clicks reach onViewClicked
        // through the binding.
        tvRight.setText("保存");
    }

    @Override
    public void refreshOnResume() {

    }


    @OnClick({R.id.tvArea, R.id.tvRight})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvArea:
                // A new picker is created on every tap. Its callback stores all three levels and
                // marks the form as changed.
                CityPickerDialog pickerDialog = new CityPickerDialog();
                pickerDialog.showCityPicker(this, (first, second, third) -> {
                    province = first;
                    district = second;
                    town = third;
                    tvArea.setText(String.format("%s %s %s", first, second, third));
                    hasChanged = true;
                });
                break;
            case R.id.tvRight:

                // The fields are checked in order: address, name, number, then area. The first
                // empty one shows a toast and returns, so nothing is sent. The checks only test
                // for a zero-length value.
                final String address = etAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show("请填写详细地址");
                    return;
                }

                final String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请填写收货人姓名");
                    return;
                }

                final String number = etNumber.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.show("请填写手机号码");
                    return;
                }

                if (TextUtils.isEmpty(province)) {
                    ToastUtils.show("请选择所在地区");
                    return;
                }

                // This branch is tested first, so a launch from order placement always adds a new
                // address, even if a key was also passed.
                if (isFromPlaceOrder) {
                    deliveryViewModel.addDelivery(
                            this,
                            PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),
                            province,
                            district,
                            town,
                            address,
                            name,
                            number,
                            cbDefault.isChecked() ? 1 : 0,
                            (status, msg, deliveries) -> {
                                // Only status 1 is acted on. For any other status this callback
                                // does nothing and the screen stays open.
                                if (status == 1) {
                                    ToastUtils.show(msg);
                                    Intent intent = new Intent();
                                    intent.putExtra("address", address);
                                    // The key comes from the object the server returned, while the
                                    // other extras reuse the values that were just submitted.
                                    intent.putExtra("key", deliveries.getDelivery_address_key());
                                    intent.putExtra("mobile", number);
                                    intent.putExtra("name", name);
                                    intent.putExtra("province", province);
                                    intent.putExtra("district", district);
                                    intent.putExtra("town", town);
                                    // The extras are returned under RESULT_CANCELED, with the same
                                    // keys that DeliveryListActivity uses, so the caller reads
                                    // both screens' results the same way.
                                    setResult(RESULT_CANCELED, intent);
                                    finish();
                                }
                            });
                } else if (isEditMode()) {
                    // Edit mode sends the existing deliveryKey along with the full set of fields.
                    deliveryViewModel.editDelivery(
                            this,
                            PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),
                            deliveryKey,
                            province,
                            district,
                            town,
                            address,
                            name,
                            number,
                            cbDefault.isChecked() ? 1 : 0,
                            (status, msg, objects) -> {
                                if (status == 1) {
                                    ToastUtils.show(msg);
                                    finish();
                                }
                            });
                } else {
                    deliveryViewModel.addDelivery(
                            this,
                            PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),
                            province,
                            district,
                            town,
                            address,
                            name,
                            number,
                            cbDefault.isChecked() ? 1 : 0,
                            (status, msg, objects) -> {
                                if (status == 1) {
                                    ToastUtils.show(msg);
                                    finish();
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the left button's listener, so the same confirmation rules
        // apply.
        tvLeft.performClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_detail;
    }
}
