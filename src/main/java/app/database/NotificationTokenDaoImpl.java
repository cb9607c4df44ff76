/*
 * Stores token records (deviceId, deviceToken, appVersion, status, capabilitiesVersion, id) in
 * DatabaseNotificationToken and reads them back through Room. Inserts ignore an existing id, and
 * updateAdapter rewrites a whole row found by id. Two shared UPDATE statements change only the
 * status column or only the capabilitiesVersion column. load and both shared statements address
 * the row with id 1, so they act on that one row whatever else the table holds. Writes run in a
 * Room transaction through CoroutinesRoom.execute with the write flag, while count and load run as
 * cancellable reads without it.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import conversation.entry.RegistrationStatus;

import entity.NotificationToken;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class NotificationTokenDaoImpl extends CapabilitiesDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<NotificationToken> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<NotificationToken> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<NotificationToken> updateAdapter;


  /**
   * This shared statement sets status on the id 1 row, and countByStatus acquires and releases it
   * on each call.
   */
  private final SharedSQLiteStatement updateStatusStatement;

  /**
   * This shared statement sets capabilitiesVersion on the id 1 row, and countByCapabilitiesVersion
   * acquires and releases it on each call.
   */
  private final SharedSQLiteStatement updateCapabilitiesStatement;

  public NotificationTokenDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<NotificationToken>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE leaves an existing row with the same id untouched and yields row id -1 for
        // that insert rather than throwing.
        return "INSERT OR IGNORE INTO `DatabaseNotificationToken` (`deviceId`,`deviceToken`,`appVersion`,`status`,`capabilitiesVersion`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NotificationToken entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindString(2, entity.getDeviceToken());
        // appVersion is the only column bound with a null check. A null is stored as SQL NULL, and
        // load turns it back into null.
        if (entity.getAppVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppVersion());
        }
        // The status is stored as its name, either "Registered" or "Unregistered".
        statement.bindString(4, statusToDb(NotificationTokenDaoImpl.this, entity.getStatus()));
        statement.bindString(5, entity.getCapabilitiesVersion());
        statement.bindLong(6, entity.getId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NotificationToken>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseNotificationToken` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NotificationToken entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<NotificationToken>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1–6 are the new values, and 7 is the id used to find the row.
        return "UPDATE OR ABORT `DatabaseNotificationToken` SET `deviceId` = ?,`deviceToken` = ?,`appVersion` = ?,`status` = ?,`capabilitiesVersion` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NotificationToken entity) {
        statement.bindString(1, entity.getDeviceId());
        statement.bindString(2, entity.getDeviceToken());
        if (entity.getAppVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAppVersion());
        }
        statement.bindString(4, statusToDb(NotificationTokenDaoImpl.this, entity.getStatus()));
        statement.bindString(5, entity.getCapabilitiesVersion());
        statement.bindLong(6, entity.getId());
        // The same id fills both SET and WHERE, so this update never changes a row's id.
        statement.bindLong(7, entity.getId());
      }
    };
    this.updateStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because id=1 is hard-coded, only that row changes, and executeUpdateDelete reports 0
        // when it does not exist.
        final String query = "UPDATE DatabaseNotificationToken SET status=? WHERE id=1";
        return query;
      }
    };
    this.updateCapabilitiesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE DatabaseNotificationToken SET capabilitiesVersion=? WHERE id=1";
        return query;
      }
    };
  }

  /**
   * The two RegistrationStatus constants map to their names, and statusFromString below is the
   * inverse, so Registered becomes "Registered" and reads back as Registered.
   */
  private String statusToString(RegistrationStatus _value) {
    String _result;
    switch (_value) {
      case Unregistered:
      _result = "Unregistered";
      break;
      case Registered:
      _result = "Registered";
      break;
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(String.valueOf(_value)));
    }
    return _result;
  }

  /**
   * A switch on a String compares with equals, so the stored text must match the constant name
   * exactly, including case. "registered" throws IllegalArgumentException, as does any other
   * unknown text, and a null value throws NullPointerException at the switch.
   */
  private RegistrationStatus statusFromString(String value) {
    RegistrationStatus _result;
    switch (value) {
      case "Registered": {
        _result = RegistrationStatus.Registered;
        break;
      }
      case "Unregistered": {
        _result = RegistrationStatus.Unregistered;
        break;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
    return _result;
  }

  /**
   * The list is empty because the only conversions this DAO needs are its own private methods.
   */
  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<? extends NotificationToken> tokens,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // setTransactionSuccessful() is reached only when the adapter call returns, while
        // endTransaction() runs on every path. New work belongs between beginTransaction() and
        // setTransactionSuccessful().
        database.beginTransaction();
        try {
          List<Long> _result = insertAdapter.insertAndReturnIdsList(tokens);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(Continuation<? super Integer> continuation) {
    // COUNT(*) covers the whole table, not just the id 1 row.
    final String _sql = "SELECT COUNT(*) FROM DatabaseNotificationToken";
    // The 0 is the number of bind arguments, and release() in the finally block returns the pooled
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened. The cancellation signal lets Room abort the query if
    // the calling coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // COUNT(*) yields one row, so moveToFirst normally succeeds, and the 0 fallback covers
          // an empty cursor.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object load(Continuation<? super NotificationToken> continuation) {
    // With id=1 and LIMIT 1, the query returns at most one row, and when there is none the result
    // is null rather than an exception.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseNotificationToken WHERE id=1 LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NotificationToken>() {
      @Override
      public NotificationToken call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter, but a
          // missing column throws.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCapabilitiesVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "capabilitiesVersion");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final NotificationToken _result;
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            final String _tmpAppVersion;
            // Only appVersion is null-checked, matching the insert side, so a stored NULL comes
            // back as null instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final RegistrationStatus _tmpStatus;
            // An unrecognized status string throws IllegalArgumentException from statusFromString,
            // so load fails rather than returning a partial token.
            _tmpStatus = statusFromDb(NotificationTokenDaoImpl.this, _cursor.getString(_cursorIndexOfStatus));
            final String _tmpCapabilitiesVersion;
            _tmpCapabilitiesVersion = _cursor.getString(_cursorIndexOfCapabilitiesVersion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The constructor arguments follow the order deviceId, deviceToken, appVersion,
            // status, capabilitiesVersion, id.
            _result = new NotificationToken(_tmpDeviceId,_tmpDeviceToken,_tmpAppVersion,_tmpStatus,_tmpCapabilitiesVersion,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before _statement.release() on every path, including exceptions.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object countByCapabilitiesVersion(final String capabilitiesVersion,
      Continuation<? super Integer> continuation) {
    // Writes capabilitiesVersion to the id 1 row. The result is the number of rows changed, which
    // is 0 when no row has id 1.
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The statement is acquired outside the transaction and released in the outer finally, so
        // the pooled statement goes back even when the update throws.
        SupportSQLiteStatement _stmt = updateCapabilitiesStatement.acquire();
        _stmt.bindString(1, capabilitiesVersion);
        try {
          database.beginTransaction();
          try {
            Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateCapabilitiesStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object countByStatus(final RegistrationStatus status, Continuation<? super Integer> continuation) {
    // Works like countByCapabilitiesVersion but writes the status, converted to its name before
    // binding, so Unregistered is stored as "Unregistered".
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        _stmt.bindString(1, statusToDb(NotificationTokenDaoImpl.this, status));
        try {
          database.beginTransaction();
          try {
            Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateStatusStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final NotificationToken token, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Returns the new row id, or -1 when a token with this id already exists and OR IGNORE
          // skipped it.
          Long _result = insertAdapter.insertAndReturnId(token);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final NotificationToken token, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = 0;
          // handle() returns the number of rows changed by the id-keyed UPDATE, which is 0 when no
          // row has this token's id.
          _total += updateAdapter.handle(token);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * This static bridge lets the anonymous adapters reach the private converter through
   * NotificationTokenDaoImpl.this, and statusFromDb does the same for reads.
   */
  private static String statusToDb(NotificationTokenDaoImpl __converter, RegistrationStatus value) {
    return __converter.statusToString(value);
  }

  private static RegistrationStatus statusFromDb(NotificationTokenDaoImpl __converter,
      String value) {
    return __converter.statusFromString(value);
  }
}
