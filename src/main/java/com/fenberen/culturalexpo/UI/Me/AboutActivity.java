/*
 * Runs the about screen: it shows the installed version, opens an info web page, starts feedback
 * or an SMS login when no user id is stored, and checks for updates. initData injects the view
 * model and starts observing version results before it reads the package version; the observer
 * reads the versionCode field only when a result arrives. When the server reports a higher version
 * code, a dialog offers the download, which first needs permission to write to storage. If that
 * permission has to be requested, onRequestPermissionsResult starts the download from the view
 * model's last result.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.Bean.CheckVersionBean;
import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.Public.NormalWebViewActivity;
import com.fenberen.culturalexpo.View.UpdatePopupHolder;
import com.fenberen.culturalexpo.ViewModel.MainViewModel;
import com.fenberen.culturalexpo.inject.ActivityInjector;
import com.fenberen.culturalexpo.util.ApkDownloader;
import com.fenberen.culturalexpo.util.PreferenceUtils;
import com.fenberen.culturalexpo.util.ToastUtils;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity {

	@Inject MainViewModel viewModel;

	@BindView(R.id.tvVersion) TextView tvVersion;
	@BindView(R.id.tvVersionDescription) TextView tvVersionDescription;

	/**
	 * Both are filled from the package info in initData; if the lookup fails, versionCode stays 0,
	 * so any positive server code is treated as newer.
	 */
	private String versionName;
	private int versionCode;

	@Override
	public void initData() {
		// Injection has to come first because observeVersion dereferences viewModel right away.
		ActivityInjector.create().injectAbout(this);
		observeVersion();

//获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(),
					PackageManager.GET_ACTIVITIES);
			versionName = packInfo.versionName;
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tvVersion.setText("版本号:" + versionName);
	}

	@Override
	public void initView() {
		setTitle("关于我们");
		// The left title view acts as the back button and closes this screen.
		setTextDrawable(tvLeft, R.mipmap.list_nav_back, v -> finish());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_about;
	}

	/**
	 * One handler serves all three rows and picks the action by view id.
	 */
	@OnClick({ R.id.rlKnowUs, R.id.rlVersionUpdate, R.id.rlFeedback })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rlKnowUs:
				// Opens NormalWebViewActivity with a title and a sign value passed as extras.
				Intent intent = new Intent(this, NormalWebViewActivity.class);
				intent.putExtra("title", "了解我们");
				intent.putExtra("sign", "aboutus");
				startActivity(intent);
				break;
			case R.id.rlVersionUpdate:
				// This only triggers the request; the result arrives through the observer
				// registered in observeVersion.
				viewModel.checkVersion(this);
				break;
			case R.id.rlFeedback:
				// An empty stored user id is treated as signed out: the SMS login screen opens for
				// a result under the SMS_LOGIN ordinal, and otherwise feedback opens directly.
				if("".equals(PreferenceUtils.getStringPreference(R.string.Pre_UUID,""))){
					startActivityForResult(new Intent(this, LoginSMSActivity.class),
							RequestCode.SMS_LOGIN.ordinal());
				} else {
					startActivity(new Intent(this, FeedbackKotlinActivity.class));
				}
				break;
		}
	}

	/**
	 * Kept in a field so the confirm listener, which is created before build() returns, can
	 * dismiss this same dialog.
	 */
	private UpdatePopupHolder updateDialog;

	private void observeVersion() {
		viewModel.getCheckVersion().observe(this, bean -> {
			// Results without a version code are ignored. Codes are compared as integers: with 12
			// installed, a server "13" shows the update dialog, while "12" or "11" reports the app
			// as up to date.
			if (bean != null && bean.getVersion_code() != null) {
				if (versionCode < Integer.valueOf(bean.getVersion_code())) {
					updateDialog = new UpdatePopupHolder.UpdateDialog(this)
							.setVersion(bean.getVersion())
							.setConfirmListener(view -> {
								// If permission is already granted, the download starts now;
								// otherwise a request is made and onRequestPermissionsResult
								// starts the download. The dialog closes in both cases.
								if(checkStoragePermission()) {
									new ApkDownloader(this).downloadApk(bean.getVersion(), bean.getUrl());
								}
								updateDialog.dismiss();
							}).build();
					updateDialog.showDialog();
				} else {
					tvVersionDescription.setText("已经是最新版本");
					ToastUtils.show("当前已是最新版本");
				}
			}
		});
	}

	/**
	 * Returns true when writing to external storage is allowed. From API 23 on, when it is not
	 * allowed, it also asks for it with request code 1 and returns false, leaving the download to
	 * the permission callback. Below API 23 the permission granted at install is relied on.
	 */
	public boolean checkStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED){
				Log.e("Permission error","You have permission");
				return true;
			} else {
				Log.e("Permission error","You have asked for permission");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
		} else { //you dont need to worry about these stuff below api level 23
			Log.e("Permission error","You already have the permission");
			return true;
		}
	}

	@Override
	public void refreshOnResume() {
	}

	/**
	 * Any granted first result starts a download of the version the view model last posted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			CheckVersionBean bean = viewModel.getCheckVersion().getValue();
			new ApkDownloader(this).downloadApk(bean.getVersion(), bean.getUrl());
		}
	}
}
