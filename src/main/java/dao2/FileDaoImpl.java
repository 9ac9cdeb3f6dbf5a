/*
 * Maps File objects to rows of the File table and back through a Room database handle. The
 * constructor builds three statement adapters whose SQL text and bind index order must stay in
 * step. insert and delete hand an object to one of them, while deleteByIds assembles its own IN
 * statement sized to the list. findFiles runs a one-argument album query and turns each cursor row
 * into a File through readFile. insert, delete, deleteByIds and findFiles each begin with Room's
 * check against blocking calls made inside a suspending transaction.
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

import com.yq.privacyapp.room.entity.File;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the File table on top of a RoomDatabase. Each write runs between __db.beginTransaction() and the
 * __db.endTransaction() in finally, and __db.setTransactionSuccessful() is reached only if the statement returns without throwing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
  // Single database handle that every adapter, query and transaction in this class runs against.
  public final RoomDatabase __db;

  // Holds the INSERT statement that insert(File) runs through.
  public final EntityInsertionAdapter<File> __insertionAdapterOfFile;

  // Deletes by id alone and is the path delete(File) takes.
  public final EntityDeletionOrUpdateAdapter<File> __deletionAdapterOfFile;

  // Holds the UPDATE statement that rewrites all columns of the row matched by the object's id.
  public final EntityDeletionOrUpdateAdapter<File> __updateAdapterOfFile;

  public FileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFile = new EntityInsertionAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object whose id is still 0 does not
        // insert the literal key 0. OR ABORT makes a constraint conflict abort the statement and
        // throw.
        return "INSERT OR ABORT INTO `File` (`id`,`title`,`originalPath`,`newPath`,`photoAlbum`,`createTime`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, File value) {
        // Bind indexes follow the column order in createQuery(). Reordering either one shifts values into
        // the wrong columns.
        statement.bindLong(1, value.id);
        // Each nullable text field binds SQL NULL instead of passing null to bindString, while
        // createTime and fileSize go through bindLong with no null check.
        if (value.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.title);
        }
        if (value.originalPath == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.originalPath);
        }
        if (value.newPath == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.newPath);
        }
        if (value.photoAlbum == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.photoAlbum);
        }
        statement.bindLong(6, value.createTime);
        statement.bindLong(7, value.fileSize);
      }
    };
    this.__deletionAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so any File carrying the right id removes the row whatever its
        // other fields hold.
        return "DELETE FROM `File` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, File value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // id appears twice, in SET at index 1 and in WHERE at index 8, and both receive value.id.
        // The row is therefore found by its id, and its key is rewritten to the same value.
        return "UPDATE OR ABORT `File` SET `id` = ?,`title` = ?,`originalPath` = ?,`newPath` = ?,`photoAlbum` = ?,`createTime` = ?,`fileSize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, File value) {
        statement.bindLong(1, value.id);
        if (value.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.title);
        }
        if (value.originalPath == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.originalPath);
        }
        if (value.newPath == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.newPath);
        }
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
  public void insert(File file) {
    // This is Room's guard, placed before beginTransaction so that a call from inside a suspending
    // transaction fails before anything is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for instance on a conflict under OR ABORT, endTransaction runs
      // without the success mark and rolls the insert back.
      __insertionAdapterOfFile.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // Builds "delete from file where id in (...)" with one placeholder per entry: ids [4, 9] gives
    // "in (?,?)" with 4 bound at index 1 and 9 at index 2. The lowercase name reaches the `File`
    // table because SQLite table names are case-insensitive.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from file where id in (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    String _sql = _stringBuilder.toString();
    // The SQL varies with the list length, so this statement is compiled on every call rather than
    // kept in an adapter.
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null entry binds NULL, which no id equals under SQL comparison. It deletes nothing,
      // while the other entries still delete their rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so ids with no row are skipped without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(File file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. Its affected-row count is discarded, so a File
      // whose id matches no row leaves the table unchanged without error.
      __deletionAdapterOfFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<File> findFiles(String photoAlbum) {
    final String _sql = "SELECT * FROM file where photoAlbum=?";
    // acquire hands out a pooled query with one argument slot; it goes back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null photoAlbum binds NULL, and photoAlbum = NULL is never true in SQL, so that call
    // returns an empty list, not the rows lacking an album.
    if (photoAlbum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, photoAlbum);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor and null supplies no cancellation signal, so the
    // live cursor is read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count; with no matching rows the loop never runs and an
      // empty list comes back.
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item = readFile(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs once per row, so the column lookups repeat for every row. getColumnIndex gives -1 for a
  // column the cursor lacks, and the matching field then keeps whatever new File() set. This lets
  // the method read rows from any column subset of the table.
  public File readFile(Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
    final int _cursorIndexOfOriginalPath = _cursor.getColumnIndex("originalPath");
    final int _cursorIndexOfNewPath = _cursor.getColumnIndex("newPath");
    final int _cursorIndexOfPhotoAlbum = _cursor.getColumnIndex("photoAlbum");
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndex("createTime");
    final int _cursorIndexOfFileSize = _cursor.getColumnIndex("fileSize");
    final File _item = new File();
    if (_cursorIndexOfId != -1) {
      _item.id = _cursor.getLong(_cursorIndexOfId);
    }
    if (_cursorIndexOfTitle != -1) {
      _item.title = _cursor.getString(_cursorIndexOfTitle);
    }
    if (_cursorIndexOfOriginalPath != -1) {
      _item.originalPath = _cursor.getString(_cursorIndexOfOriginalPath);
    }
    if (_cursorIndexOfNewPath != -1) {
      _item.newPath = _cursor.getString(_cursorIndexOfNewPath);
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
