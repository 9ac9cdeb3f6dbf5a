/*
 * Resolves a file system path from a file or content Uri. getPath returns file paths directly and,
 * for document URIs from the external storage, downloads and media providers, builds a content
 * query that getDataColumn runs for the _data column; getDataFromResolver does the same
 * single-column lookup for any Uri. Branches that cannot resolve a path return null.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class FilePathUtils {
    /**
     * Returns the _data value of the first row matching the selection str with arguments strArr,
     * or null when the query gives no cursor or no rows. The cursor is closed on every path;
     * exceptions, including a missing _data column, are rethrown after closing.
     */
    public static String getDataColumn(Context context, Uri uri, String str, String[] strArr) {
        Cursor cursor = null;
        String[] strArr2 = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
            String string = cursor.getString(cursor.getColumnIndexOrThrow(strArr2[0]));
            if (cursor != null) {
                cursor.close();
            }
            return string;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public static String getPath(Context context, Uri uri) {
        String str = "file";
        // File URIs already hold the path.
        if (str.equals(uri.getScheme())) {
            return uri.getPath();
        }
        str = "content";
        // Content URIs that are not document URIs, and any other scheme, fall through to null.
        if (str.equals(uri.getScheme()) && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // Limit -1 keeps trailing empty parts. Example: id primary:Music/a.mp3 splits into
                // primary and Music/a.mp3, giving the external storage directory plus
                // /Music/a.mp3; ids on other volumes return null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":", -1);
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if (isDownloadsDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // The document id is parsed as a numeric row id. A non-numeric id returns
                // null.
                long rowId;
                try {
                    rowId = Long.parseLong(documentId);
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), rowId), null, null);
            } else if (isMediaDocument(uri)) {
                Uri contentUri;
                // Example: audio:42 selects the audio content URI and queries _id=? with 42; an
                // unrecognized type queries the document Uri itself with no selection.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                str = split2[0];
                if ("image".equals(str)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(str)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(str)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = "document".equals(str) ? MediaStore.Files.getContentUri("external") : null;
                }
                return contentUri == null ? getDataColumn(context, uri, null, null) : getDataColumn(context, contentUri, "_id=?", new String[]{split2[1]});
            }
        }
        return null;
    }

    /**
     * Reads MediaStore.Images.Media.DATA, the _data column, from the first row. Unlike
     * getDataColumn, it returns null instead of throwing when that column is absent, and closes
     * the cursor before each return after the query.
     */
    public static String getDataFromResolver(Uri uri, ContentResolver resolver) {
        String source = null;
        String filePathColumn[] = {MediaStore.Images.Media.DATA};
        Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        if (columnIndex == -1) {
            cursor.close();
            return null;
        }
        source = cursor.getString(columnIndex);
        cursor.close();
        return source;
    }

    /**
     * These authority checks decide how getPath parses the document id.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
