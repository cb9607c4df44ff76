package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import conversation.entry.RegistrationStatus;

import entity.NotificationToken;

import o4.i_2;
import o4.j_2;
import o4.r_2;
import o4.u_2;
import o4.x_2;

import u4.m_2;

/**
 * Data access for the DatabaseNotificationToken table. Every fixed statement and the load query
 * target the row with id 1, so the table is treated as holding one token.
 */
public final class NotificationTokenDaoImpl extends CapabilitiesDao {
  private final r_2 database;

  private final j_2<NotificationToken> insertAdapter;

  private final i_2<NotificationToken> deleteAdapter;

  private final i_2<NotificationToken> updateAdapter;

  private final x_2 deleteStatement;

  private final x_2 updateStatusStatement;

  private final x_2 updateCapabilitiesStatement;

  public NotificationTokenDaoImpl(r_2 __db) {
    this.database = __db;
    this.insertAdapter = new j_2<NotificationToken>(__db) {
      @Override
      protected String e() {
        // INSERT OR IGNORE means that when a row with a conflicting key already exists, SQLite
        // skips the new row without error instead of replacing it.
        return "INSERT OR IGNORE INTO `DatabaseNotificationToken` (`deviceId`,`deviceToken`,`appVersion`,`status`,`capabilitiesVersion`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void i(m_2 statement, NotificationToken entity) {
        statement.B(1, entity.getDeviceId());
        statement.B(2, entity.getDeviceToken());
        if (entity.getAppVersion() == null) {
          statement.z0(3);
        } else {
          statement.B(3, entity.getAppVersion());
        }
        // Status is stored as the enum name text, so Registered becomes "Registered".
        statement.B(4, statusToDb(NotificationTokenDaoImpl.this, entity.getStatus()));
        statement.B(5, entity.getCapabilitiesVersion());
        statement.W(6, entity.getId());
      }
    };
    this.deleteAdapter = new i_2<NotificationToken>(__db) {
      @Override
      protected String e() {
        return "DELETE FROM `DatabaseNotificationToken` WHERE `id` = ?";
      }

      @Override
      protected void i(m_2 statement, NotificationToken entity) {
        statement.W(1, entity.getId());
      }
    };
    this.updateAdapter = new i_2<NotificationToken>(__db) {
      @Override
      protected String e() {
        // UPDATE OR ABORT fails the statement on a constraint conflict. id is both set and
        // matched, so the key keeps its value.
        return "UPDATE OR ABORT `DatabaseNotificationToken` SET `deviceId` = ?,`deviceToken` = ?,`appVersion` = ?,`status` = ?,`capabilitiesVersion` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(m_2 statement, NotificationToken entity) {
        statement.B(1, entity.getDeviceId());
        statement.B(2, entity.getDeviceToken());
        if (entity.getAppVersion() == null) {
          statement.z0(3);
        } else {
          statement.B(3, entity.getAppVersion());
        }
        statement.B(4, statusToDb(NotificationTokenDaoImpl.this, entity.getStatus()));
        statement.B(5, entity.getCapabilitiesVersion());
        statement.W(6, entity.getId());
        // Position 7 feeds the WHERE clause and must be the same id as position 6.
        statement.W(7, entity.getId());
      }
    };
    this.deleteStatement = new x_2(__db) {
      @Override
      public String e() {
        final String query = "DELETE FROM DatabaseNotificationToken WHERE id=1";
        return query;
      }
    };
    this.updateStatusStatement = new x_2(__db) {
      @Override
      public String e() {
        final String query = "UPDATE DatabaseNotificationToken SET status=? WHERE id=1";
        return query;
      }
    };
    this.updateCapabilitiesStatement = new x_2(__db) {
      @Override
      public String e() {
        final String query = "UPDATE DatabaseNotificationToken SET capabilitiesVersion=? WHERE id=1";
        return query;
      }
    };
  }

