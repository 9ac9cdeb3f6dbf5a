/*
 * Stores and reads Pic rows through a Room database. The constructor builds insert, delete and
 * update adapters whose SQL text and bind order must agree. insert and delete hand a Pic to one of
 * them inside a transaction, while deleteByIds compiles its own IN statement sized to the id list.
 * getByPhotoAlbum runs a one-argument query and converts each row with readPic. Each interface
 * method starts with Room's check against blocking calls inside a suspending transaction, and each
 * write commits only if its statement returns without throwing.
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

import com.yq.privacyapp.room.entity.Pic;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PicDaoImpl implements PicDao {
  // Database handle that all adapters, queries and transactions in this class use.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Pic> __insertionAdapterOfPic;

  public final EntityDeletionOrUpdateAdapter<Pic> __deletionAdapterOfPic;

  public final EntityDeletionOrUpdateAdapter<Pic> __updateAdapterOfPic;

  public PicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPic = new EntityInsertionAdapter<Pic>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL instead of the key 0. OR ABORT makes a constraint
        // conflict throw, which ends the surrounding transaction without committing.
        return "INSERT OR ABORT INTO `Pic` (`id`,`newPath`,`originalPath`,`mimeType`,`photoAlbum`,`createTime`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Pic value) {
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
        // mimeType is bound with bindLong, so it is stored as a number and read back with getInt
        // in readPic.
        statement.bindLong(4, value.mimeType);
        if (value.photoAlbum == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.photoAlbum);
        }
        statement.bindLong(6, value.createTime);
        statement.bindLong(7, value.fileSize);
      }
    };
    this.__deletionAdapterOfPic = new EntityDeletionOrUpdateAdapter<Pic>(__db) {
      @Override
      public String createQuery() {
        // Deletes on id alone; the Pic's other fields play no part.
        return "DELETE FROM `Pic` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Pic value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPic = new EntityDeletionOrUpdateAdapter<Pic>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven SET columns, then WHERE id at index 8, bound to the same id as
        // index 1.
        return "UPDATE OR ABORT `Pic` SET `id` = ?,`newPath` = ?,`originalPath` = ?,`mimeType` = ?,`photoAlbum` = ?,`createTime` = ?,`fileSize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Pic value) {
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
        statement.bindLong(8, value.id);
      }
    };
  }

  @Override
  public void insert(Pic pic) {
    // Runs ahead of beginTransaction, so a call from a suspending transaction throws before a
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls it
      // back.
      __insertionAdapterOfPic.insert(pic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // Builds "delete from Pic where id in (...)" with one placeholder per entry: ids [1, 2, 3]
    // gives "in (?,?,?)" bound at indexes 1 to 3. The SQL depends on the list length, so it is
    // compiled on each call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from Pic where id in (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Each Integer is widened to long for bindLong. A null entry binds NULL, which matches no
        // row, while the rest still delete.
        _stmt.bindLong(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded, so ids without a row are skipped silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Pic> getByPhotoAlbum(String photoAlbum) {
    final String _sql = "SELECT * FROM Pic where photoAlbum=?";
    // Pooled query with one argument slot, returned to the pool by release in the finally block.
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
    // Reads the live cursor without copying it and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count; no matches leave it empty.
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pic _item = readPic(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing both happen even if readPic throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Pic pic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the Pic's id and drops the affected count, so a Pic with no
      // matching row leaves the table as it was.
      __deletionAdapterOfPic.handle(pic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Called per row, so column lookups repeat each time. A missing column gives -1, and the field
  // keeps its default from new Pic(). id and mimeType are read with getInt, createTime and
  // fileSize with getLong.
  public Pic readPic(Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfNewPath = _cursor.getColumnIndex("newPath");
    final int _cursorIndexOfOriginalPath = _cursor.getColumnIndex("originalPath");
    final int _cursorIndexOfMimeType = _cursor.getColumnIndex("mimeType");
    final int _cursorIndexOfPhotoAlbum = _cursor.getColumnIndex("photoAlbum");
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndex("createTime");
    final int _cursorIndexOfFileSize = _cursor.getColumnIndex("fileSize");
    final Pic _item = new Pic();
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
    return _item;
  }
}
