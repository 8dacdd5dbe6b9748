/*
 * Turns a picked image Uri into a file path in stages. getImageAbsolutePath handles document Uris
 * from the external storage and media providers, then falls back to getRealFilePath, which queries
 * the content resolver for content Uris and otherwise takes the Uri's path part. Both lookups go
 * through query, which reads the DATA column of the first matching row and turns every failure
 * into null.
 */
package com.fenberen.culturalexpo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind an image Uri picked from the gallery, or null when there is none.
 */
public class UriToPathUtil {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri != null && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:rest; only the second piece is used, and an id with
            // no colon skips both branches.
            String[] id = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && id.length > 1) {
                // The path is built under the external storage directory from the second piece
                // alone.
                return Environment.getExternalStorageDirectory() + "/" + id[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && id.length > 1) {
                // Looks up the media image row whose _ID is the second piece of the document id.
                return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{id[1]});
            }
        }
        // Reached by null Uris, non-document Uris, other authorities and ids without a colon.
        return getRealFilePath(context, uri);
    }

    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return query(context, uri, null, null);
        }
        // For a file Uri the path part is the file path; other schemes return whatever path they
        // carry.
        return uri.getPath();
    }

    private static String query(Context context, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor and skips close when the resolver returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null)) {
            // No matching row gives null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
