/*
 * Lifecycle observer that passes each new value, including null, to a StatusView so it shows the
 * matching status. Changes are ignored when the view is null.
 */
package com.fenberen.culturalexpo.callback;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.fenberen.culturalexpo.View.StatusView;

public abstract class StatusObserver<T> implements Observer<T> {

    private StatusView statusView;

    public StatusObserver(StatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public void onChanged(@Nullable T t) {
        if (statusView != null) {
            statusView.showStatusFor(t);
        }
    }

}
