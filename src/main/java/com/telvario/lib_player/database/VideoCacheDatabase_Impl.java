/*
 * Builds and checks the SQLite store behind a single video_cache table and hands out its one
 * VideoCacheDao. createOpenHelper wraps a RoomOpenHelper delegate whose hooks create the table and
 * bookkeeping row on first open, drop it on destructive migration, and check the live schema
 * against the expected column list. On open, the delegate records the database and starts
 * invalidation tracking before notifying registered callbacks. createInvalidationTracker names
 * video_cache as the only observed table, clearAllTables empties it inside a transaction, and
 * getVideoCacheDao lazily builds one DAO bound to this database instance.
 */
package com.telvario.lib_player.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache2.VideoCacheDao;
import app.cache2.VideoCacheDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCacheDatabase_Impl extends VideoCacheDatabase {
  // Volatile so the unlocked null check in getVideoCacheDao sees a DAO that another thread
  // published inside the synchronized block; stays null until the DAO is first requested.
  public volatile VideoCacheDao _videoCacheDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // RoomOpenHelper compares schema version 1 and the first hash string passed after the delegate
    // with what room_master_table holds, to choose between creating, migrating or validating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the only NOT NULL column and the primary key, so a second row with the same id
        // conflicts; every other column accepts null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_cache` (`id` TEXT NOT NULL, `video_id` TEXT, `token` TEXT, `cover` TEXT, `title` TEXT, `sub_title` TEXT, `album_id` TEXT, `state` INTEGER, `quality` INTEGER, `media_type` INTEGER, `create_time` INTEGER, `update_time` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps exactly one identity row, overwritten
        // on each creation; its hash matches the identity hash handed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21435d290ce7a08aac4585fa9d623b7c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the data table is dropped; room_master_table is left in place, and each registered
        // callback is then told through onDestructiveMigration, in list order.
        db.execSQL("DROP TABLE IF EXISTS `video_cache`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking started before callbacks run, so a
        // callback that queries or observes tables already works on this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears any full-text-search sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of video_cache: each Column holds name, SQL type, NOT NULL flag,
        // primary-key position (1 for id, 0 for the rest) and no default value.
        final HashMap<String, TableInfo.Column> _columnsVideoCache = new HashMap<String, TableInfo.Column>(12);
        _columnsVideoCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("video_id", new TableInfo.Column("video_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("album_id", new TableInfo.Column("album_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("quality", new TableInfo.Column("quality", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("media_type", new TableInfo.Column("media_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCache.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so a live table carrying an extra index fails
        // the comparison below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCache = new TableInfo("video_cache", _columnsVideoCache, _foreignKeysVideoCache, _indicesVideoCache);
        final TableInfo _existingVideoCache = TableInfo.read(db, "video_cache");
        if (!_infoVideoCache.equals(_existingVideoCache)) {
          // RoomOpenHelper reports this text on a failed check, with the expected and found
          // definitions side by side.
          return new RoomOpenHelper.ValidationResult(false, "video_cache(com.telvario.lib_player.database.VideoCacheEntity).\n"
                  + " Expected:\n" + _infoVideoCache + "\n"
                  + " Found:\n" + _existingVideoCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "21435d290ce7a08aac4585fa9d623b7c", "abb3f2eac0fda6bb0b5c1e11551856e4");
    // The open helper takes the caller's context, database name and the callback above, and is
    // created by whatever factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so the tracker observes video_cache alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_cache");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, since the delete, checkpoint and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes every row but keeps the table and its schema.
      _db.execSQL("DELETE FROM `video_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Inside finally so it runs even when the delete fails: a full WAL checkpoint writes pending
      // pages back to the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type converters its implementation needs; here only
    // VideoCacheDao, with the list VideoCacheDaoImpl.getRequiredConverters returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoCacheDao.class, VideoCacheDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public VideoCacheDao getVideoCacheDao() {
    // Double-checked locking: once the DAO exists it is returned without locking; the second check
    // inside the lock stops two threads that both saw null from building two DAOs.
    if (_videoCacheDao != null) {
      return _videoCacheDao;
    } else {
      synchronized(this) {
        if(_videoCacheDao == null) {
          _videoCacheDao = new VideoCacheDaoImpl(this);
        }
        return _videoCacheDao;
      }
    }
  }
}
