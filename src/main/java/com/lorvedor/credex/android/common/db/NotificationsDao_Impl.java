/*
 * Implements the notification DAO against SQLite through Room. Writes go through one insertion
 * adapter, one update adapter and two shared delete statements, all built once in the constructor;
 * each write opens its own transaction, blocking in insert and on Room's coroutine executor in the
 * suspending methods. Reads return live results: a paging source whose pages are read from the
 * table newest first, and a Flow of the unread count. Both map the enum column through the two
 * private converters at the end, which store each type by its constant name.
 */
package com.lorvedor.credex.android.common.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvedor.credex.android.common.models.notification.Notification;
import com.lorvedor.credex.android.common.models.notification.NotificationType;

import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDao_Impl implements NotificationsDao {
  // Owns the connection and transactions every adapter and statement below runs on.
  private final RoomDatabase __db;

  // Its query is INSERT OR REPLACE, so inserting an id that already exists replaces that whole
  // row.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  // Handles updateNotification; matches the row by primary key.
  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  // Compiled once and reused; every acquire in the delete methods is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // All adapters and statements are created here and only compile their SQL when first used.
  public NotificationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list order fixes the bind positions 1 to 8 used in bind below.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`title`,`shortMessage`,`message`,`dateAdded`,`dateRead`,`notificationFormType`,`moreVisible`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        statement.bindLong(1, entity.getId());
        // title, shortMessage and dateAdded are bound without a null check, so they must be
        // non-null on the entity.
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getShortMessage());
        // message, dateRead and notificationFormType may be null and are then stored as SQL NULL.
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        statement.bindString(5, entity.getDateAdded());
        if (entity.getDateRead() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateRead());
        }
        if (entity.getNotificationFormType() == null) {
          statement.bindNull(7);
        } else {
          // The enum goes in as its name, e.g. INFO is stored as the text INFO.
          statement.bindString(7, __NotificationType_enumToString(entity.getNotificationFormType()));
        }
        // SQLite has no boolean column, so true is stored as 1 and false as 0.
        final int _tmp = entity.getMoreVisible() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten from the entity; with OR ABORT a constraint failure throws
        // instead of being skipped.
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`title` = ?,`shortMessage` = ?,`message` = ?,`dateAdded` = ?,`dateRead` = ?,`notificationFormType` = ?,`moreVisible` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        // Positions 1 to 8 repeat the insert binding, with the same null rules.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getShortMessage());
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        statement.bindString(5, entity.getDateAdded());
        if (entity.getDateRead() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDateRead());
        }
        if (entity.getNotificationFormType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, __NotificationType_enumToString(entity.getNotificationFormType()));
        }
        final int _tmp = entity.getMoreVisible() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // The primary key is bound last, for the WHERE clause.
        statement.bindLong(9, entity.getId());
      }
    };
    // Holds the single-row delete; its one placeholder is the id.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        final String _query = "DELETE FROM Notification WHERE id = ?";
        return _query;
      }
    };
    // No parameters, so the same compiled statement serves every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        final String _query = "DELETE FROM Notification";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Notification notification) {
    // Blocking call: Room rejects it on the main thread and inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notification);
      // Marking success before endTransaction commits; an exception skips the mark and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAll(final List<Notification> notifications,
      final Continuation<? super Unit> $completion) {
    // The true flag asks for a transaction; called inside the mediator's withTransaction, the
    // nested begin and end join that outer transaction, so these rows commit only with it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts the list element by element with the one compiled statement; an empty list
          // writes nothing but still opens and commits a transaction.
          __insertionAdapterOfNotification.insert(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNotification(final Notification notification,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows changed is ignored, so updating an id that is not stored does
          // nothing and reports no error.
          __updateAdapterOfNotification.handle(notification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id fills the only placeholder, position 1, before the statement runs.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Deleting an id that is not stored removes zero rows without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement goes back to its pool even when the delete throws.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Clears every notification; the mediator pairs this with clearing the keys table in
            // one transaction on refresh.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public PagingSource<Integer, Notification> getAllNotifications() {
    final String _sql = "SELECT * FROM Notification ORDER BY dateAdded DESC";
    // No arguments are bound; the one query object is shared by every page source the factory
    // below creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each source invalidates itself when the Notification table changes, so the pager asks for
    // a new one.
    return new DataSource.Factory<Integer, Notification>() {
      // The source runs its queries on the IO dispatcher, and each call of getAllNotifications
      // yields a new source.
      @Override
      @NonNull
      public LimitOffsetDataSource<Notification> create() {
        return new LimitOffsetDataSource<Notification>(__db, _statement, false, true, "Notification") {
          @Override
          @NonNull
          protected List<Notification> convertRows(@NonNull final Cursor cursor) {
            // Columns are found by name once per page, so their order in SELECT * does not matter;
            // a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfShortMessage = CursorUtil.getColumnIndexOrThrow(cursor, "shortMessage");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(cursor, "dateAdded");
            final int _cursorIndexOfDateRead = CursorUtil.getColumnIndexOrThrow(cursor, "dateRead");
            final int _cursorIndexOfNotificationFormType = CursorUtil.getColumnIndexOrThrow(cursor, "notificationFormType");
            final int _cursorIndexOfMoreVisible = CursorUtil.getColumnIndexOrThrow(cursor, "moreVisible");
            // Sized from the cursor's row count, which is at most one page.
            final List<Notification> _res = new ArrayList<Notification>(cursor.getCount());
            while (cursor.moveToNext()) {
              final Notification _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final String _tmpShortMessage;
              _tmpShortMessage = cursor.getString(_cursorIndexOfShortMessage);
              final String _tmpMessage;
              // message, dateRead and the type are read as null when the column is NULL, matching
              // how they were bound.
              if (cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = cursor.getString(_cursorIndexOfMessage);
              }
              final String _tmpDateAdded;
              _tmpDateAdded = cursor.getString(_cursorIndexOfDateAdded);
              final String _tmpDateRead;
              if (cursor.isNull(_cursorIndexOfDateRead)) {
                _tmpDateRead = null;
              } else {
                _tmpDateRead = cursor.getString(_cursorIndexOfDateRead);
              }
              final NotificationType _tmpNotificationFormType;
              if (cursor.isNull(_cursorIndexOfNotificationFormType)) {
                _tmpNotificationFormType = null;
              } else {
                // Text that names no constant throws IllegalArgumentException, which fails the
                // page load.
                _tmpNotificationFormType = __NotificationType_stringToEnum(cursor.getString(_cursorIndexOfNotificationFormType));
              }
              final boolean _tmpMoreVisible;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfMoreVisible);
              // Any non-zero value reads as true, the reverse of the 1/0 binding.
              _tmpMoreVisible = _tmp != 0;
              // Arguments follow the Notification constructor order; swapping two String columns
              // would compile but mix up the fields.
              _item = new Notification(_tmpId,_tmpTitle,_tmpShortMessage,_tmpMessage,_tmpDateAdded,_tmpDateRead,_tmpNotificationFormType,_tmpMoreVisible);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory(Dispatchers.getIO()).invoke();
  }

  // Returns a cold Flow; the query runs only while it is collected.
  @Override
  public Flow<Integer> getUnreadNotificationsCount() {
    // Rows whose dateRead is NULL count as unread; storing a read date removes a row from the
    // count.
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE dateRead IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow runs the query again whenever the Notification table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Runs on each table change; the same statement is reused for every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one row, so the 0 fallback only covers an empty cursor.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query goes back to Room's pool only when this callable is garbage collected,
        // since the flow may re-run it at any time.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are needed; the enum is mapped by the private methods below.
    return Collections.emptyList();
  }

  private String __NotificationType_enumToString(@NonNull final NotificationType _value) {
    // Switch on the constant; a new NotificationType constant without a case here lands in default
    // and throws.
    switch (_value) {
      case ACCEPTED: return "ACCEPTED";
      case REFUSED: return "REFUSED";
      case INFO: return "INFO";
      case MARKETING: return "MARKETING";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private NotificationType __NotificationType_stringToEnum(@NonNull final String _value) {
    // Exact, case-sensitive match on the stored name, e.g. "INFO" gives INFO but "info" throws.
    switch (_value) {
      case "ACCEPTED": return NotificationType.ACCEPTED;
      case "REFUSED": return NotificationType.REFUSED;
      case "INFO": return NotificationType.INFO;
      case "MARKETING": return NotificationType.MARKETING;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
