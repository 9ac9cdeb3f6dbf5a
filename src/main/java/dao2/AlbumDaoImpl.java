/*
 * Stores and reads Album rows through a RoomDatabase, binding each Album field as an SQL parameter
 * and turning each result row back into an Album. The constructor builds three statement adapters
 * once. insert, delete and update each run one of those adapters inside a transaction of their
 * own. getAlbumsByMimeType runs a pooled query and passes every cursor row to readAlbum. Rows are
 * identified by name, because delete and update both match on the name column.
 */
package dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yq.privacyapp.room.entity.Album;

import java.util.ArrayList;
import java.util.List;

public final class AlbumDaoImpl implements AlbumDao {
  /**
   * All adapters and queries share this database, and each of the three writes below opens and
   * closes its own transaction on it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Album> __insertionAdapterOfAlbum;

  public final EntityDeletionOrUpdateAdapter<Album> __deletionAdapterOfAlbum;

  public final EntityDeletionOrUpdateAdapter<Album> __updateAdapterOfAlbum;

  public AlbumDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order in bind must match the placeholders: 1 name, 2 nameBackup, 3 mimeType, 4 num, 5
    // coverImg, 6 createTime. OR ABORT stops the statement on a constraint conflict.
    this.__insertionAdapterOfAlbum = new EntityInsertionAdapter<Album>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Album` (`name`,`nameBackup`,`mimeType`,`num`,`coverImg`,`createTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Album value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.nameBackup == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nameBackup);
        }
        stmt.bindLong(3, value.mimeType);
        stmt.bindLong(4, value.num);
        if (value.coverImg == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.coverImg);
        }
        stmt.bindLong(6, value.createTime);
      }
    };
    // Deletes by name only. An Album whose name is null binds NULL, and since name = NULL is never
    // true in SQL, no row is removed.
    this.__deletionAdapterOfAlbum = new EntityDeletionOrUpdateAdapter<Album>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Album` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Album value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
      }
    };
    // Name is bound both as the new value and as the WHERE key. This update therefore rewrites the
    // other columns of the row with that name but can never rename it. If no row matches, zero
    // rows change and no error is raised.
    this.__updateAdapterOfAlbum = new EntityDeletionOrUpdateAdapter<Album>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Album` SET `name` = ?,`nameBackup` = ?,`mimeType` = ?,`num` = ?,`coverImg` = ?,`createTime` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Album value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.nameBackup == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nameBackup);
        }
        stmt.bindLong(3, value.mimeType);
        stmt.bindLong(4, value.num);
        if (value.coverImg == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.coverImg);
        }
        stmt.bindLong(6, value.createTime);
        if (value.name == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.name);
        }
      }
    };
  }

  @Override
  public void insert(Album album) {
    // Rejects a call made inside a suspending transaction, then wraps the insert. If the adapter
    // throws, setTransactionSuccessful is skipped and endTransaction in the finally block rolls
    // the write back.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfAlbum.insert(album);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(Album album) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so deleting an album
      // that is not stored completes silently.
      this.__deletionAdapterOfAlbum.handle(album);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(Album album) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Same pattern as insert: the update is committed only if handle returns without throwing.
      this.__updateAdapterOfAlbum.handle(album);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<Album> getAlbumsByMimeType(int mimeType) {
    // The single placeholder is filled from mimeType. acquire takes a statement from Room's shared
    // pool, so it must be released once the cursor is done, which the finally block does after
    // closing the cursor.
    final String _sql = "SELECT * FROM album where mimeType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mimeType);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // getCount presizes the list. When no rows match, the result is an empty list, never null.
      final List<Album> _result = new ArrayList<Album>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Album _item = readAlbum(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps the cursor's current row to a new Album without moving the cursor. Column positions are
   * looked up by name, and a column missing from the cursor yields -1, so that field keeps the
   * value a fresh Album has. For example, a cursor selecting only name and num fills those two
   * fields and leaves the rest unset.
   */
  public final Album readAlbum(Cursor cursor) {
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfNameBackup = cursor.getColumnIndex("nameBackup");
    final int _cursorIndexOfMimeType = cursor.getColumnIndex("mimeType");
    final int _cursorIndexOfNum = cursor.getColumnIndex("num");
    final int _cursorIndexOfCoverImg = cursor.getColumnIndex("coverImg");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final Album _item;
    _item = new Album();
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _item.name = _tmpName;
    }
    if (_cursorIndexOfNameBackup != -1) {
      final String _tmpNameBackup;
      _tmpNameBackup = cursor.getString(_cursorIndexOfNameBackup);
      _item.nameBackup = _tmpNameBackup;
    }
    if (_cursorIndexOfMimeType != -1) {
      final int _tmpMimeType;
      _tmpMimeType = cursor.getInt(_cursorIndexOfMimeType);
      _item.mimeType = _tmpMimeType;
    }
    if (_cursorIndexOfNum != -1) {
      final int _tmpNum;
      _tmpNum = cursor.getInt(_cursorIndexOfNum);
      _item.num = _tmpNum;
    }
    if (_cursorIndexOfCoverImg != -1) {
      final String _tmpCoverImg;
      _tmpCoverImg = cursor.getString(_cursorIndexOfCoverImg);
      _item.coverImg = _tmpCoverImg;
    }
    if (_cursorIndexOfCreateTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
      _item.createTime = _tmpCreateTime;
    }
    return _item;
  }
}
