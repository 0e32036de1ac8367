/*
 * Turns an image uri from a picker into a file-system path. getImagePath sorts the uri by kind:
 * document uris from three known system providers, plain content uris, and file uris. Except for
 * the external-storage and file cases, every resolved branch ends in getDataColumn, which asks the
 * content resolver for the MediaStore DATA column. Any case it cannot resolve yields null rather
 * than an exception.
 */
package com.alvolio.teacher.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Image file helpers.
 */
public class ImageUtils {

    /**
     * The file path of an image picked from the gallery (content://, document or file:// uri),
     * or null if it cannot be found.
     */
    public static String getImagePath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // DocumentsContract exists only from API 19, so older devices skip straight to the scheme
        // checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // A docId such as "primary:DCIM/a.jpg" becomes the external storage root plus
                // "/DCIM/a.jpg"; ids on other volumes fall through to null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Here the docId must be a plain number, which is appended to the public
                    // downloads uri; any other id ends in null through the catch.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                if (split.length > 1) {
                    // For "image:42" the part after the colon, 42, is matched against the images
                    // table's _ID; the prefix before the colon is not checked.
                    return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                }
            }
            return null;
        }
        // Non-document content uris are queried directly for their DATA column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the DATA column of the first matching row, or null when there is no row or the
     * provider has no such column; the finally block closes the cursor on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            // no data column for this uri
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
