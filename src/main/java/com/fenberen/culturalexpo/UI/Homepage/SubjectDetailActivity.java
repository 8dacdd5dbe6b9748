/*
 * Shows one subject: a header image, name, update time and a WebView, plus a share dialog.
 * initData injects the SubjectViewModel and reads the "key" extra. With no key it returns at once,
 * leaving the page empty and observing nothing. Otherwise it sets up the WebView and observes the
 * subject for that key. Each non-null emission fills the texts, loads the content into the WebView
 * and rebuilds the share dialog, which the share buttons open once it exists.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseActivity;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.SharePopupHolder;
import com.fenberen.culturalexpo.ViewModel.SubjectViewModel;
import com.fenberen.culturalexpo.callback.JsNavigator;
import com.fenberen.culturalexpo.inject.SubjectInjectorImpl;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * 专题详情页
 */

public class SubjectDetailActivity extends BaseActivity {
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.wvHtml)
    WebView wvHtml;
    @BindView(R.id.tvHideTitle)
    TextView tvHideTitle;

    @Inject
    SubjectViewModel subjectViewModel;

    /**
     * key selects the subject. url is an optional header image address from the launching intent;
     * it is null when the caller sends only the key.
     */
    private String key;
    private String url;

    /**
     * Stays null until the first non-null subject arrives, so share taps before then do nothing.
     */
    private SharePopupHolder shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_detail;
    }

    @Override
    public void initData() {
        // Logs the current time in milliseconds under the "intentTime" tag.
        Log.d("intentTime", System.currentTimeMillis() + "");
        // Injection must come before the observe call below, which uses subjectViewModel.
        SubjectInjectorImpl.create().injectSubjectDetail(this);
        setTopPadding(0);
        key = getIntent().getStringExtra("key");
        // An empty or missing key stops here, before the WebView is set up or any subject is
        // observed.
        if (TextUtils.isEmpty(key)) {
            return;
        } else {
            url = getIntent().getStringExtra("url");
            // Shows the caller-supplied image right away instead of waiting for the subject to
            // load.
            Picasso.with(this).load(url).into(ivImg);
            wvHtml.setHorizontalScrollBarEnabled(false);//水平不显示
            wvHtml.setVerticalScrollBarEnabled(false); //垂直不显示
            WebSettings webSettings = wvHtml.getSettings();
            wvHtml.getSettings().setJavaScriptEnabled(true);
            // Page scripts can call JsNavigator's exposed methods through the global name
            // "jumpObject"; this only works because JavaScript was enabled on the line above.
            wvHtml.addJavascriptInterface(new JsNavigator(this), "jumpObject");
            wvHtml.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Together with a wide viewport, overview mode zooms the page out to fit the screen
            // width.
            wvHtml.getSettings().setLoadWithOverviewMode(true);
            wvHtml.getSettings().setUseWideViewPort(true);
            // Content is always fetched again rather than served from the WebView cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            wvHtml.setWebChromeClient(new WebChromeClient());
        }
        // Observing with this activity as owner ties updates to its lifecycle. A null entity is
        // ignored, so earlier values stay on screen.
        subjectViewModel.getSubject(this, key).observe(this, entity -> {
            if (null == entity)
                return;
            tvName.setText(entity.getSubject_name());
            tvHideTitle.setText(entity.getSubject_name());
            tvTime.setText(entity.getSubject_update_time());
            // Falls back to the subject's own picture only when no url extra was given, as when
            // SubjectListActivity opens this screen with just a key.
            if (TextUtils.isEmpty(url)) Picasso.with(this).load(entity.getSubject_pic()).into(ivImg);
            String body = entity.getSubject_content();
            wvHtml.loadUrl(body);
            // Rebuilt on every emission, so sharing always uses the latest name, share link,
            // description and picture.
            shareDialog = new SharePopupHolder.ShareDialog(this)
                    .setSummary(entity.getSubject_name()).setTargetUrl(entity.getSubject_share_url())
                    .setDescription(entity.getSubject_descs()).setImageUrl(entity.getSubject_pic())
                    .build();
        });
    }

    @Override
    public void refreshOnResume() {

    }


    @OnClick({R.id.ivBack, R.id.ivShare, R.id.imgHideBack, R.id.imgHideShare})
    public void onViewClick(View view) {
        // The visible and hidden back buttons behave the same, and so do the two share buttons.
        // This gives one behaviour to both sets of header controls.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivShare:
            case R.id.imgHideShare:
                // Does nothing until a subject has loaded and built the dialog.
                if (shareDialog != null)
                    shareDialog.showDialog();
                break;
            case R.id.imgHideBack:
                onBackPressed();
                break;
        }
    }

}
