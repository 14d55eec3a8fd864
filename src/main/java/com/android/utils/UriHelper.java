/*
 * Resolves an image Uri to a path in three steps. file: Uris give their path directly, and
 * content: Uris are looked up in the media store's DATA column. When that yields nothing readable,
 * the content is copied into the app's cache dir. Any other scheme returns null. Lookup errors are
 * logged and only lead to the copy step, so getPath returns a readable path, a fresh cache copy or
 * null.
 */
package com.android.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image's Uri into a file path.
 */
public class UriHelper {

    /**
     * file: Uris give their path; content: Uris the media store's file path when it can be read,
     * else a copy of the content in the cache dir. null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Schemes such as http are not handled at all.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String path = null;
        try {
            if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
                // Document ids have the form type:rest, for example "primary:DCIM/a.jpg" or
                // "image:42".
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        // Only the primary volume maps to a path; other volumes leave path null
                        // and end in the copy.
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // The media-store table is chosen from the id's type; anything but video,
                    // audio included, is looked up as an image.
                    if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    // Long.parseLong throws on a non-numeric id, and the catch below turns that
                    // into the copy step.
                    path = getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
                }
            } else {
                path = getDataColumn(context, uri);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        // A DATA path that exists but cannot be read is not returned; the content is copied
        // instead.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            // Only the first row counts; an empty cursor or a missing DATA column gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        } finally {
            if (cursor != null) {
                // Closing in finally frees the cursor on every exit, including the early return.
                cursor.close();
            }
        }
        return null;
    }

    /** Copies the content into the cache dir, for providers that give no readable file. */
    private static String copyToCache(Context context, Uri uri) {
        // A timestamped name keeps separate picks apart; the file is always named .jpg whatever
        // the content type.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A provider may return null from openInputStream, and that case also gives null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Debug.PrintException(e);
            // A failed copy removes the partial file so no broken image is left in the cache.
            file.delete();
            return null;
        }
    }
}
