/*
 * Shows an update notice titled with the new version number, plays a GIF once at the top, and
 * leaves the confirm action to the caller. Callers set the version and a confirm click listener on
 * an UpdateDialog, call build(), and then call showDialog() on the holder. The holder's dismiss()
 * lets code that keeps only the holder close the dialog. When onCreate builds the views, the
 * content area is sized from the screen height. Cancel closes the dialog, and touching outside
 * does not.
 */
package com.fenberen.culturalexpo.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.DensityUtil;

/**
 * desc: 升级提示
 **/

public class UpdatePopupHolder {

    private UpdateDialog updateDialog;

    /**
     * The constructor is private, so a holder can only come from UpdateDialog.build().
     */
    private UpdatePopupHolder(UpdateDialog updateDialog) {
        this.updateDialog = updateDialog;
    }

    public void showDialog() {
        updateDialog.showDialog();
    }

    public void dismiss() {
        updateDialog.dismiss();
    }

    public static class UpdateDialog extends Dialog implements View.OnClickListener {

        private TextView versionText;
        private TextView confirmButton;
        private TextView contentText;
        private TextView cancelButton;
        private RelativeLayout contentLayout;
        private ImageView topImage;
        private String version;
        private View.OnClickListener confirmListener;


        void showDialog() {
            show();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_app_update);
            bindViews();
            bindListeners();
            fillContent();
        }

        private void bindViews() {
            versionText = findViewById(R.id.tvVersion);
            confirmButton = findViewById(R.id.tvConfirm);
            contentText = findViewById(R.id.tvContent);
            cancelButton = findViewById(R.id.tvCancel);
            contentLayout = findViewById(R.id.rlContent);
            topImage = findViewById(R.id.imgTop);
        }

        private void fillContent() {
            // The version is joined into the title as it was set, so an unset version shows as
            // "null" inside the brackets.
            versionText.setText("发现新版本(" + version + ")");
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is 70% of the screen height, e.g. 1920 px gives 1344 px.
            layoutParams.height = (int) (DensityUtil.Converter.getScreenHeight(getContext()) * 0.7);
            contentLayout.setLayoutParams(layoutParams);
            // Play the top animation once
            Glide.with(getContext())
                    .load(R.drawable.rock)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Only a GifDrawable is displayed. Any other drawable type leaves
                            // topImage as the layout defines it.
                            if (resource instanceof GifDrawable) {
                                GifDrawable drawable = (GifDrawable) resource;
                                // With a loop count of 1, the animation stops after a single pass,
                                // and start() begins that pass.
                                drawable.setLoopCount(1);
                                topImage.setImageDrawable(resource);
                                drawable.start();
                            }
                        }
                    });
        }


        private void bindListeners() {
            cancelButton.setOnClickListener(this);
            // confirmListener is attached only here, so setConfirmListener must be called before
            // the first show. Confirm does not close the dialog itself; callers use dismiss().
            confirmButton.setOnClickListener(confirmListener);
        }


        @Override
        @SuppressLint("HandlerLeak")
        public void onClick(View v) {
            // Only the cancel button reaches this handler, because the confirm button carries
            // confirmListener instead.
            switch (v.getId()) {
                case R.id.tvCancel: {
                    dismiss();
                    break;
                }
            }

        }

        public UpdateDialog(Activity ownerActivity) {
            super(ownerActivity, R.style.AlertDialog);
            // Sets the window's enter and exit animation style and records the owner activity.
            // Touching outside the dialog does not close it.
            getWindow().getAttributes().windowAnimations = R.style.edit_dialog_style;
            setOwnerActivity(ownerActivity);
            setCanceledOnTouchOutside(false);
        }

        public UpdateDialog setVersion(String version) {
            this.version = version;
            return this;
        }

        public UpdateDialog setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public UpdatePopupHolder build() {
            return new UpdatePopupHolder(this);
        }

    }
}
