/*
 * Gives an activity a requester that finds or attaches the PermissionFragment tagged
 * "RequestFragment" and forwards permission checks and requests to it. All requesters on one
 * activity share that fragment and so share its pending-request maps.
 */
package com.fenberen.culturalexpo.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.Bean.PermissionsResultInfo;

/**
 * 在activity中，请求权限方法
 */
public class PermissionRequester {
    private PermissionFragment fragment;

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester(Activity activity) {
        fragment = findOrAddFragment(activity);
    }

    private PermissionFragment findOrAddFragment(Activity activity) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("RequestFragment");
        // A fragment with that tag but of another type is not reused; a new one is added under the
        // same tag.
        if (null == fragment || !(fragment instanceof PermissionFragment)) {
            fragment = new PermissionFragment();

            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction()
                    .add(fragment, "RequestFragment")
                    .commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return (PermissionFragment) fragment;
    }

    public boolean checkPermissions(@NonNull String[] permissions) {
        return this.fragment.hasPermissions(permissions);
    }

    /**
     * The Observable emits one PermissionsResultInfo and completes; if every permission is already
     * held, it does so without showing a dialog.
     */
    public io.reactivex.Observable<PermissionsResultInfo> requestPermissions(@NonNull String[] permissions, RequestCode requestCode){
        return this.fragment.requestPermissionsForResult(permissions, requestCode);
    }


    /**
     * Callback form matching the permission listener map that PermissionFragment keeps.
     */
    public interface PermissionCallback {
        void onPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public interface ActivityResultCallback {
        void onResult(final int requestCode, int resultCode, Intent data);
    }
}
