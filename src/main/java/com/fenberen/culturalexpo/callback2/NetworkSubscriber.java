/*
 * RxJava observer for one network call that returns a BaseResponse. onSubscribe sends the
 * show-dialog message to a LoadingHandler. onComplete or onError hides the dialog, optionally
 * after a minimum display time. Each response is handed to the ResultCallback as status, message
 * and payload. Cancelling the dialog calls onCancel, which disposes the subscription.
 */
package com.fenberen.culturalexpo.callback2;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.fenberen.culturalexpo.Base.BaseResponse;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.ToastUtils;

import java.lang.ref.WeakReference;

public class NetworkSubscriber<E, T extends BaseResponse<E>> implements Observer<T>, CancelCallback {

    private final String tag = getClass().getSimpleName();
    private WeakReference<Context> contextRef;
    private Disposable disposable;
    private boolean showLoading;
    private LoadingHandler loadingHandler;
    private ResultCallback<E> callback;
    private long lastSendTime = 0;
    /**
     * Minimum time in milliseconds the dialog stays up when delayDismiss is set.
     */
    private long minShowDuration = 500;
    private boolean delayDismiss = true;

    public NetworkSubscriber(Context context, ResultCallback<E> callback, boolean showLoading, boolean delayDismiss) {
        this.delayDismiss = delayDismiss;
        contextRef = new WeakReference<Context>(context);
        this.callback = callback;
        this.showLoading = showLoading;
        // Passes this object as the cancel listener with cancelable true, so cancelling the dialog
        // reaches onCancel.
        loadingHandler = new LoadingHandler(context, this, true);
    }

    private void startLoading() {
        if (loadingHandler != null && showLoading) {
            lastSendTime = System.currentTimeMillis();
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void stopLoading() {
        if (loadingHandler != null && showLoading) {
            if (!delayDismiss) {
                loadingHandler.obtainMessage(2).sendToTarget();
                // Nulling the handler makes any later stopLoading call do nothing.
                loadingHandler = null;
            } else {
                long delay = 0;
                // Example: show sent at 1000 ms, stop at 1200 ms. The elapsed 200 is under 500, so
                // the delay is 300 and the dismiss happens at 1500. An elapsed time of 700 gives a
                // delay of 0.
                if ((System.currentTimeMillis() - lastSendTime) < minShowDuration) {
                    delay = minShowDuration - (System.currentTimeMillis() - lastSendTime);
                }
                loadingHandler.postDelayed(() -> {
                    loadingHandler.obtainMessage(2).sendToTarget();
                    loadingHandler = null;
                }, delay);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        startLoading();
    }

    @Override
    public void onNext(T t) {
        handleResponse(t);
    }

    public void handleResponse(T t) {
        // suc == 0 marks a failed request
        if (t.getSuc() == 0) {
            ToastUtils.show(t.getMsg());
        }
        if (callback != null) {
            // Called for failed and successful responses alike; only failures also show a toast.
            callback.onResult(t.getSuc(), t.getMsg(), t.getResult());
        }
    }

    @Override
    public void onError(Throwable e) {
        stopLoading();
        Context context = contextRef.get();
        String message = context.getResources().getString(R.string.network_error);
        Log.e(tag, message, e);
        ToastUtils.show(message);
        if (callback != null) {
            // Network errors reach the callback with status 403, the resource message, and null
            // data.
            callback.onResult(403, message, null);
        }
    }

    @Override
    public void onComplete() {
        stopLoading();
    }

    @Override
    public void onCancel() {
        // Uses the disposable stored in onSubscribe, so cancellation only works after
        // subscription.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
