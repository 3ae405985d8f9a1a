/*
 * Runs the notification paging-key queries on the given RoomDatabase, each as a suspending call
 * through CoroutinesRoom. Both writes follow one pattern: begin a transaction, run the statement,
 * mark success, and end in finally, so an exception commits nothing. The insert adapter and the
 * delete statement are built once in the constructor and reused on every call. The lookup takes a
 * pooled query per call and returns it to the pool once the cursor is done. Keys are nullable on
 * both paths: a null prevKey or nextKey is written as SQL NULL and read back as null.
 */
package com.lorvedor.credex.android.common.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvedor.credex.android.common.models.notification.NotificationsRemoteKeys;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsRemoteKeysDao_Impl implements NotificationsRemoteKeysDao {
  private final RoomDatabase __db;

  // Runs the insert statement once per entity and is reused for every insertAll call.
  private final EntityInsertionAdapter<NotificationsRemoteKeys> __insertionAdapterOfNotificationsRemoteKeys;

  private final SharedSQLiteStatement __preparedStmtOfClearRemoteKeys;

  public NotificationsRemoteKeysDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationsRemoteKeys = new EntityInsertionAdapter<NotificationsRemoteKeys>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indices: 1 is notificationId, 2 is prevKey and 3 is
        // nextKey.
        return "INSERT OR REPLACE INTO `NotificationsRemoteKeys` (`notificationId`,`prevKey`,`nextKey`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NotificationsRemoteKeys entity) {
        statement.bindLong(1, entity.getNotificationId());
        // Example: keys (7, null, 2) bind 7, NULL and 2, and the lookup for 7 then returns (7,
        // null, 2).
        if (entity.getPrevKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getPrevKey());
        }
        if (entity.getNextKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNextKey());
        }
      }
    };
    this.__preparedStmtOfClearRemoteKeys = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        final String _query = "DELETE FROM NotificationsRemoteKeys";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<NotificationsRemoteKeys> remoteKeys,
      final Continuation<? super Unit> $completion) {
    // true asks CoroutinesRoom to run the block as a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list. If a row fails midway, setTransactionSuccessful
        // is skipped and none of the list is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotificationsRemoteKeys.insert(remoteKeys);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearRemoteKeys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The delete statement is shared, so it is acquired here and released in finally whatever
        // the outcome.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRemoteKeys.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearRemoteKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object remoteKeysByNotificationId(final int notificationId,
      final Continuation<? super NotificationsRemoteKeys> $completion) {
    final String _sql = "SELECT * FROM NotificationsRemoteKeys WHERE notificationId = ?";
    // Taken from Room's query pool with one argument slot and released in the cursor's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    // Lets a cancelled calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read, run outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NotificationsRemoteKeys>() {
      @Override
      @Nullable
      public NotificationsRemoteKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here instead of yielding wrong values.
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfPrevKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prevKey");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final NotificationsRemoteKeys _result;
          // No row for the id gives null, not an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpNotificationId;
            _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            final Integer _tmpPrevKey;
            // Checked before getInt so that a NULL key stays null instead of being read as 0.
            if (_cursor.isNull(_cursorIndexOfPrevKey)) {
              _tmpPrevKey = null;
            } else {
              _tmpPrevKey = _cursor.getInt(_cursorIndexOfPrevKey);
            }
            final Integer _tmpNextKey;
            if (_cursor.isNull(_cursorIndexOfNextKey)) {
              _tmpNextKey = null;
            } else {
              _tmpNextKey = _cursor.getInt(_cursorIndexOfNextKey);
            }
            _result = new NotificationsRemoteKeys(_tmpNotificationId,_tmpPrevKey,_tmpNextKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, on success and on error
          // alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps directly to int or Integer.
    return Collections.emptyList();
  }
}
