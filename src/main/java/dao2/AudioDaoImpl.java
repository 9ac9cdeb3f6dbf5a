/*
 * Stores, deletes and lists Audio rows in a RoomDatabase, binding each Audio field as an SQL
 * parameter and mapping result rows back to Audio objects. Each write runs inside its own
 * transaction on the shared database. Single-row insert and delete go through adapters built once
 * in the constructor, while deleteByIds compiles a new statement sized to its id list. Both list
 * queries hand a pooled statement to queryAudios, which walks the cursor through readAudio and
 * then releases the statement. Rows are identified by the id column.
 */
package dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yq.privacyapp.room.entity.Audio;

import java.util.ArrayList;
import java.util.List;

public final class AudioDaoImpl implements AudioDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Audio> __insertionAdapterOfAudio;

  public final EntityDeletionOrUpdateAdapter<Audio> __deletionAdapterOfAudio;

  public final EntityDeletionOrUpdateAdapter<Audio> __updateAdapterOfAudio;

  public AudioDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns a bound id of 0 into NULL, so an Audio whose id was left at 0 does not
    // insert the literal 0. If id is the table's integer primary key, SQLite then assigns a fresh
    // rowid.
    this.__insertionAdapterOfAudio = new EntityInsertionAdapter<Audio>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Audio` (`id`,`title`,`originalPath`,`newPath`,`photoAlbum`,`createTime`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Audio value) {
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.originalPath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.originalPath);
        }
        if (value.newPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.newPath);
        }
        if (value.photoAlbum == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.photoAlbum);
        }
        stmt.bindLong(6, value.createTime);
        stmt.bindLong(7, value.fileSize);
      }
    };
    // Deletes only by id; every other field of the passed Audio is ignored.
    this.__deletionAdapterOfAudio = new EntityDeletionOrUpdateAdapter<Audio>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Audio` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Audio value) {
        stmt.bindLong(1, value.id);
      }
    };
    // id fills both the SET list and the WHERE clause. The row therefore keeps its id while every
    // other column is overwritten from the Audio. If no row has that id, zero rows change.
    this.__updateAdapterOfAudio = new EntityDeletionOrUpdateAdapter<Audio>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Audio` SET `id` = ?,`title` = ?,`originalPath` = ?,`newPath` = ?,`photoAlbum` = ?,`createTime` = ?,`fileSize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Audio value) {
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.originalPath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.originalPath);
        }
        if (value.newPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.newPath);
        }
        if (value.photoAlbum == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.photoAlbum);
        }
        stmt.bindLong(6, value.createTime);
        stmt.bindLong(7, value.fileSize);
        stmt.bindLong(8, value.id);
      }
    };
  }

  @Override
  public void insert(Audio photo) {
    // The insert is committed only if the adapter returns normally. A constraint abort throws
    // before setTransactionSuccessful, and endTransaction in finally then rolls it back.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfAudio.insert(photo);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(List<Long> ids) {
    this.__db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per id, so the SQL text changes with the list size and is
    // compiled fresh on each call. For ids [3, 7] the text is "delete from audio where id in
    // (?,?)", with 3 bound at index 1 and 7 at index 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from audio where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL, which never equals any id in SQL, so that entry deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction starts, and only the execution is wrapped. The count
    // of affected rows is discarded.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Audio> getAudiosByAlbum(String album) {
    // A null album binds NULL, and photoAlbum = NULL is never true, so a null argument returns an
    // empty list rather than the rows that have no album.
    final String _sql = "SELECT * FROM audio where photoAlbum=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (album == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, album);
    }
    return queryAudios(_statement);
  }

  @Override
  public List<Audio> getAll() {
    // The query has no placeholders, hence an argument count of 0.
    return queryAudios(RoomSQLiteQuery.acquire("SELECT * FROM audio", 0));
  }

  /**
   * Takes ownership of the statement and releases it in finally after the cursor closes, so a
   * caller must not use it again. Returns an empty list when nothing matches.
   */
  public final List<Audio> queryAudios(RoomSQLiteQuery _statement) {
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final List<Audio> _result = new ArrayList<Audio>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Audio _item_1 = readAudio(_cursor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Audio photo) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Same commit-or-rollback pattern as insert. A missing id removes zero rows without error.
      this.__deletionAdapterOfAudio.handle(photo);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Builds one Audio from the cursor's current row. Each column is found by name. A column the
   * cursor lacks gives -1 and leaves that field at a new Audio's value, so the same mapper works
   * for a query that selects only some of the audio columns.
   */
  public final Audio readAudio(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfOriginalPath = cursor.getColumnIndex("originalPath");
    final int _cursorIndexOfNewPath = cursor.getColumnIndex("newPath");
    final int _cursorIndexOfPhotoAlbum = cursor.getColumnIndex("photoAlbum");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final int _cursorIndexOfFileSize = cursor.getColumnIndex("fileSize");
    final Audio _item;
    _item = new Audio();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.id = _tmpId;
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _item.title = _tmpTitle;
    }
    if (_cursorIndexOfOriginalPath != -1) {
      final String _tmpOriginalPath;
      _tmpOriginalPath = cursor.getString(_cursorIndexOfOriginalPath);
      _item.originalPath = _tmpOriginalPath;
    }
    if (_cursorIndexOfNewPath != -1) {
      final String _tmpNewPath;
      _tmpNewPath = cursor.getString(_cursorIndexOfNewPath);
      _item.newPath = _tmpNewPath;
    }
    if (_cursorIndexOfPhotoAlbum != -1) {
      final String _tmpPhotoAlbum;
      _tmpPhotoAlbum = cursor.getString(_cursorIndexOfPhotoAlbum);
      _item.photoAlbum = _tmpPhotoAlbum;
    }
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _item.createTime = _tmpCreateTime;
    }
    if (_cursorIndexOfFileSize != -1) {
      final long _tmpFileSize;
      _tmpFileSize = cursor.getLong(_cursorIndexOfFileSize);
      _item.fileSize = _tmpFileSize;
    }
    return _item;
  }
}
