/*
 * Confirms the user's old phone number by SMS code before the user moves on to BindPhoneActivity.
 * initData reads the number and its masked form from the intent, which both must be present, and
 * sets up the screen only if a UUID is stored in preferences. Tapping retry asks the view model to
 * send a code and, if that succeeds, starts a 60-second countdown on a Handler. Tapping next
 * checks the typed code; on success it opens BindPhoneActivity for a result, and an OK result from
 * it is passed back to this activity's caller before it finishes.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.ViewModel.UserViewModel;
import com.fenberen.culturalexpo.callback.SimpleTextWatcher;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.DialogHelper;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;

import java.util.Locale;

import javax.inject.Inject;

/**
 * 需要从其他页面跳转
 */
public class VerifyPhoneActivity extends BaseActivity {
  @Inject UserViewModel viewModel;

  @BindView(R.id.tvNumber)
  TextView tvNumber;

  @BindView(R.id.tvDescription)
  TextView tvDescription;

  @BindView(R.id.edInput)
  EditText edInput;

  @BindView(R.id.tvRetry)
  TextView tvRetry;

  @BindView(R.id.btNext)
  TextView btNext;

  private Dialog dialog;

  private Handler handler;

  /**
   * Replaced in initData by the "phone" extra and sent with both the SMS request and the code
   * check.
   */
  private String phone = "";

  /**
   * Seconds left before retry is allowed; reset to 60 when it reaches zero, so the next send
   * starts a full countdown.
   */
  private int countdown = 60;

  /**
   * Trace: a successful send shows 60 and posts this task; each run subtracts one and shows 59, 58
   * and so on, and the run that reaches 0 resets the counter and makes retry clickable again,
   * about 60 seconds later.
   */
  private Runnable countdownTask = new Runnable() {
    @Override
    public void run() {
      countdown--;
      if (countdown == 0) {
        countdown = 60;
        tvRetry.setClickable(true);
        tvRetry.setText("重新获取");
        tvRetry.setTextColor(getResources().getColor(R.color.color_theme));
      } else {
        tvRetry.setText(String.format(Locale.getDefault(), "%d秒后重新获取", countdown));
        // Reposts itself each second; the chain ends only when the counter reaches zero or
        // onDestroy removes the pending task.
        handler.postDelayed(countdownTask, 1000);
      }
    }
  };

  @Override
  public void initData() {
    // Injection must come first, because the click handlers use viewModel.
    ActivityInjector.create().injectVerifyPhone(this);
    handler = new Handler();
    phone = getIntent().getStringExtra("phone");
    String phone_hide = getIntent().getStringExtra("phone_hide");
    // Both extras are required; starting this activity without them throws here.
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone_hide)) {
      throw new IllegalArgumentException("Missing EXTRA_PHONE or EXTRA_PHONE_HIDE intent extra");
    }
    String uuid = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "");
    // Without a stored UUID the rest of setup is skipped: no description, no masked number and no
    // text watcher, so btNext is never enabled by typing.
    if (TextUtils.isEmpty(uuid)) return;
    // tvDescription is clickable and opens the customer service dialog, so this text serves as its
    // label.
    tvDescription.setText(Html.fromHtml(
        "号码已遗失，收不到验证码？ <span style=\"color:#cc0033;\">联系客服</span> 修改绑定"));
    tvNumber.setText(phone_hide);
    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Example: typing "123" keeps btNext disabled, the fourth digit enables it, and deleting
        // back to three disables it again; the isEnabled checks avoid setting the same state
        // twice.
        if (editable.length() >= 4 && !btNext.isEnabled()) {
          btNext.setEnabled(true);
        } else if (editable.length() < 4 && btNext.isEnabled()) {
          btNext.setEnabled(false);
        }
      }
    };
    edInput.addTextChangedListener(textWatcher);
  }

  @OnClick({ R.id.tvDescription, R.id.tvRetry, R.id.btNext }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvDescription:
        String service = getResources().getString(R.string.customer_service);
        // The dialog is kept in a field so both button lambdas can dismiss it.
        dialog = DialogHelper.showAlertDialog(VerifyPhoneActivity.this, service, "取消", "呼叫",
            cancelView -> dialog.dismiss(), callView -> {
              // ACTION_DIAL opens the dialer with the number filled in; it does not place the
              // call.
              Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service));
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
              dialog.dismiss();
            });
        break;
      case R.id.tvRetry:
        // The UUID is read again from preferences at tap time, not cached from initData.
        viewModel.requestPreviousAccountSms(this,
            PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""),
            phone,
            (code, message, data) -> {
              // 发送验证码
              if (code == 1) {
                // Retry stays unclickable while the countdown runs, so a second send cannot start
                // a second task chain.
                tvRetry.setClickable(false);
                tvRetry.setTextColor(getResources().getColor(R.color.grey_b3b3b3));
                tvRetry.setText(String.format(Locale.getDefault(), "%d秒后重新获取", countdown));
                handler.postDelayed(countdownTask, 1000);
              }
            });
        break;
      case R.id.btNext:
        // An empty code only shows a toast; no check request is sent.
        if (edInput.getText().length() == 0) {
          ToastUtils.show("请输入验证码");
        } else {
          viewModel.checkPreviousAccountSms(this, phone, edInput.getText().toString(), (code, message, data) -> {
            if (code == 1) {
              // The enum's ordinal serves as the request code, so onActivityResult matches the
              // same value.
              startActivityForResult(new Intent(this, BindPhoneActivity.class),
                  RequestCode.BIND_PHONE.ordinal());
            }
          });
        }
        break;
    }
  }

  @Override
  public void initView() {
    setTitle("验证身份");
    setTextDrawable(tvLeft, R.mipmap.list_nav_back, view -> finish());
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_verify_phone;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result from BindPhoneActivity closes this screen; any other result leaves the
    // user here to try again.
    if (resultCode == RESULT_OK && requestCode == RequestCode.BIND_PHONE.ordinal()) {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing the pending task stops the countdown from updating views after the activity is
    // destroyed.
    if (handler != null) handler.removeCallbacks(countdownTask);
  }

  /**
   * Nothing is reloaded on resume.
   */
  @Override public void refreshOnResume() {

  }
}
