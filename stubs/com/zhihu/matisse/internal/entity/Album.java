package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Stand-in for the Matisse picker's album: a bucket of the device's media, read from a row of a
 * cursor over the media store.
 */
public class Album {

    public final String displayName;

    public Album(String displayName) {
        this.displayName = displayName;
    }

    public static Album valueOf(Cursor cursor) {
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)));
    }

    public String getDisplayName(Context context) {
        return displayName;
    }
}
