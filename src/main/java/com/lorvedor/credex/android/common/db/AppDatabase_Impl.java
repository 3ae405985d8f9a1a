/*
 * Implements the Room database AppDatabase over two tables, Notification and
 * NotificationsRemoteKeys. createOpenHelper gives Room a RoomOpenHelper delegate that creates,
 * drops, opens and validates those tables, and it builds the SQLite open helper from the supplied
 * configuration. On open, the delegate stores the connection and starts the invalidation tracker
 * that createInvalidationTracker builds over the same two tables. clearAllTables empties both
 * tables in one transaction. Each DAO accessor lazily creates one instance that all later callers
 * share, and the schema is version 1 with no migrations declared.
 */
package com.lorvedor.credex.android.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Set lazily by notificationsDao(). It is volatile so that the unlocked null check in that
  // method sees a fully published instance written by another thread.
  private volatile NotificationsDao _notificationsDao;

  private volatile NotificationsRemoteKeysDao _notificationsRemoteKeysDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. Room calls createAllTables for a new database file
    // and onValidateSchema to check an existing file against the expected layout.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column types and nullability here must match the TableInfo entries in
        // onValidateSchema, or a freshly created database would fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `shortMessage` TEXT NOT NULL, `message` TEXT, `dateAdded` TEXT NOT NULL, `dateRead` TEXT, `notificationFormType` TEXT, `moreVisible` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationsRemoteKeys` (`notificationId` INTEGER NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`notificationId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this id. The hash it stores is the same value
        // as the first string passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5bc7d59c1358ffc438943fcce192a36d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Notification`");
        db.execSQL("DROP TABLE IF EXISTS `NotificationsRemoteKeys`");
        // mCallbacks can be null when no callbacks were registered, so each loop is guarded. Each
        // loop calls the callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Because the database is stored first, the invalidation tracker and the callbacks below
        // all run with mDatabase already pointing at this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migrations run. This schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 8 equals the Notification column count. In each Column, the boolean
        // marks NOT NULL and the fourth argument is the column's position in the primary key, so
        // only id has 1.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("shortMessage", new TableInfo.Column("shortMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("dateRead", new TableInfo.Column("dateRead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notificationFormType", new TableInfo.Column("notificationFormType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("moreVisible", new TableInfo.Column("moreVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        // TableInfo.read inspects the live table, and equals compares columns, foreign keys and
        // indices. Any difference, for example a column that has become nullable, fails
        // validation.
        final TableInfo _existingNotification = TableInfo.read(db, "Notification");
        if (!_infoNotification.equals(_existingNotification)) {
          // The message shows both the expected and the found layout. A false result stops the
          // open rather than using a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "Notification(com.lorvedor.credex.android.common.models.notification.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationsRemoteKeys = new HashMap<String, TableInfo.Column>(3);
        _columnsNotificationsRemoteKeys.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsRemoteKeys.put("prevKey", new TableInfo.Column("prevKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsRemoteKeys.put("nextKey", new TableInfo.Column("nextKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsRemoteKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationsRemoteKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationsRemoteKeys = new TableInfo("NotificationsRemoteKeys", _columnsNotificationsRemoteKeys, _foreignKeysNotificationsRemoteKeys, _indicesNotificationsRemoteKeys);
        final TableInfo _existingNotificationsRemoteKeys = TableInfo.read(db, "NotificationsRemoteKeys");
        if (!_infoNotificationsRemoteKeys.equals(_existingNotificationsRemoteKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationsRemoteKeys(com.lorvedor.credex.android.common.models.notification.NotificationsRemoteKeys).\n"
                  + " Expected:\n" + _infoNotificationsRemoteKeys + "\n"
                  + " Found:\n" + _existingNotificationsRemoteKeys);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5bc7d59c1358ffc438943fcce192a36d", "6f5978f3d466080a689eebbc43603e45");
    // The helper opens the file named in config, where a null name means an in-memory database,
    // and routes lifecycle events to the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Listing both tables lets observers of either table be notified after writes. There are no
    // shadow tables or views, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notification","NotificationsRemoteKeys");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, because the deletes and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure between them rolls back and leaves both
      // tables unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `NotificationsRemoteKeys`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, even after a failed delete. VACUUM is skipped
      // while an outer transaction is still open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // that those converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationsDao.class, NotificationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationsRemoteKeysDao.class, NotificationsRemoteKeysDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list, because no auto-migrations are declared for version 1.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public NotificationsDao notificationsDao() {
    // Double-checked locking: once the field is set, the fast path skips the lock. The second
    // check inside the lock stops two threads from each creating a DAO.
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }

  @Override
  public NotificationsRemoteKeysDao notificationsRemoteKeysDao() {
    if (_notificationsRemoteKeysDao != null) {
      return _notificationsRemoteKeysDao;
    } else {
      synchronized(this) {
        // Uses the same pattern as notificationsDao and locks on this database, so both accessors
        // share one monitor.
        if(_notificationsRemoteKeysDao == null) {
          _notificationsRemoteKeysDao = new NotificationsRemoteKeysDao_Impl(this);
        }
        return _notificationsRemoteKeysDao;
      }
    }
  }
}
