/*
 * Second step of phone login: it shows the number passed from LoginSMSActivity, runs a 60-second
 * resend countdown and checks the code the user types. A non-empty uuid extra switches it into
 * bind mode. Bind mode changes the header and sends the resend and check requests to the
 * new-account SMS calls instead of the plain login ones. initData must run before any click,
 * because it injects userViewModel and creates the Handler that the countdown and resend callbacks
 * post to. A successful check stores the uuid preference, may bind the cart, and finishes with
 * RESULT_OK, which LoginSMSActivity passes on to its own caller.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Public.NormalWebViewActivity;
import com.fenberen.culturalexpo.ViewModel.UserViewModel;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DensityUtil;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tvDescription)
    TextView tvDescription;//协议
    @BindView(R.id.etInput)
    EditText edInput;//验证码
    @BindView(R.id.tvNumber)
    TextView tvNumber;//手机号码
    @BindView(R.id.tvRetry)
    TextView tvRetry;//重新获取
    @BindView(R.id.tvLoginTitle)
    TextView tvLoginTitle;
    @BindView(R.id.llPersonInfo)
    LinearLayout llPersonInfo;
    @BindView(R.id.sdvAvatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @Inject
    UserViewModel userViewModel;
    /**
     * Filled from the phone_number extra in initData; every resend and check request sends this
     * value.
     */
    private String phoneNumber = "";//手机号码
    private String nickName = "";
    private String iconUrl = "";
    /**
     * Empty means plain phone login; a uuid extra from LoginSMSActivity switches every request
     * below to the bind flow.
     */
    private String uuid = "";
    private Handler handler;
    //倒计时时间
    private int countdown = 60;
    /**
     * Ticks once a second on handler: it is posted with a one-second delay from initData or after
     * a successful resend, and it reposts itself until countdown reaches zero. Starting at 60, the
     * label reads 59, 58 ... 1 over the following ticks. The tick that reaches 0 resets the value,
     * re-enables tvRetry and stops reposting.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown == 0) {
                countdown = 60;
                tvRetry.setClickable(true);
                tvRetry.setText("重新获取");
                // Restores the theme colour that a successful resend replaced with grey.
                tvRetry.setTextColor(getResources().getColor(R.color.color_theme));
            } else {
                tvRetry.setText(String.format(Locale.getDefault(), "%d秒后重新获取", countdown));
                handler.postDelayed(countdownRunnable, 1000L);
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void refreshOnResume() {

    }

    @Override
    public void initData() {
        // 注入
        ActivityInjector.create().injectLogin(this);
        // Runs before the phone number check, so the bind header and profile appear even when
        // phone_number is missing.
        showBindInfo();
        //倒计时重新获取
        handler = new Handler();
        topDivider.setVisibility(View.GONE);
        phoneNumber = getIntent().getStringExtra("phone_number");
        // Without a number there is nothing to show or resend, so the description text and the
        // countdown are skipped.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        tvNumber.setText(phoneNumber);
        tvDescription.setText(Html.fromHtml("若手机号码未注册，登录时将自动注册。注册即视为同意 <font color='#cc0033'>《用户服务协议》</font>"));
        // Blocks resend while the first countdown runs; the runnable makes it clickable again at
        // zero.
        tvRetry.setClickable(false);
        handler.postDelayed(countdownRunnable, 1000L);
    }

    private void showBindInfo() {
        // Only a non-empty uuid turns on bind mode, which reads the avatar URL and nickname passed
        // alongside it.
        uuid = getIntent().getStringExtra("uuid");
        if (!TextUtils.isEmpty(uuid)) {
            tvLoginTitle.setText("绑定手机号码");
            iconUrl = getIntent().getStringExtra("iconUrl");
            nickName = getIntent().getStringExtra("nickName");
            llPersonInfo.setVisibility(View.VISIBLE);
            sdvAvatar.setImageURI(iconUrl);
            tvNickName.setText(nickName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending tick so the runnable cannot touch views after the activity is gone;
            // the null check covers a destroy before initData created the handler.
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @OnClick({R.id.tvRetry, R.id.tvDescription, R.id.btNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRetry://重新获取
                // No uuid means plain phone login. With a uuid, the code is requested again
                // through userViewModel.requestNewAccountSms, the same call the bind flow in
                // LoginSMSActivity uses.
                if (TextUtils.isEmpty(uuid)) {
                    userViewModel.requestSmsCode(LoginActivity.this, phoneNumber, (code, msg, data) -> {
                        if (code == 1) {
                            // tvRetry is not clickable while counting down, so a second countdown
                            // chain cannot be posted on top of a running one.
                            tvRetry.setClickable(false);
                            tvRetry.setTextColor(getResources().getColor(R.color.grey_b3b3b3));
                            // countdown is 60 here because the runnable reset it, so the label
                            // starts at 60 and the next tick shows 59.
                            tvRetry.setText(String.format(Locale.getDefault(), "%d秒后重新获取", countdown));
                            handler.postDelayed(countdownRunnable, 1000L);
                        }
                    });
                }
                else {
                    userViewModel.requestNewAccountSms(LoginActivity.this, uuid, phoneNumber, (code, msg, data) -> {
                        if (code == 1) {
                            tvRetry.setClickable(false);
                            tvRetry.setTextColor(getResources().getColor(R.color.grey_b3b3b3));
                            tvRetry.setText(String.format(Locale.getDefault(), "%d秒后重新获取", countdown));
                            handler.postDelayed(countdownRunnable, 1000L);
                        }
                    });
                }
                break;
            case R.id.tvDescription://点击用户协议
                Intent intent = new Intent(LoginActivity.this, NormalWebViewActivity.class);
                intent.putExtra("title", "用户服务协议");
                // NormalWebViewActivity reads both extras to choose the page title and what to
                // load.
                intent.putExtra("sign", "policy");
                startActivity(intent);
                break;
            case R.id.btNext:
                // Any non-empty code is sent; its length and format are left to the server.
                if (edInput.getText().length() == 0) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(uuid)) {
                    userViewModel.login(LoginActivity.this, phoneNumber, edInput.getText().toString(), (code, msg, response) -> {
                        // Both the callback code and the response status must equal 1; otherwise
                        // nothing happens and the activity stays open.
                        if (code == 1 && response.getStatus() == 1) {
                            PreferenceUtils.putPreference(R.string.Pre_UUID, response.getUuid());
                            String token = PreferenceUtils.getStringPreference(R.string.Token, "");
                            // bindCartUuid is sent only when a token is already stored.
                            if(! "".equals(token)) {
                                userViewModel.bindCartUuid(LoginActivity.this, token, response.getUuid());
                            }
                            // RESULT_OK reaches LoginSMSActivity.onActivityResult, which then
                            // closes that screen too.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
                else {
                    userViewModel.checkNewAccountSms(LoginActivity.this, uuid, phoneNumber, edInput.getText().toString(), (code, msg, data) -> {
                        if (code == 1) {
                            // The bind flow stores the uuid from the intent; checkNewAccountSms's result
                            // data is not read.
                            PreferenceUtils.putPreference(R.string.Pre_UUID, uuid);
                            String token = PreferenceUtils.getStringPreference(R.string.Token, "");
                            if(! "".equals(token)) {
                                userViewModel.bindCartUuid(LoginActivity.this, token, uuid);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
        }
    }

    @Override
    public void initView() {
        setTitle("");
        // The back arrow finishes without a result, so LoginSMSActivity stays open.
        setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> finish());
        // Converts the dp padding (20 left, 40 top, 15 right, 15 bottom) to pixels for this
        // screen's density.
        tvLeft.setPadding(DensityUtil.Converter.dp2px(this, 20),
                DensityUtil.Converter.dp2px(this, 40),
                DensityUtil.Converter.dp2px(this, 15),
                DensityUtil.Converter.dp2px(this, 15));
    }

}
