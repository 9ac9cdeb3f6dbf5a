/*
 * Stores and reads Video rows through a Room database. The constructor builds insert, delete and
 * update adapters whose SQL text and bind order must agree. insert and delete pass a Video to one
 * of them inside a transaction that commits only if the statement returns. getByPhotoAlbum runs a
 * one-argument query and converts each row through readVideo. Every interface method opens with
 * Room's check against blocking calls inside a suspending transaction.
 */
package dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yq.privacyapp.room.entity.Video;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDaoImpl implements VideoDao {
  // Database handle shared by all adapters, queries and transactions in this class.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  public final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  public final EntityDeletionOrUpdateAdapter<Video> __updateAdapterOfVideo;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than the key 0, and OR ABORT throws on a
        // constraint conflict.
        return "INSERT OR ABORT INTO `Video` (`id`,`newPath`,`originalPath`,`mimeType`,`photoAlbum`,`createTime`,`fileSize`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Video value) {
        statement.bindLong(1, value.id);
        if (value.newPath == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.newPath);
        }
        if (value.originalPath == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.originalPath);
        }
        // mimeType is bound with bindLong as a number, and readVideo reads it back with getInt.
        statement.bindLong(4, value.mimeType);
        if (value.photoAlbum == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.photoAlbum);
        }
        statement.bindLong(6, value.createTime);
        statement.bindLong(7, value.fileSize);
        // title comes last here, at index 8 in both the insert and the update statement, and binds
        // SQL NULL when null.
        if (value.title == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.title);
        }
      }
    };
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Deletes on id alone, whatever the Video's other fields hold.
        return "DELETE FROM `Video` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Video value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: eight SET columns, then WHERE id at index 9. That id is bound to the
        // same value as index 1, so the row is located by its id.
        return "UPDATE OR ABORT `Video` SET `id` = ?,`newPath` = ?,`originalPath` = ?,`mimeType` = ?,`photoAlbum` = ?,`createTime` = ?,`fileSize` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Video value) {
        statement.bindLong(1, value.id);
        if (value.newPath == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.newPath);
        }
        if (value.originalPath == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.originalPath);
        }
        statement.bindLong(4, value.mimeType);
        if (value.photoAlbum == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.photoAlbum);
        }
        statement.bindLong(6, value.createTime);
        statement.bindLong(7, value.fileSize);
        if (value.title == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.title);
        }
        statement.bindLong(9, value.id);
      }
    };
  }

  @Override
  public void insert(Video video) {
    // Runs before beginTransaction, so a call from a suspending transaction throws before a
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throwing insert never reaches setTransactionSuccessful, so endTransaction rolls it back.
      __insertionAdapterOfVideo.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Video video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the Video's id and discards the affected count, so a Video with
      // no matching row leaves the table unchanged.
      __deletionAdapterOfVideo.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Video> getByPhotoAlbum(String photoAlbum) {
    final String _sql = "SELECT * FROM Video where photoAlbum=?";
    // Pooled query with one argument slot, handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null photoAlbum binds NULL, and photoAlbum = NULL is never true in SQL, so that call
    // returns an empty list.
    if (photoAlbum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, photoAlbum);
    }
    __db.assertNotSuspendingTransaction();
    // Reads the live cursor directly, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count; no matches give an empty list.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item = readVideo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even when readVideo throws, with the cursor closed before the query is
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  // Called per row, so the column lookups repeat each time. A column the cursor lacks gives -1,
  // and its field keeps the default from new Video(). id and mimeType are read with getInt,
  // createTime and fileSize with getLong.
  public Video readVideo(Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfNewPath = _cursor.getColumnIndex("newPath");
    final int _cursorIndexOfOriginalPath = _cursor.getColumnIndex("originalPath");
    final int _cursorIndexOfMimeType = _cursor.getColumnIndex("mimeType");
    final int _cursorIndexOfPhotoAlbum = _cursor.getColumnIndex("photoAlbum");
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndex("createTime");
    final int _cursorIndexOfFileSize = _cursor.getColumnIndex("fileSize");
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
    final Video _item = new Video();
    if (_cursorIndexOfId != -1) {
      _item.id = _cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfNewPath != -1) {
      _item.newPath = _cursor.getString(_cursorIndexOfNewPath);
    }
    if (_cursorIndexOfOriginalPath != -1) {
      _item.originalPath = _cursor.getString(_cursorIndexOfOriginalPath);
    }
    if (_cursorIndexOfMimeType != -1) {
      _item.mimeType = _cursor.getInt(_cursorIndexOfMimeType);
    }
    if (_cursorIndexOfPhotoAlbum != -1) {
      _item.photoAlbum = _cursor.getString(_cursorIndexOfPhotoAlbum);
    }
    if (_cursorIndexOfCreateTime != -1) {
      _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
    }
    if (_cursorIndexOfFileSize != -1) {
      _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
    }
    if (_cursorIndexOfTitle != -1) {
      _item.title = _cursor.getString(_cursorIndexOfTitle);
    }
    return _item;
  }
}