  /**
   * Stored text equals the enum constant name. Renaming a constant changes what new rows hold,
   * while old rows keep the former text, which statusFromString then rejects. A null value throws
   * NullPointerException from the switch.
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
   * This is the inverse of statusToString. Matching is exact and case-sensitive, so "registered"
   * or any other text throws IllegalArgumentException, and null throws NullPointerException.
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

  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<? extends NotificationToken> tokens,
      nk.d_2<? super List<Long>> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // C() is reached only when the adapter call returns, while i() runs on every path. New
        // work belongs between e() and C().
        database.e();
        try {
          List<Long> _result = insertAdapter.k(tokens);
          database.C();
          return _result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(nk.d_2<? super Integer> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // _stmt is taken before e(), so the outer finally hands it back to deleteStatement even
        // when e() or D() throws.
        m_2 _stmt = deleteStatement.b();
        try {
          database.e();
          try {
            Integer _result = _stmt.D();
            database.C();
            return _result;
          } finally {
            database.i();
          }
        } finally {
          deleteStatement.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object load(nk.d_2<? super NotificationToken> continuation) {
    // Only the id 1 row is read, and LIMIT 1 caps the cursor at one row.
    final u_2 _statement = u_2.c("SELECT * FROM DatabaseNotificationToken WHERE id=1 LIMIT 1", 0);
    final CancellationSignal _cancellationSignal = s4.b_2.a();
    return androidx.room.a_2.b(database, false, _cancellationSignal, new Callable<NotificationToken>() {
      @Override
      public NotificationToken call() {
        final Cursor _cursor = s4.b_2.e(database, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = s4.a_2.e(_cursor, "deviceId");
          final int _cursorIndexOfDeviceToken = s4.a_2.e(_cursor, "deviceToken");
          final int _cursorIndexOfAppVersion = s4.a_2.e(_cursor, "appVersion");
          final int _cursorIndexOfStatus = s4.a_2.e(_cursor, "status");
          final int _cursorIndexOfCapabilitiesVersion = s4.a_2.e(_cursor, "capabilitiesVersion");
          final int _cursorIndexOfId = s4.a_2.e(_cursor, "id");
          final NotificationToken _result;
          // An empty table yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpDeviceToken;
            _tmpDeviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
            final String _tmpAppVersion;
            // appVersion is the one column read with a null check, matching the insert and update
            // bindings.
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final RegistrationStatus _tmpStatus;
            _tmpStatus = statusFromDb(NotificationTokenDaoImpl.this, _cursor.getString(_cursorIndexOfStatus));
            final String _tmpCapabilitiesVersion;
            _tmpCapabilitiesVersion = _cursor.getString(_cursorIndexOfCapabilitiesVersion);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new NotificationToken(_tmpDeviceId,_tmpDeviceToken,_tmpAppVersion,_tmpStatus,_tmpCapabilitiesVersion,_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before _statement.h() on every path, including exceptions.
          _cursor.close();
          _statement.h();
        }
      }
    }, continuation);
  }

  @Override
  public Object countByCapabilitiesVersion(final String capabilitiesVersion,
      nk.d_2<? super Integer> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        m_2 _stmt = updateCapabilitiesStatement.b();
        _stmt.B(1, capabilitiesVersion);
        try {
          database.e();
          try {
            Integer _result = _stmt.D();
            database.C();
            return _result;
          } finally {
            database.i();
          }
        } finally {
          updateCapabilitiesStatement.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object countByStatus(final RegistrationStatus status, nk.d_2<? super Integer> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        m_2 _stmt = updateStatusStatement.b();
        _stmt.B(1, statusToDb(NotificationTokenDaoImpl.this, status));
        try {
          database.e();
          try {
            Integer _result = _stmt.D();
            database.C();
            return _result;
          } finally {
            database.i();
          }
        } finally {
          updateStatusStatement.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertToken(final NotificationToken token, nk.d_2<? super Long> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.e();
        try {
          Long _result = insertAdapter.j(token);
          database.C();
          return _result;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateToken(final NotificationToken token, nk.d_2<? super Integer> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.e();
        try {
          int _total = 0;
          _total += updateAdapter.j(token);
          database.C();
          return _total;
        } finally {
          database.i();
        }
      }
    }, continuation);
  }

  /**
   * This is a static wrapper that takes the converter instance, so the anonymous adapters can call
   * it with NotificationTokenDaoImpl.this.
   */
  private static String statusToDb(NotificationTokenDaoImpl __converter, RegistrationStatus value) {
    return __converter.statusToString(value);
  }

  private static RegistrationStatus statusFromDb(NotificationTokenDaoImpl __converter,
      String value) {
    return __converter.statusFromString(value);
  }
}
