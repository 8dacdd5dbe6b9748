/*
 * Headless fragment that requests runtime permissions and turns the platform callbacks into RxJava
 * results. Each pending request is kept in a map keyed by the RequestCode ordinal. When
 * onRequestPermissionsResult or onActivityResult arrives, the matching entry is removed and
 * completed, so each entry fires once. AsyncSubject emits only its last value, and only on
 * completion, so a subscriber gets exactly one result even if it subscribes after the answer came.
 */
package com.fenberen.culturalexpo.util;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.Bean.ActivityResultInfo;
import com.fenberen.culturalexpo.Bean.PermissionsResultInfo;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class PermissionFragment extends Fragment {
    /**
     * All four maps are keyed by request code, and a later registration with the same code
     * replaces the earlier one.
     */
    private Map<Integer, AsyncSubject<ActivityResultInfo>> activityResultSubjects = new HashMap<>();
    private Map<Integer, PermissionRequester.ActivityResultCallback> activityResultListeners = new HashMap<>();
    private Map<Integer,  PermissionRequester.PermissionCallback> permissionListeners = new HashMap<>();
    private Map<Integer,  AsyncSubject<PermissionsResultInfo>> permissionResultSubjects = new HashMap<>();

    /**
     * Returns true for an empty array, and always true below Android M, where permissions are
     * granted at install time. Stops at the first permission that is not granted.
     */
    public boolean hasPermissions(@NonNull String[] permissions) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                // getActivity must be non-null, so the fragment has to be attached before this is
                // called.
                int status = ContextCompat.checkSelfPermission(this.getActivity(),permission);
                result = status == PackageManager.PERMISSION_GRANTED;
                if (!result)
                    return result;
            }
        }
        return result;
    }

    public Observable<PermissionsResultInfo> requestPermissionsForResult(@NonNull String[] permissions, RequestCode requestCode){
        AsyncSubject<PermissionsResultInfo> subject = AsyncSubject.create();

        boolean has = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            has = hasPermissions(permissions);
        }

        // The subject is stored and the system dialog shown only when something is missing, and
        // then the whole array is requested again, including permissions already granted.
        if (!has){
            permissionResultSubjects.put(requestCode.ordinal(),subject);
            requestPermissions(permissions,requestCode.ordinal());
        } else {
            // When all are granted, the result is built at once: two permissions give grantResults
            // {GRANTED, GRANTED}, and the subject completes before it is returned.
            int[] grantResults = new int[permissions.length];
            for (int i=0;i<permissions.length;i++){
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(new PermissionsResultInfo(requestCode.ordinal(),permissions,grantResults));
            subject.onComplete();
        }

        return subject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // remove, not get, so each code is answered once and completed subjects do not stay in the
        // map.
        AsyncSubject<ActivityResultInfo> subject = activityResultSubjects.remove(requestCode);
        if (null != subject){
            subject.onNext(new ActivityResultInfo(requestCode,resultCode,data));
            subject.onComplete();
        }

        // If a subject and a listener share a code, both are notified, the subject first.
        PermissionRequester.ActivityResultCallback listener = activityResultListeners.remove(requestCode);
        if (null != listener) {
            listener.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If the request was interrupted, grantResults may be empty, and it is passed on
        // unchanged.
        AsyncSubject<PermissionsResultInfo> subject = permissionResultSubjects.remove(requestCode);
        if (null != subject){
            subject.onNext(new PermissionsResultInfo(requestCode,permissions,grantResults));
            subject.onComplete();
        }

        PermissionRequester.PermissionCallback listener = permissionListeners.remove(requestCode);
        if (null != listener) {
            listener.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
