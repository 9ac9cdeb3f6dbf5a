/*
 * Supplies what Room needs to open the database: an open helper that creates or drops the six
 * tables, an invalidation tracker over them, a way to empty them, and one lazily built DAO for
 * each. TABLES is the single list of names that dropping, tracking and clearing all walk. A new
 * table therefore has to be added both there and in createAllTables. Each DAO is built on its
 * first request and then reused.
 */
package com.yq.privacyapp.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao2.AlbumDao;
import dao2.AlbumDaoImpl;
import dao2.AudioDao;
import dao2.AudioDaoImpl;
import dao2.FileDao;
import dao2.FileDaoImpl;
import dao2.NoteDao;
import dao2.NoteDaoImpl;
import dao2.PicDao;
import dao2.PicDaoImpl;
import dao2.VideoDao;
import dao2.VideoDaoImpl;

/**
 * What Room's annotation processor would generate for PrivacyDataBase, written by hand over the
 * dao2 implementations. The tables follow the column lists of the DAO statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrivacyDataBase_Impl extends PrivacyDataBase {
  private static final String[] TABLES = {"Album", "Pic", "Video", "Audio", "File", "Note"};

  // Volatile, so that a thread reading a DAO without the lock sees the object fully built under
  // it.
  private volatile AlbumDao _albumDao;

  private volatile PicDao _picDao;

  private volatile VideoDao _videoDao;

  private volatile AudioDao _audioDao;

  private volatile FileDao _fileDao;

  private volatile NoteDao _noteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 1 must match the @Database version. The last argument is the identity
    // string that RoomOpenHelper stores in the database and checks on each open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Album is keyed by its name. The other tables refer to it through photoAlbum as plain
        // text, with no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Album` (`name` TEXT NOT NULL, `nameBackup` TEXT, `mimeType` INTEGER NOT NULL, `num` INTEGER NOT NULL, `coverImg` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // IF NOT EXISTS lets these statements run against a file whose tables already exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Pic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `newPath` TEXT, `originalPath` TEXT, `mimeType` INTEGER NOT NULL, `photoAlbum` TEXT, `createTime` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `newPath` TEXT, `originalPath` TEXT, `mimeType` INTEGER NOT NULL, `photoAlbum` TEXT, `createTime` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `title` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `originalPath` TEXT, `newPath` TEXT, `photoAlbum` TEXT, `createTime` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `File` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `originalPath` TEXT, `newPath` TEXT, `photoAlbum` TEXT, `createTime` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `desc` TEXT, `originalPath` TEXT, `newPath` TEXT, `photoAlbum` TEXT, `createTime` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `pics` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the tables named in TABLES, so the tables created and the tables dropped must stay
        // the same set.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Setting mDatabase and initialising the tracker here starts the table change
        // notifications that Room's observers rely on.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Reports every schema as valid, so the columns of an existing file are never compared
        // with these CREATE statements.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "privacy-database-v1");
    // Takes the file name from the builder's configuration and lets the configured factory create
    // the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks the same six tables, so observers of any of them hear about writes.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries. The deletes
    // run in one transaction, so either all six tables are emptied or, on a failure, none are.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AlbumDao albumDao() {
    // Double-checked locking: the unlocked check keeps later calls cheap, and the locked check
    // stops two threads from each building a DAO. The other five getters follow the same pattern.
    if (_albumDao == null) {
      synchronized (this) {
        if (_albumDao == null) {
          _albumDao = new AlbumDaoImpl(this);
        }
      }
    }
    return _albumDao;
  }

  @Override
  public PicDao picDao() {
    if (_picDao == null) {
      synchronized (this) {
        if (_picDao == null) {
          _picDao = new PicDaoImpl(this);
        }
      }
    }
    return _picDao;
  }

  @Override
  public VideoDao videoDao() {
    if (_videoDao == null) {
      synchronized (this) {
        if (_videoDao == null) {
          _videoDao = new VideoDaoImpl(this);
        }
      }
    }
    return _videoDao;
  }

  @Override
  public AudioDao audioDao() {
    if (_audioDao == null) {
      synchronized (this) {
        if (_audioDao == null) {
          _audioDao = new AudioDaoImpl(this);
        }
      }
    }
    return _audioDao;
  }

  @Override
  public FileDao fileDao() {
    if (_fileDao == null) {
      synchronized (this) {
        if (_fileDao == null) {
          _fileDao = new FileDaoImpl(this);
        }
      }
    }
    return _fileDao;
  }

  @Override
  public NoteDao noteDao() {
    if (_noteDao == null) {
      synchronized (this) {
        if (_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
      }
    }
    return _noteDao;
  }
}
