/*
 * First login screen, where the user types a phone number or chooses WeChat. Sending a code opens
 * LoginActivity for result, and a RESULT_OK from it closes this screen with RESULT_OK too. WeChat
 * login fetches the profile and logs in with its openid, then asks whether the account already has
 * a phone. If it does, the screen stores the uuid and closes; otherwise it switches to bind mode.
 * The uuid field is the shared switch: once set, btNext requests the new-account SMS and passes
 * uuid, nickname and avatar so LoginActivity runs its bind flow.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.ViewModel.UserViewModel;
import com.fenberen.culturalexpo.callback.SimpleTextWatcher;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LoginSMSActivity extends BaseActivity {

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.btNext)
    TextView btNext;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvLoginTitle)
    TextView tvLoginTitle;
    @BindView(R.id.tvLoginWx)
    TextView tvLoginWx;
    @BindView(R.id.llPersonInfo)
    LinearLayout llPersonInfo;
    @BindView(R.id.sdvAvatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @Inject
    UserViewModel userViewModel;

    /**
     * Empty until weChatLogin returns one; from then on btNext follows the bind path.
     */
    private String uuid = "";
    //绑定手机号码页面需要用到
    private String nickName="";
    private String iconUrl="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_sms;
    }

    @Override
    public void refreshOnResume() {

    }

    @Override
    public void initData() {
        // 注入
        ActivityInjector.create().injectLoginSms(this);
        topDivider.setVisibility(View.GONE);

        //控制清理按钮和发送按钮的状态
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Enables btNext only at exactly 11 characters. Typing the 11th digit enables it,
                // a 12th disables it again, and deleting back to 11 re-enables it. The isEnabled
                // checks avoid setting a state that is already in place.
                if (editable.length() == 11 && !btNext.isEnabled()) {
                    btNext.setEnabled(true);
                }
                else if (editable.length() != 11 && btNext.isEnabled()) {
                    btNext.setEnabled(false);
                }

                // The clear icon shows whenever the field has any text and hides when it is empty.
                if (editable.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
                else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        };
        etInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void initView() {

        setTitle("");
        // The close icon finishes without a result.
        setTextDrawable(tvLeft, R.mipmap.login_icon_close, v -> finish());
        tvLeft.setPadding(DensityUtil.Converter.dp2px(this, 20),
                DensityUtil.Converter.dp2px(this, 40),
                DensityUtil.Converter.dp2px(this, 15),
                DensityUtil.Converter.dp2px(this, 15));
    }

    @OnClick({R.id.ivClear, R.id.btNext, R.id.tvLoginWx})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btNext://发送验证码
                Log.d(getClass().getSimpleName(), "发送验证码");
                // Only the 11-character gate on btNext applies; the number is otherwise sent as
                // typed.
                String phone = etInput.getText().toString();
                if (TextUtils.isEmpty(uuid)) {
                    userViewModel.requestSmsCode(LoginSMSActivity.this, phone, (code, msg, data) -> {
                        if (code == 1) {
                            Intent intent = new Intent(LoginSMSActivity.this, LoginActivity.class);
                            intent.putExtra("phone_number", phone);
                            // Both paths use the SMS_LOGIN request code, which onActivityResult
                            // matches on.
                            startActivityForResult(intent, RequestCode.SMS_LOGIN.ordinal());
                        }
                    });
                }
                //绑定手机号码时使用
                else {
                    // With a uuid, the number goes to userViewModel.requestNewAccountSms, and LoginActivity
                    // receives uuid, nickName and iconUrl so that it runs its bind flow.
                    userViewModel.requestNewAccountSms(LoginSMSActivity.this, uuid, phone, (code, msg, data) -> {
                        if (code == 1) {
                            Intent intent = new Intent(LoginSMSActivity.this, LoginActivity.class);
                            intent.putExtra("phone_number", phone);
                            intent.putExtra("nickName", nickName);
                            intent.putExtra("iconUrl", iconUrl);
                            intent.putExtra("uuid", uuid);
                            startActivityForResult(intent, RequestCode.SMS_LOGIN.ordinal());
                        }
                    });
                }
                break;
            case R.id.ivClear://清理
                etInput.setText("");
                break;
            case R.id.tvLoginWx://微信登录
                // Checked before asking for WeChat profile info, so a missing app gives a toast
                // instead of a failed request.
                if (!isWeChatInstalled(LoginSMSActivity.this)) {
                    ToastUtils.show("未安装微信，请改用其他方式登录");
                    return;
                }
                UMAuthListener umAuthListener = new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Name and avatar are saved before the server login, so showBindInfo can
                        // display them if the account still needs a phone.
                        if (map != null) {
                            nickName = map.get("name");
                            iconUrl = map.get("iconurl");
                            userViewModel.weChatLogin(LoginSMSActivity.this, map.get("openid"), map.get("name"), map.get("iconurl"), (code, msg, bean) -> {
                                // Both code and status must be 1; an empty uuid also stops the
                                // flow here without a message.
                                if (code == 1 && bean.getStatus() == 1) {
                                    uuid = bean.getUuid();
                                    if (TextUtils.isEmpty(uuid)) {
                                        return;
                                    }
                                    //再次请求接口，判断是否已经绑定手机号码
                                    userViewModel.checkBindMobile(LoginSMSActivity.this, uuid, (bindCode, bindMsg, bindInfo) -> {
                                        // Only the string "1" counts as bound; any other value
                                        // leads to the bind screen.
                                        if (bindInfo.getIf_bind_mobile().equals("1")) {
                                            //已经绑定了直接登录不跳转
                                            PreferenceUtils.putPreference(R.string.Pre_UUID, bindInfo.getUuid());
                                            String token = PreferenceUtils.getStringPreference(R.string.Token, "");
                                            if (!TextUtils.isEmpty(token)) {
                                                // The stored preference uses the uuid from
                                                // checkBindMobile, while the cart binding sends the
                                                // one from weChatLogin.
                                                userViewModel.bindCartUuid(LoginSMSActivity.this, token, bean.getUuid());
                                            }
                                            // Finishes without setResult, unlike the SMS path,
                                            // which reports RESULT_OK.
                                            LoginSMSActivity.this.finish();
                                        }
                                        else {
                                            //显示绑定手机号码界面
                                            showBindInfo();
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                };
                // Starts the WeChat authorization; the outcome arrives through umAuthListener, and
                // onActivityResult forwards results to UMShareAPI for it.
                UMShareAPI.get(this).getPlatformInfo(LoginSMSActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }

    /**
     * Switches this screen into bind mode by hiding WeChat login and showing the fetched avatar
     * and nickname. It changes only the views; the uuid already set makes the next btNext take the
     * bind path.
     */
    private void showBindInfo() {
        tvLoginTitle.setText("绑定手机号码");
        tvLoginWx.setVisibility(View.INVISIBLE);
        llPersonInfo.setVisibility(View.VISIBLE);
        sdvAvatar.setImageURI(iconUrl);
        tvNickName.setText(nickName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded first, since the WeChat authorization also reports back
        // through this callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A successful LoginActivity means login or binding finished, so this screen passes
        // RESULT_OK up and closes.
        if (resultCode == RESULT_OK && requestCode == RequestCode.SMS_LOGIN.ordinal()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Scans the installed packages for the WeChat package name and returns true on the first
     * match; a null list or no match gives false.
     */
    private boolean isWeChatInstalled(Context context) {
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                PackageInfo info = packageInfo.get(i);
                if (info.packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the UMShareAPI.get(this) calls used for WeChat authorization on this screen.
        UMShareAPI.get(this).release();
    }

}
