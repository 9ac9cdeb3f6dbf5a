package dao2;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.yq.privacyapp.room.entity.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the Video table. The id and mimeType columns are read as int, and title is the last
 * column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDaoImpl implements VideoDao {
  public final RoomDatabase __db;

  public final e1.b_2<Video> __insertionAdapterOfVideo;

  public final e1.a_2<Video> __deletionAdapterOfVideo;

  public final e1.a_2<Video> __updateAdapterOfVideo;

  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new e1.b_2<Video>(__db) {
      @Override
      public String d() {
        // nullif turns an id of 0 into NULL, so an unset id is not stored as key 0. OR ABORT fails
        // the insert on a clash rather than replacing the row.
        return "INSERT OR ABORT INTO `Video` (`id`,`newPath`,`originalPath`,`mimeType`,`photoAlbum`,`createTime`,`fileSize`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void g(h1.f_2 statement, Video value) {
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
        // mimeType has no null branch and is always written.
        statement.x(4, value.mimeType);
        if (value.photoAlbum == null) {
          statement.T(5);
        } else {
          statement.e(5, value.photoAlbum);
        }
        statement.x(6, value.createTime);
        statement.x(7, value.fileSize);
        if (value.title == null) {
          statement.T(8);
        } else {
          statement.e(8, value.title);
        }
      }
    };
    this.__deletionAdapterOfVideo = new e1.a_2<Video>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Video` WHERE `id` = ?";
      }

      @Override
      public void g(h1.f_2 statement, Video value) {
        statement.x(1, value.id);
      }
    };
    this.__updateAdapterOfVideo = new e1.a_2<Video>(__db) {
      @Override
      public String d() {
        // The id is in both SET and WHERE. Index 1 sets it and index 9 selects the row.
        return "UPDATE OR ABORT `Video` SET `id` = ?,`newPath` = ?,`originalPath` = ?,`mimeType` = ?,`photoAlbum` = ?,`createTime` = ?,`fileSize` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void g(h1.f_2 statement, Video value) {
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
        if (value.title == null) {
          statement.T(8);
        } else {
          statement.e(8, value.title);
        }
        // This must equal index 1, or the selected row would get a new key.
        statement.x(9, value.id);
      }
    };
  }

  @Override
  public void insert(Video video) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfVideo.h(video);
      __db.r();
    } finally {
      __db.g();
    }
  }

  // Only video.id is bound, so the other fields are not compared, and an unknown id deletes
  // nothing.
  @Override
  public void delete(Video video) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfVideo.h(video);
      __db.r();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<Video> getByPhotoAlbum(String photoAlbum) {
    // photoAlbum=NULL is never true in SQL, so a null album returns an empty list.
    final String _sql = "SELECT * FROM Video where photoAlbum=?";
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
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item = readVideo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the statement are released even if reading a row throws.
      _statement.g();
    }
  }

  // A column missing from the cursor has index -1 and is skipped, so that field keeps the value
  // new Video() gives it.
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
