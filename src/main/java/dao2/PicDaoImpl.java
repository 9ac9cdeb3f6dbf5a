package dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.yq.privacyapp.room.entity.Pic;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the Pic table. The id and mimeType columns are read back as int.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PicDaoImpl implements PicDao {
  public final RoomDatabase __db;

  public final e1.b_2<Pic> __insertionAdapterOfPic;

  public final e1.a_2<Pic> __deletionAdapterOfPic;

  public final e1.a_2<Pic> __updateAdapterOfPic;

  public PicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPic = new e1.b_2<Pic>(__db) {
      @Override
      public String d() {
        // nullif turns an id of 0 into NULL, so an unset id is not stored as key 0. OR ABORT fails
        // the insert on a clash instead of replacing the row.
        return "INSERT OR ABORT INTO `Pic` (`id`,`newPath`,`originalPath`,`mimeType`,`photoAlbum`,`createTime`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void g(h1.f_2 statement, Pic value) {
        statement.x(1, value.id);
        if (value.newPath == null) {
          statement.T(2);
        } else {
          statement.e(2, value.newPath);
        }
        if (value.originalPath == null) {
          statement.T(3);
        } else {
          statement.e(3, value.originalPath);
        }
        // mimeType is written on the numeric path with no null branch, so it always has a value.
        statement.x(4, value.mimeType);
        if (value.photoAlbum == null) {
          statement.T(5);
        } else {
          statement.e(5, value.photoAlbum);
        }
        statement.x(6, value.createTime);
        statement.x(7, value.fileSize);
      }
    };
    this.__deletionAdapterOfPic = new e1.a_2<Pic>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Pic` WHERE `id` = ?";
      }

      @Override
      public void g(h1.f_2 statement, Pic value) {
        statement.x(1, value.id);
      }
    };
    this.__updateAdapterOfPic = new e1.a_2<Pic>(__db) {
      @Override
      public String d() {
        // The id is in both SET and WHERE. Index 1 sets it and index 8 picks the row.
        return "UPDATE OR ABORT `Pic` SET `id` = ?,`newPath` = ?,`originalPath` = ?,`mimeType` = ?,`photoAlbum` = ?,`createTime` = ?,`fileSize` = ? WHERE `id` = ?";
      }

      @Override
      public void g(h1.f_2 statement, Pic value) {
        statement.x(1, value.id);
        if (value.newPath == null) {
          statement.T(2);
        } else {
          statement.e(2, value.newPath);
        }
        if (value.originalPath == null) {
          statement.T(3);
        } else {
          statement.e(3, value.originalPath);
        }
        statement.x(4, value.mimeType);
        if (value.photoAlbum == null) {
          statement.T(5);
        } else {
          statement.e(5, value.photoAlbum);
        }
        statement.x(6, value.createTime);
        statement.x(7, value.fileSize);
        // This must equal index 1, or the selected row would be rekeyed.
        statement.x(8, value.id);
      }
    };
  }

  @Override
  public void insert(Pic pic) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfPic.h(pic);
      __db.r();
    } finally {
      __db.g();
    }
  }

  // A null element never matches, since id IN (NULL) is never true. Missing ids delete nothing. A
  // null list throws at ids.size() before any statement is prepared.
  @Override
  public void deleteByIds(List<Integer> ids) {
    __db.b();
    StringBuilder _stringBuilder = g1.e_2.b();
    _stringBuilder.append("delete from Pic where id in (");
    // The loop binds one value per element from index 1, so the SQL must have exactly ids.size()
    // placeholders.
    g1.e_2.a(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    String _sql = _stringBuilder.toString();
    h1.f_2 _stmt = __db.d(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.T(_argIndex);
      } else {
        _stmt.x(_argIndex, _item.intValue());
      }
      _argIndex++;
    }
    __db.c();
    try {
      _stmt.k();
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<Pic> getByPhotoAlbum(String photoAlbum) {
    // photoAlbum=NULL is never true in SQL, so a null album returns an empty list.
    final String _sql = "SELECT * FROM Pic where photoAlbum=?";
    final e1.e_2 _statement = e1.e_2.c(_sql, 1);
    int _argIndex = 1;
    if (photoAlbum == null) {
      _statement.T(_argIndex);
    } else {
      _statement.e(_argIndex, photoAlbum);
    }
    __db.b();
    final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
    try {
      final List<Pic> _result = new ArrayList<Pic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Pic _item = readPic(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the statement are released even if reading a row throws.
      _statement.g();
    }
  }

  // Only pic.id is bound, so the other fields are ignored, and an id with no row deletes nothing.
  @Override
  public void delete(Pic pic) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfPic.h(pic);
      __db.r();
    } finally {
      __db.g();
    }
  }

  // A column missing from the cursor has index -1 and is skipped, so that field keeps the value
  // new Pic() gives it.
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
