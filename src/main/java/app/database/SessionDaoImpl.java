/*
 * Implements SessionDao's suspend operations on DatabaseAuthorization: insert, batch insert, a
 * full-row update, a lastEventId-only update, reading the current record, and two deletes. Each
 * write runs through CoroutinesRoom.execute with the transaction flag set and wraps its statement
 * in begin, setTransactionSuccessful and end, so an exception rolls it back. The read runs outside
 * a transaction. The deletes use shared statements that are acquired per call and released in a
 * finally block. bindRecord serves both the insert and the full update, so positions 1 to 4 mean
 * the same columns in both SQL strings.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.conversation.update.AuthorizationLastEventIdUpdate;

import authdata.AuthRecord;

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

/**
 * Data access for the DatabaseAuthorization table of the authorization database. The key is
 * isAuthenticated (0 or 1); the repository keeps one row by deleting the other state's row before
 * it writes (saveAuthentication).
 */
public final class SessionDaoImpl extends SessionDao {
  /**
   * Database that every adapter and shared statement is compiled against and that every operation
   * runs on.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AuthRecord> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<AuthRecord> updateAdapter;

  /**
   * Writes only isAuthenticated and lastEventId, so rawJwt and refreshToken keep their stored
   * values.
   */
  private final EntityDeletionOrUpdateAdapter<AuthorizationLastEventIdUpdate> lastEventIdUpdateAdapter;

  /**
   * Deletes every row whose key differs from the bound value; saveAuthentication uses it to keep a
   * single authentication state.
   */
  private final SharedSQLiteStatement deleteOtherStatement;

  /**
   * Empties the table; clear uses it.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public SessionDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<AuthRecord>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR IGNORE: a row with the same key is left alone and -1 is returned, so
        // UpsertBaseDao.upsert falls back to needsUpdate.
        return "INSERT OR IGNORE INTO `DatabaseAuthorization` (`rawJwt`,`refreshToken`,`lastEventId`,`isAuthenticated`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AuthRecord entity) {
        bindRecord(statement, entity);
      }
    };
    // Matches on isAuthenticated and sets it to the same value, so this update cannot move a
    // record to the other key. It changes 0 rows when no row has that key.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AuthRecord>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseAuthorization` SET `rawJwt` = ?,`refreshToken` = ?,`lastEventId` = ?,`isAuthenticated` = ? WHERE `isAuthenticated` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AuthRecord entity) {
        bindRecord(statement, entity);
        // Position 5 feeds the WHERE clause: the same key as position 4.
        statement.bindLong(5, entity.isAuthenticated() ? 1L : 0L);
      }
    };
    this.lastEventIdUpdateAdapter = new EntityDeletionOrUpdateAdapter<AuthorizationLastEventIdUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseAuthorization` SET `isAuthenticated` = ?,`lastEventId` = ? WHERE `isAuthenticated` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AuthorizationLastEventIdUpdate entity) {
        // The key is bound to both SET and WHERE, so the row keeps its key. For example, an update
        // with isAuthenticated true binds 1, the event id, then 1, and changes only the row keyed
        // 1.
        final long _key = entity.isAuthenticated() ? 1L : 0L;
        statement.bindLong(1, _key);
        statement.bindString(2, entity.getLastEventId());
        statement.bindLong(3, _key);
      }
    };
    // The single bound value chooses which state survives.
    this.deleteOtherStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM DatabaseAuthorization WHERE isAuthenticated != ?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM DatabaseAuthorization";
        return query;
      }
    };
  }

  /**
   * Binds the four columns in table order; the nullable ones with a null check.
   */
  private static void bindRecord(SupportSQLiteStatement statement, AuthRecord entity) {
    // rawJwt is bound without a null check, unlike the two nullable columns below it.
    statement.bindString(1, entity.getRawJwt());
    if (entity.getRefreshToken() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getRefreshToken());
    }
    if (entity.getLastEventId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getLastEventId());
    }
    // The boolean is stored as 1 or 0, and loadCurrentUser reads any nonzero value back as true.
    statement.bindLong(4, entity.isAuthenticated() ? 1L : 0L);
  }

  /**
   * No type converters are needed, because every column is text or an integer.
   */
  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  /**
   * Returns the new row id, or -1 when a row with the same isAuthenticated value already exists.
   */
  @Override
  public Object insert(final AuthRecord record, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          Long _result = insertAdapter.insertAndReturnId(record);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The batch runs in one transaction, and the ids come back in input order. Two records with the
   * same key yield one id followed by -1.
   */
  @Override
  public Object insertAll(final List<? extends AuthRecord> records,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          List<Long> _result = insertAdapter.insertAndReturnIdsList(records);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns 1 when a row with the record's key exists, otherwise 0.
   */
  @Override
  public Object needsUpdate(final AuthRecord record, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = 0;
          _total += updateAdapter.handle(record);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the number of rows changed: 0 when no row has the update's key, so the update is not
   * turned into an insert.
   */
  @Override
  public Object applyUpdate(final AuthorizationLastEventIdUpdate update,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = 0;
          _total += lastEventIdUpdateAdapter.handle(update);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns null on an empty table. LIMIT 1 means a single row is read, which matches the table
   * holding at most one row once saveAuthentication has run.
   */
  @Override
  public Object loadCurrentUser(Continuation<? super AuthRecord> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseAuthorization LIMIT 1", 0);
    // The signal is handed to CoroutinesRoom.execute, so that cancelling the calling coroutine can
    // abort the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AuthRecord>() {
      @Override
      public AuthRecord call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfRawJwt = CursorUtil.getColumnIndexOrThrow(_cursor, "rawJwt");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfLastEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEventId");
          final int _cursorIndexOfIsAuthenticated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuthenticated");
          final AuthRecord _result;
          // An empty table yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpRawJwt = _cursor.getString(_cursorIndexOfRawJwt);
            final String _tmpRefreshToken;
            // The nullable columns are checked with isNull before they are read.
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final String _tmpLastEventId;
            if (_cursor.isNull(_cursorIndexOfLastEventId)) {
              _tmpLastEventId = null;
            } else {
              _tmpLastEventId = _cursor.getString(_cursorIndexOfLastEventId);
            }
            // Any nonzero stored value counts as authenticated.
            final boolean _tmpIsAuthenticated = _cursor.getInt(_cursorIndexOfIsAuthenticated) != 0;
            _result = new AuthRecord(_tmpRawJwt, _tmpRefreshToken, _tmpLastEventId, _tmpIsAuthenticated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released back to the pool, on both the
          // success and the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the row of the opposite state and returns how many rows went, 0 or 1. For example,
   * passing true binds 1 and removes the row keyed 0.
   */
  @Override
  public Object saveAuthentication(final boolean isAuthenticated,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The statement is acquired and bound before the transaction opens. The outer finally
        // returns it to the shared pool even when the delete throws.
        SupportSQLiteStatement _stmt = deleteOtherStatement.acquire();
        _stmt.bindLong(1, isAuthenticated ? 1L : 0L);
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
          deleteOtherStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the number of rows deleted, which is 0 on an empty table.
   */
  @Override
  public Object clear(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // This statement takes no arguments, so nothing is bound before it runs.
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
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
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
