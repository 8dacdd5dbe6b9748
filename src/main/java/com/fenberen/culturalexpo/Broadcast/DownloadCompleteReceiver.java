/*
 * Reacts to a DownloadManager completion broadcast by checking that the finished download's id
 * matches the "downloadId" stored in UpdatePreferences, then sending the file saved under
 * "localFile" to the system package installer. Whatever starts the download must write both
 * preferences before the broadcast arrives. If the file is missing, the download record is removed
 * instead.
 */
package com.fenberen.culturalexpo.Broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.fenberen.culturalexpo.Base.BaseApplication;

import java.io.File;

/**
 * 下载完成时，打开文件
 */

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        long myDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        // A broadcast without the id extra yields -1 and stops here.
        if (myDownloadId < 0) {
            return;
        }

        SharedPreferences mSharedPreferences = context.getSharedPreferences("UpdatePreferences",
                Context.MODE_PRIVATE);

        long downloadId = mSharedPreferences.getLong("downloadId", -1);

        // Check if the downloadId exists in the preferences
        // If it does then we have a reference to the downloadId
        if (downloadId != myDownloadId) {
            return;
        }

        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        DownloadManager dm = (DownloadManager) BaseApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(query);
        if (c != null && c.moveToFirst()) {
            String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String localFileStr = mSharedPreferences.getString("localFile", "");

            File localFile = new File(localFileStr);
            if (!localFile.exists()) {
                dm.remove(myDownloadId);
            } else {
                // Makes the file readable by all users so the installer can open it through the
                // file URI used below Android N.
                localFile.setReadable(true, false);
                Intent localIntent = new Intent();
                // Needed because the activity is started from a receiver's context rather than
                // from an activity.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    localIntent.setAction(Intent.ACTION_INSTALL_PACKAGE); // 设置安装应用的action
                    // From Android N, file URIs passed to other apps can throw, so a FileProvider
                    // content URI with a read grant is used instead; this authority must match the
                    // app's declared provider.
                    Uri contentUri = FileProvider.getUriForFile(context, "com.fenberen.culturalexpo.fileProvider", localFile);
                    localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    localIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setDataAndType(Uri.fromFile(localFile), "application/vnd.android.package-archive");
                }
                // 提示用户安装
                context.startActivity(localIntent);
            }
        }
        if (c != null) c.close();
    }
}
