/*
 * Sends user feedback to the server through BaseViewModel's subscribeDataWithFlag and keeps no
 * state of its own.
 */
package com.fenberen.culturalexpo.ViewModel;

import android.content.Context;

import com.fenberen.culturalexpo.Base.BaseViewModel;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.callback2.ResultCallback;

import javax.inject.Inject;

public class SettingViewModel extends BaseViewModel {

    @Inject
    public SettingViewModel() {
    }

    /**
     * Forwards uuid, type and content unchanged and leaves response handling to
     * subscribeDataWithFlag with callback.
     */
    public void submitFeedback(Context context, String uuid, int type, String content, ResultCallback<Object> callback) {
        // The two flags are passed as true then false; what they control is decided by
        // subscribeDataWithFlag.
        subscribeDataWithFlag(context,
                ApiClient.getService().submitFeedback(uuid,type,content),
                true,
                false,
                callback);
    }
}
