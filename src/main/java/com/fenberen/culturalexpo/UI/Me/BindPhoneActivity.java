/*
 * Binds a new phone number to the stored user: the user requests an SMS code for an 11-digit
 * number, then submits the code to verify it. After a successful send, a 60-second countdown on
 * the retry label runs on a Handler, and onDestroy stops it. One text watcher shared by both
 * inputs enables the next button only when the number has 11 characters and the code has at least
 * 4.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.ViewModel.UserViewModel;
import com.fenberen.culturalexpo.callback.SimpleTextWatcher;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;

import java.util.Locale;

import javax.inject.Inject;

public class BindPhoneActivity extends BaseActivity {

	@Inject
	UserViewModel viewModel;
	@BindView(R.id.etNumber)
	EditText etNumber;
	@BindView(R.id.tvRetry)
	TextView tvRetry;
	@BindView(R.id.etInput)
	EditText etInput;
	@BindView(R.id.btNext)
	TextView btNext;
	@BindView(R.id.ivClear)
	ImageView ivClear;

	/**
	 * Seconds left before another request is allowed; it resets to 60 on reaching 0, so the next
	 * send starts a full countdown.
	 */
	private int countdown = 60;
	private Handler handler;
	/**
	 * Ticks once a second: after a send that showed 60, the first tick shows 59, and the tick that
	 * reaches 0 makes the label clickable again instead of reposting.
	 */
	private Runnable countdownRunnable = new Runnable() {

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
				handler.postDelayed(countdownRunnable, 1000);
			}
		}
	};

	@Override
	public void initView() {
		setTitle("绑定新手机");
		setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> finish());
	}

	@Override
	public void initData() {
		ActivityInjector.create().injectBindPhone(this);

		// Created here on the main thread, so countdown ticks run there and can update views.
		handler = new Handler();

		SimpleTextWatcher textWatcher = new SimpleTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// The watcher is shared, so both fields are checked on every change; for example,
				// 11 digits with a 3-character code keeps the button disabled.
				if (etInput.getText().length() < 4 || etNumber.getText().length() != 11) {
					if (btNext.isEnabled()) {
						btNext.setEnabled(false);
					}
				} else {
					if (!btNext.isEnabled()) {
						btNext.setEnabled(true);
					}
				}
				// s is whichever field just changed, so the clear icon follows the field edited
				// last, not only the number.
				if (s.length() > 0) {
					ivClear.setVisibility(View.VISIBLE);
				} else {
					ivClear.setVisibility(View.GONE);
				}
			}
		};

		etInput.addTextChangedListener(textWatcher);
		etNumber.addTextChangedListener(textWatcher);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Removing pending ticks keeps the runnable from updating views after the activity is
			// gone.
			handler.removeCallbacks(countdownRunnable);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind_phone;
	}

	@Override
	public void refreshOnResume() {
	}

	@OnClick({ R.id.tvRetry, R.id.btNext, R.id.ivClear })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvRetry:
				// Only the length is checked before sending; the code is requested with the stored
				// user id and the new number.
				if (etNumber.getText().length() == 11) {
					viewModel.requestNewAccountSms(this, PreferenceUtils.getStringPreference(R.string.Pre_UUID,""), etNumber.getText().toString(), (code, message, data) -> {
						// The countdown starts only when the server answers with code 1, and
						// tvRetry cannot be clicked until the countdown ends.
						if (code == 1) {
							tvRetry.setClickable(false);
							tvRetry.setTextColor(getResources().getColor(R.color.grey_b3b3b3));
							tvRetry.setText(String.format(Locale.getDefault(), "%d秒后重新获取", countdown));
							handler.postDelayed(countdownRunnable, 1000);
						}
					});
				} else {
					ToastUtils.show("请输入手机号");
				}
				break;
			case R.id.btNext:
				// Only an empty code is rejected here; the watcher already keeps the button
				// disabled below 4 characters.
				if (etInput.getText().length() == 0) {
					ToastUtils.show("请输入验证码");
				} else {
					viewModel.checkNewAccountSms(this, PreferenceUtils.getStringPreference(R.string.Pre_UUID,""), etNumber.getText().toString(), etInput.getText().toString(), (code, message, data) -> {
						// On code 1 the message is shown and RESULT_OK is returned to the caller
						// before this screen closes.
						if (code == 1) {
							ToastUtils.show(message);
							setResult(RESULT_OK);
							finish();
						}
					});
				}
				break;
			case R.id.ivClear:
				etNumber.setText("");
				break;
		}
	}
}
