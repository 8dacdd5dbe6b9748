/*
 * Opens the gallery picker, the camera and the system crop activity, each through
 * startActivityForResult, so results return to the given activity under RequestCode ordinals. On
 * Android N and later, the camera and the path-based crop build content URIs through the app's
 * FileProvider; earlier releases get file URIs. The crop builders write to a fixed cropOut.png in
 * the external cache and publish its URI in the static cropOutputUri, which the caller reads once
 * the crop result arrives.
 */
package com.fenberen.culturalexpo.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.fenberen.culturalexpo.Base.RequestCode;

import java.io.File;

public class ImagePicker {

    /**
     * Shared by every crop request, and each buildCropIntent call overwrites it, so only the most
     * recent crop's output can be found.
     */
    public static Uri cropOutputUri;
    /**
     * 打开相册选择图片
     *
     * @param activity
     */
    public static void openGallery(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The ordinal is the request code, so onActivityResult must compare against
            // RequestCode.GALLERY.ordinal().
            activity.startActivityForResult(intent, RequestCode.GALLERY.ordinal());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 打开硬件拍照
     *
     * @param activity
     * @param filePath   照片存放路径
     */
    public static void openCamera(Activity activity,String filePath) {
        try {
            File outFile = new File(filePath);
            // Deleting first ensures the file found after the result is the new photo, not an old
            // one.
            if (outFile.exists()) {
                outFile.delete();
            }

            Uri inputUri;
            // From N on, handing a file URI to another app raises FileUriExposedException, so a
            // FileProvider URI is used. Its authority must match the provider declared for the
            // app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inputUri = FileProvider.getUriForFile(activity, "com.fenberen.culturalexpo.fileProvider", outFile);
            } else {
                inputUri = Uri.fromFile(outFile);
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full picture to the file instead of
            // returning a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, inputUri);
            activity.startActivityForResult(intent, RequestCode.CAMERA.ordinal());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The intent is returned even if a step throws, and in that case only the extras set before
     * the failure are present.
     */
    public static Intent buildCropIntent(Activity context, Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        try {
            File outFile = new File(context.getExternalCacheDir(), "cropOut.png");
            if (outFile.exists()) {
                outFile.delete();
            }

            cropOutputUri = Uri.fromFile(outFile);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The input URI may be a FileProvider content URI, so the crop app needs read and
                // write grants for it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            intent.putExtra("crop", true);
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            // return-data false asks the crop app to write into EXTRA_OUTPUT rather than return a
            // bitmap. For example, aspect 1:1 with outputX and outputY of 300 asks for a 300x300
            // PNG.
            intent.putExtra("return-data", false);

            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }

            if (cropOutputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            }

            intent.putExtra("noFaceDetection", true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return intent;
    }

    /**
     * Turns a local path into a URI the same way openCamera does, then delegates. If that
     * conversion throws, an empty Intent with no action is returned.
     */
    public static Intent buildCropIntent(Activity activity,String filePath,int aspectX, int aspectY, int outputX, int outputY){
        Intent intent = new Intent();
        try {
            File cropFile = new File(filePath);
            Uri cropUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cropUri = FileProvider.getUriForFile(activity, "com.fenberen.culturalexpo.fileProvider", cropFile);
            } else {
                cropUri = Uri.fromFile(cropFile);
            }
            intent = buildCropIntent(activity,cropUri, aspectX, aspectY, outputX, outputY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return intent;
    }

}
