/*
 * Drives the profile tab, which shows the member's name, avatar and four order-count badges and
 * routes taps on its entries to other screens. refreshUserInfo is the only method that fills the
 * header. It runs from initView, from the pull-to-refresh listener and from onResume, and it
 * chooses between a network fetch, cached preferences and a logged-out state. A successful fetch
 * writes name, nickname and picture into preferences, which the cached path later reads back.
 * Clicks pass a login gate before being dispatched, and the login and profile screens are launched
 * for a result using RequestCode ordinals.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseFragment;
import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.PullRefreshLayout;
import com.fenberen.culturalexpo.ViewModel.UserViewModel;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.fenberen.culturalexpo.util.LoginUtils;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Objects;

import javax.inject.Inject;

public class FrgMe extends BaseFragment {

    @BindView(R.id.srl_refresh)
    PullRefreshLayout srl_refresh;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.sdvAvatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tvNeedPay)
    TextView tvNeedPay;
    @BindView(R.id.tvNeedReceive)
    TextView tvNeedReceive;
    @BindView(R.id.tvNeedDelivery)
    TextView tvNeedDelivery;
    @BindView(R.id.tvHaveReceive)
    TextView tvHaveReceive;
    @BindView(R.id.tvNeedPayCount)
    TextView tvNeedPayCount;
    @BindView(R.id.tvNeedDeliveryCount)
    TextView tvNeedDeliveryCount;
    @BindView(R.id.tvNeedReceiveCount)
    TextView tvNeedReceiveCount;
    @BindView(R.id.tvHaveReceiveCount)
    TextView tvHaveReceiveCount;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it. It is assigned when
     * showAlertDialog returns, before any button can be tapped.
     */
    private Dialog dialog;

    @Inject
    UserViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is set only by this injection, and the online refresh path dereferences it, so
        // it has to be done before initView or onResume trigger a refresh.
        ActivityInjector.create().injectMe(this);
    }

    @Override
    protected void initView() {
        // Each pull reruns the whole refresh. The spinner is stopped by whichever branch of
        // refreshUserInfo ends up running.
        srl_refresh.setOnRefreshListener(() -> {
            refreshUserInfo();
        });
        refreshUserInfo();
    }

    /**
     * Picks one of three cases from the stored UUID and LoginUtils.isOnline. With a non-empty UUID
     * and isOnline true, it fetches the profile and the counts. With a non-empty UUID and isOnline
     * false, it shows the cached profile. With no UUID, it shows the logged-out header.
     */
    private void refreshUserInfo() {
        String uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "");
        // requireNonNull throws when the fragment has no context instead of passing null to
        // isOnline.
        if (LoginUtils.isOnline(Objects.requireNonNull(getContext())) && !TextUtils.isEmpty(uuid)) {
            viewModel.getUserInfo(getContext(), uuid, (code, message, bean) -> {
                // A code other than 1, or a null bean, leaves the header unchanged, but the
                // spinner is still stopped below.
                if (code == 1 && bean != null) {
                    PreferenceUtils.putPreference(R.string.Pre_Member_Name, bean.getMember_name());
                    PreferenceUtils.putPreference(R.string.Pre_Member_Nickname, bean.getMember_nickname());
                    PreferenceUtils.putPreference(R.string.Pre_Member_Pic, bean.getMember_pic());
                    // A null picture URL becomes an empty string before it reaches the image view.
                    sdvAvatar.setImageURI(bean.getMember_pic() == null ? "" : bean.getMember_pic());
                    final String name = bean.getMember_name();
                    final String nickname = bean.getMember_nickname();
                    // A non-empty nickname wins. Otherwise the member name is shown, even if it is
                    // empty too.
                    if (!TextUtils.isEmpty(nickname)) {
                        tvName.setText(nickname);
                    }else {
                        tvName.setText(name);
                    }
                }
                // Only this callback stops the spinner. Clearing it depends on the profile request
                // answering, not on the counts request.
                srl_refresh.setRefreshing(false);
            });
            // Sent right after the profile request without waiting for it. A failed or null
            // response leaves all four badges as they were.
            viewModel.getMyIndex(getContext(), uuid, (code, message, response) -> {
                if (code == 1 && response != null) {
                    // A badge shows its number only when positive: 3 pending payments shows "3"
                    // and makes it visible. Zero or less hides it with INVISIBLE, which keeps its
                    // layout space.
                    if (response.getAccount_need_pay() > 0) {
                        tvNeedPayCount.setText(String.valueOf(response.getAccount_need_pay()));
                        tvNeedPayCount.setVisibility(View.VISIBLE);
                    } else {
                        tvNeedPayCount.setVisibility(View.INVISIBLE);
                    }
                    if (response.getAccount_need_delivery() > 0) {
                        tvNeedDeliveryCount.setText(String.valueOf(response.getAccount_need_delivery()));
                        tvNeedDeliveryCount.setVisibility(View.VISIBLE);
                    } else {
                        tvNeedDeliveryCount.setVisibility(View.INVISIBLE);
                    }
                    if (response.getAccount_need_recieve() > 0) {
                        tvNeedReceiveCount.setText(String.valueOf(response.getAccount_need_recieve()));
                        tvNeedReceiveCount.setVisibility(View.VISIBLE);
                    } else {
                        tvNeedReceiveCount.setVisibility(View.INVISIBLE);
                    }
                    if (response.getAccount_have_recieve() > 0) {
                        tvHaveReceiveCount.setText(String.valueOf(response.getAccount_have_recieve()));
                        tvHaveReceiveCount.setVisibility(View.VISIBLE);
                    } else {
                        tvHaveReceiveCount.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(uuid)) {
                // logged in but not refreshable: show the cached profile
                srl_refresh.setRefreshing(false);
                // These are whatever the last successful getUserInfo stored. Before any such call
                // they default to empty strings, so the header stays blank.
                final String name = PreferenceUtils.getStringPreference(R.string.Pre_Member_Name, "");
                final String nickname = PreferenceUtils.getStringPreference(R.string.Pre_Member_Nickname, "");
                final String pic = PreferenceUtils.getStringPreference(R.string.Pre_Member_Pic, "");
                sdvAvatar.setImageURI(pic == null ? "" : pic);
                if (!TextUtils.isEmpty(nickname)) {
                    tvName.setText(nickname);
                }else {
                    tvName.setText(name);
                }
                // Counts are not cached, so the badges are hidden instead of showing old numbers.
                tvNeedPayCount.setVisibility(View.INVISIBLE);
                tvNeedDeliveryCount.setVisibility(View.INVISIBLE);
                tvNeedReceiveCount.setVisibility(View.INVISIBLE);
                tvHaveReceiveCount.setVisibility(View.INVISIBLE);
            } else {
                srl_refresh.setRefreshing(false);
                // Logged-out state: the name slot shows the login/register prompt and the avatar
                // is cleared.
                tvName.setText("登录/注册");
                sdvAvatar.setImageURI("");
                tvNeedPayCount.setVisibility(View.INVISIBLE);
                tvNeedDeliveryCount.setVisibility(View.INVISIBLE);
                tvNeedReceiveCount.setVisibility(View.INVISIBLE);
                tvHaveReceiveCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume makes the header reflect any state changed by screens opened
        // from here.
        refreshUserInfo();
    }

    @OnClick
    public void onViewClicked(View view) {
        // these entries require a logged-in user
        switch (view.getId()) {
            case R.id.sdvAvatar:
            case R.id.tvName:
            case R.id.tvNeedPay:
            case R.id.tvNeedReceive:
            case R.id.tvNeedDelivery:
            case R.id.tvHaveReceive:
            case R.id.rlOrder:
            case R.id.rlCollection:
            case R.id.rlDelivery:
            case R.id.ivNotification:
                // An empty stored UUID means logged out, so the login screen opens for a result
                // and the click goes no further. When logged in, control drops out of this switch
                // into the second one. rlSetting and rlService are not listed, so they work while
                // logged out.
                if ("".equals(PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""))) {
                    startActivityForResult(new Intent(getContext(), LoginSMSActivity.class), RequestCode.SMS_LOGIN.ordinal());
                    return;
                }
        }
        switch (view.getId()) {
            case R.id.sdvAvatar:
            case R.id.tvName:
                // Profile editing is launched for a result, with the USER_INFO ordinal as the
                // request code.
                startActivityForResult(new Intent(getContext(), UserInfoActivity.class), RequestCode.USER_INFO.ordinal());
                break;
            case R.id.tvNeedPay:
                openOrderList(OrderFragment.OrderStatus.NEED_PAY);
                break;
            case R.id.tvNeedReceive:
                openOrderList(OrderFragment.OrderStatus.NEED_RECEIVE);
                break;
            case R.id.tvNeedDelivery:
                openOrderList(OrderFragment.OrderStatus.NEED_DELIVERY);
                break;
            case R.id.tvHaveReceive:
                openOrderList(OrderFragment.OrderStatus.HAVE_RECEIVE);
                break;
            case R.id.rlOrder:
                openOrderList(OrderFragment.OrderStatus.ALL);
                break;
            case R.id.rlCollection:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            case R.id.rlDelivery:
                startActivity(new Intent(getContext(), DeliveryListActivity.class));
                break;
            case R.id.rlSetting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.rlService:
                // Shows a two-button dialog with the customer service number from resources. The
                // first button only dismisses it. The second opens the dialer with "tel:" plus
                // that number through ACTION_DIAL, which fills in the number but does not place
                // the call.
                dialog = DialogHelper.showAlertDialog(getContext(), getResources().getString(R.string.customer_service), "取消"
                        , "呼叫", dialogView -> {
                            dialog.dismiss();
                        }, diaView -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.customer_service)));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();

                        });

                break;
            case R.id.ivNotification:
                startActivity(new Intent(getContext(), MessageCenterActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are examined. Request codes sent from this fragment are
        // RequestCode ordinals, so the int is turned back into a RequestCode for the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (RequestCode.valueOf(requestCode)) {
                case SMS_LOGIN:
                    break;
            }
        }

    }

    /**
     * The status enum travels as a Serializable extra under the key "OrderType".
     */
    private void openOrderList(OrderFragment.OrderStatus orderType) {
        Intent intent = new Intent(getContext(), OrderActivity.class);
        intent.putExtra("OrderType", orderType);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_view;
    }
}
