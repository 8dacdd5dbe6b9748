/*
 * Shows a share sheet with six targets. A tap sends one web link to WeChat, WeChat Moments, Weibo,
 * QQ or Qzone through the Umeng share API, or copies the link to the clipboard. Callers set the
 * link, thumbnail URL, title and description on a ShareDialog with chained setters, call build(),
 * and then call showDialog() on the returned holder. Each tap first needs a non-empty target URL
 * and the write-storage permission; if the permission is missing it is requested and the tap is
 * replayed once granted. Every share and clipboard action gets the owning activity through a weak
 * reference, and each share branch logs a Umeng analytics event before closing the dialog.
 */
package com.fenberen.culturalexpo.View;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.PermissionRequester;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

/**
 * desc: 分享弹窗
 **/

public class SharePopupHolder {

    private ShareDialog sharePopupDialog;

    /**
     * The constructor is private, so a holder can only come from ShareDialog.build().
     */
    private SharePopupHolder(ShareDialog sharePopupDialog) {
        this.sharePopupDialog = sharePopupDialog;
    }

    public void showDialog() {
        sharePopupDialog.showDialog();
    }

    public static class ShareDialog extends Dialog implements View.OnClickListener {

        private TextView weChatButton;
        private TextView weChatCircleButton;
        private TextView weiboButton;
        private TextView qqButton;
        private TextView qqSpaceButton;
        private TextView copyLinkButton;

        /**
         * These four fields start empty. targetUrl must be given a non-empty value, or every tap
         * only shows the error toast.
         */
        private String summaryText = "";
        private String imageUrl = "";
        private String targetUrl = "";
        private String description = "";


        void showDialog() {
            show();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_app_share);
            bindViews();
            bindListeners();
            initData();
        }

        private void bindViews() {
            weChatButton = findViewById(R.id.tvWeChat);
            weChatCircleButton = findViewById(R.id.tvWeChatCircle);
            weiboButton = findViewById(R.id.tvWeibo);
            qqButton = findViewById(R.id.tvQQ);
            qqSpaceButton = findViewById(R.id.tvQQSpace);
            copyLinkButton = findViewById(R.id.tvCopyLink);
        }

        private void bindListeners() {
            weChatButton.setOnClickListener(this);
            weChatCircleButton.setOnClickListener(this);
            weiboButton.setOnClickListener(this);
            qqButton.setOnClickListener(this);
            qqSpaceButton.setOnClickListener(this);
            copyLinkButton.setOnClickListener(this);
        }

        @Override
        @SuppressLint("CheckResult")
        public void onClick(View v) {
            // The URL check comes before the permission check, so a dialog without a link never
            // asks for storage access.
            if (TextUtils.isEmpty(targetUrl)) {
                ToastUtils.show("分享内容出错");
                return;
            }
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Without storage permission, request it and repeat the click once granted
            if (!PermissionRequester.with(activityRef.get()).checkPermissions(permissions)) {
                RequestCode requestCode = RequestCode.PR_WRITE_EXTERNAL_STORAGE;
                // The filter lets through only a result whose first grant entry is
                // PERMISSION_GRANTED. A denial therefore ends silently with the dialog still open.
                // A grant makes performClick re-enter onClick for the same button, which now
                // passes the permission check.
                PermissionRequester
                        .with(activityRef.get())
                        .requestPermissions(permissions, requestCode)
                        .filter(p -> p.getGrantResults().length > 0 && p.getGrantResults()[0] ==
                                PackageManager.PERMISSION_GRANTED)
                        .subscribe(p -> v.performClick());
                return;
            }

            // The thumbnail and web page are built once per tap and shared by the WeChat, Moments,
            // QQ and Qzone branches.
            UMImage thumb = new UMImage(activityRef.get(), imageUrl);
            UMWeb web = new UMWeb(targetUrl);
            web.setTitle(summaryText);
            web.setThumb(thumb);  //缩略图
            web.setDescription(description);
            switch (v.getId()) {
                case R.id.tvWeChat: {
                    // dismiss() follows straight after share(). The success, failure and cancel
                    // toasts come from shareListener, not from this method.
                    new ShareAction(activityRef.get()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                    MobclickAgent.onEvent(activityRef.get(), "Event_Share", "微信好友");
                    dismiss();
                    break;
                }
                case R.id.tvWeChatCircle: {
                    new ShareAction(activityRef.get()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                    MobclickAgent.onEvent(activityRef.get(), "Event_Share", "微信朋友圈");
                    dismiss();
                    break;
                }
                case R.id.tvWeibo: {
                    // Weibo receives the thumbnail as the image plus one text made of the title
                    // followed by the link, with no separator between them.
                    new ShareAction(activityRef.get()).withMedia(thumb).withText(summaryText + targetUrl)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(shareListener).share();
                    MobclickAgent.onEvent(activityRef.get(), "Event_Share", "新浪微博");
                    dismiss();
                    break;
                }
                case R.id.tvQQ: {
                    new ShareAction(activityRef.get()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener).share();
                    MobclickAgent.onEvent(activityRef.get(), "Event_Share", "QQ好友");
                    dismiss();
                    break;
                }
                case R.id.tvQQSpace: {
                    new ShareAction(activityRef.get()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener).share();
                    MobclickAgent.onEvent(activityRef.get(), "Event_Share", "QQ空间");
                    dismiss();
                    break;
                }
                case R.id.tvCopyLink: {
                    // Copies the bare target URL under the label "link" and closes the dialog
                    // without logging an analytics event.
                    ClipboardManager clipboard = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", targetUrl));
                    ToastUtils.show("链接已复制");
                    dismiss();
                    break;
                }
            }

        }

        public ShareDialog setTargetUrl(String targetUrl) {
            // A null URL is stored as an empty string, so the emptiness check in onClick rejects
            // it.
            this.targetUrl = targetUrl == null ? "" : targetUrl;
            return this;
        }

        public ShareDialog setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl == null ? "" : imageUrl;
            return this;
        }

        public ShareDialog setDescription(String description) {
            // A null description is stored as a single space, as is a null title in setSummary,
            // unlike the two URL setters.
            this.description = description == null ? " " : description;
            return this;
        }

        public ShareDialog setSummary(String summaryText) {
            this.summaryText = summaryText == null ? " " : summaryText;
            return this;
        }

        public SharePopupHolder build() {
            return new SharePopupHolder(this);
        }

        /**
         * The window is centered and full width with no decor padding. Unlike the other two
         * dialogs here, a touch outside closes it. The activity is held only weakly, in
         * activityRef.
         */
        public ShareDialog(Activity ownerActivity) {
            super(ownerActivity, R.style.AlertDialog);
            activityRef = new WeakReference<>(ownerActivity);
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            setCanceledOnTouchOutside(true);
        }

        /**
         * Every permission request, share action, analytics event and clipboard lookup reads the
         * activity from this reference.
         */
        private WeakReference<Activity> activityRef;
        /**
         * A single listener serves all five share platforms and reports the outcome only by toast;
         * the start callback does nothing.
         */
        private UMShareListener shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.show("分享成功");
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.show("分享失败");
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.show("分享已取消");
            }
        };

        private void initData() {
        }
    }
}
