/*
 * Reads and writes Note rows through a Room database, using three statement adapters built in the
 * constructor whose SQL text and bind order must match. insert and update each hand the Note to an
 * adapter inside a transaction that is marked successful only after the statement returns, so a
 * failing write is rolled back. getAll walks a cursor over the whole table and turns every row
 * into a Note via readNote. All three interface methods first run Room's check against blocking
 * calls made inside a suspending transaction.
 */
package dao2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yq.privacyapp.room.entity.Note;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
  // Database handle that every adapter, query and transaction here uses.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  public final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

  public final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;

  public NoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than as key 0, and OR ABORT turns a
        // constraint conflict into an exception. The backquotes let the column named desc, an SQL
        // keyword, appear as a plain name.
        return "INSERT OR ABORT INTO `Note` (`id`,`title`,`desc`,`originalPath`,`newPath`,`photoAlbum`,`createTime`,`fileSize`,`pics`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Note value) {
        // Bind indexes follow the column order in createQuery(). There are nine placeholders, with pics last
        // at index 9.
        statement.bindLong(1, value.id);
        if (value.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.title);
        }
        if (value.desc == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.desc);
        }
        if (value.originalPath == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.originalPath);
        }
        if (value.newPath == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.newPath);
        }
        if (value.photoAlbum == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.photoAlbum);
        }
        statement.bindLong(7, value.createTime);
        statement.bindLong(8, value.fileSize);
        // pics is bound as text; when it is null the slot gets SQL NULL.
        if (value.pics == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.pics);
        }
      }
    };
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; the other fields of the Note do not affect which row is removed.
        return "DELETE FROM `Note` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Note value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine SET columns, then the WHERE id at index 10. That id is bound to
        // the same value as index 1, so the row is found by its id and keeps it.
        return "UPDATE OR ABORT `Note` SET `id` = ?,`title` = ?,`desc` = ?,`originalPath` = ?,`newPath` = ?,`photoAlbum` = ?,`createTime` = ?,`fileSize` = ?,`pics` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Note value) {
        statement.bindLong(1, value.id);
        if (value.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.title);
        }
        if (value.desc == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.desc);
        }
        if (value.originalPath == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.originalPath);
        }
        if (value.newPath == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.newPath);
        }
        if (value.photoAlbum == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.photoAlbum);
        }
        statement.bindLong(7, value.createTime);
        statement.bindLong(8, value.fileSize);
        if (value.pics == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.pics);
        }
        statement.bindLong(10, value.id);
      }
    };
  }

  @Override
  public void update(Note note) {
    // Runs before beginTransaction, so a call from a suspending transaction throws before any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Note and runs the UPDATE. Its affected-row count is dropped, so a Note
      // whose id matches no row changes nothing and raises no error.
      __updateAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Note> getAll() {
    // Lowercase note reaches the `Note` table because SQLite table names are case-insensitive.
    // With no arguments, the pooled query is acquired with zero slots.
    final String _sql = "SELECT * FROM note";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads the live cursor without copying it and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count; an empty table yields an empty list.
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Note _item = readNote(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the query is then returned to the pool, even if building a
      // Note throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Note note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throwing insert skips setTransactionSuccessful, so endTransaction rolls it back.
      __insertionAdapterOfNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Column indexes are looked up again for every row. A column the cursor lacks gives index -1,
  // and its field keeps the default from new Note(), so the method copes with any column subset.
  // pics is read back as the same text insert stored.
  public Note readNote(Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
    final int _cursorIndexOfDesc = _cursor.getColumnIndex("desc");
    final int _cursorIndexOfOriginalPath = _cursor.getColumnIndex("originalPath");
    final int _cursorIndexOfNewPath = _cursor.getColumnIndex("newPath");
    final int _cursorIndexOfPhotoAlbum = _cursor.getColumnIndex("photoAlbum");
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndex("createTime");
    final int _cursorIndexOfFileSize = _cursor.getColumnIndex("fileSize");
    final int _cursorIndexOfPics = _cursor.getColumnIndex("pics");
    final Note _item = new Note();
    if (_cursorIndexOfId != -1) {
      _item.id = _cursor.getLong(_cursorIndexOfId);
    }
    if (_cursorIndexOfTitle != -1) {
      _item.title = _cursor.getString(_cursorIndexOfTitle);
    }
    if (_cursorIndexOfDesc != -1) {
      _item.desc = _cursor.getString(_cursorIndexOfDesc);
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
    if (_cursorIndexOfPics != -1) {
      _item.pics = _cursor.getString(_cursorIndexOfPics);
    }
    return _item;
  }
}
