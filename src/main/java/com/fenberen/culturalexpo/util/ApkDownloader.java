/*
 * Starts a system DownloadManager download of an update package into the public Downloads folder
 * and records it in the "UpdatePreferences" store. downloadApk first deletes any earlier file with
 * the same name and cancels any download whose id an earlier call saved. It then enqueues the new
 * request and saves its id, remote URI, local URI and path, so only one tracked download exists at
 * a time. The activity given to the constructor supplies the system services, resources and
 * preferences.
 */
package com.fenberen.culturalexpo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenberen.culturalexpo.R;

import java.io.File;

public class ApkDownloader {

    /**
     * 上下文
     */
    private Activity activity;


    /**
     * 构造apk下载器对象
     *
     * @param activity    上下文
     */
    public ApkDownloader(Activity activity) {
        this.activity = activity;
    }


    /**
     * 下载指定版本的安装包
     *
     * @param verName
     * @param serverUrl
     */
    public void downloadApk(String verName, String serverUrl) {

        // The same name is used again for the destination below, so for verName "2.1" both refer
        // to Downloads/leting2.1.apk. Deleting a leftover file first keeps that name free for the
        // new download.
        File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "leting" + verName + ".apk");
        if (destFile.exists()) {
            destFile.delete();
        }

        DownloadManager downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
        SharedPreferences prefs = activity.getSharedPreferences("UpdatePreferences", Context.MODE_PRIVATE);
        // -1 is the default when nothing was saved, so the id > 0 test only cancels a download
        // recorded by an earlier call.
        long id = prefs.getLong("downloadId", -1);
        if (id > 0) {
            downloadManager.remove(id);
        }

        Uri uri = Uri.parse(serverUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setMimeType("application/vnd.android.package-archive");

        request.setTitle(activity.getResources().getString(R.string.app_name));
        request.setDescription(verName);
        request.setVisibleInDownloadsUi(true);

        // Honeycomb and later take the notification visibility setting, which keeps the
        // notification after completion; older releases only know setShowRunningNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        else {
            request.setShowRunningNotification(true);
        }

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "leting" + verName + ".apk");
        // enqueue returns at once with the new id, and the transfer itself runs in the system
        // service.
        long downloadId = downloadManager.enqueue(request);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("downloadId", downloadId);
        editor.putString("uri", uri.toString());
        editor.putString("localUri", Uri.fromFile(destFile).toString());
        editor.putString("localFile", destFile.getPath());
        // apply writes to disk asynchronously, but readers of the same preferences see the new
        // values immediately.
        editor.apply();
    }

    /**
     * Logs each received message's what value, posting the log call to the activity's UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("apk_progress", "" + msg.what);
                }
            });

        }
    };
}
