/*
 * Serves test media rows from two static lists of column-to-value maps, picked by whether the Uri
 * path contains "/audio/" or "/images/". Queries copy each stored row into a MatrixCursor, inserts
 * append to the list, and deletes drop rows by file path. The lists are static and shared across
 * tests, so callers clear them before each use.
 */
package vault;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media store as the tests fill it: rows of images and audio by column, each kind
 * answered to a query of its kind, and rows added and removed as a device does.
 */
public class MediaProvider extends ContentProvider {

    public static final List<Map<String, Object>> images = new ArrayList<>();
    public static final List<Map<String, Object>> audio = new ArrayList<>();

    /**
     * Takes alternating column names and values, so row(DATA, "/a.jpg") yields one entry; an odd
     * count of arguments fails on the last index.
     */
    public static Map<String, Object> row(Object... columnsAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return row;
    }

    /**
     * A path with neither segment gets a new empty list, so its query returns no rows and its
     * insert is lost.
     */
    static List<Map<String, Object>> kind(Uri uri) {
        String path = String.valueOf(uri.getPath());
        return path.contains("/audio/") ? audio : path.contains("/images/") ? images : new ArrayList<>();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : kind(uri)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column the row lacks comes back as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Map<String, Object> row = new HashMap<>();
        for (String column : values.keySet()) {
            row.put(column, values.get(column));
        }
        kind(uri).add(row);
        // The id is the list size after adding, so the third row gets 3; ids can repeat after a
        // delete.
        return ContentUris.withAppendedId(uri, kind(uri).size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = kind(uri).size();
        // The selection is ignored; only args[0] is matched, against the DATA column, and with no
        // args nothing is removed.
        kind(uri).removeIf(row -> args != null && args.length > 0 && args[0].equals(row.get(MediaStore.MediaColumns.DATA)));
        return before - kind(uri).size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
