/*
 * Handler that shows or dismisses one progress dialog in response to messages. A what value of 1
 * creates and shows the dialog, and 2 dismisses it and drops the reference. If the dialog is
 * cancelable, cancelling it reports to the CancelCallback.
 */
package com.fenberen.culturalexpo.callback2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

public class LoadingHandler extends Handler {

    private ProgressDialog progressDialog;
    private Context context;
    private CancelCallback cancelListener;
    private boolean cancelable;

    /**
     * Uses the no-argument Handler constructor, so messages are handled on the Looper of the
     * thread that builds this object.
     */
    public LoadingHandler(Context context, CancelCallback cancelListener, boolean cancelable) {
        this.context = context;
        this.cancelListener = cancelListener;
        this.cancelable = cancelable;
    }

    private void showDialog() {
        // A dialog is built only when none exists. A repeated show message while one is alive does
        // nothing, and isShowing is checked only on a fresh dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(cancelable);
            if (cancelable) {
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelListener.onCancel();
                    }
                });
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets a later show message build a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
        }
    }
}
