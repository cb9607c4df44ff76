/*
 * Writes participant rows to DatabaseParticipant through Room, keyed by subject. insert and
 * insertAll use INSERT OR IGNORE, so a subject already stored keeps its old values, while
 * needsUpdate rewrites every column of the row whose subject matches. Each method runs its adapter
 * call inside a transaction passed to CoroutinesRoom.execute with the write flag. The suspended
 * result is either new row ids or a count of changed rows.
 */
package app.database;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.DatabaseParticipant;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class ParticipantDaoImpl extends ProfileDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseParticipant> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseParticipant> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseParticipant> updateAdapter;

  public ParticipantDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<DatabaseParticipant>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, inserting a participant whose subject already exists does nothing and
        // reports row id -1, so changed values for a known subject only reach the table through
        // needsUpdate.
        return "INSERT OR IGNORE INTO `DatabaseParticipant` (`subject`,`isLocal`,`app`,`role`,`context`,`displayName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DatabaseParticipant entity) {
        statement.bindString(1, entity.getSubject());
        final int _tmp;
        // isLocal is stored as 1 for true and 0 for false.
        _tmp = entity.isLocal() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // app, role and context are optional, and each null becomes SQL NULL. subject and
        // displayName are bound without a null check.
        if (entity.getApp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getApp());
        }
        if (entity.getRole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRole());
        }
        if (entity.getContext() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContext());
        }
        statement.bindString(6, entity.getDisplayName());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DatabaseParticipant>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseParticipant` WHERE `subject` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DatabaseParticipant entity) {
        statement.bindString(1, entity.getSubject());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseParticipant>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1–6 hold the new values, and 7 holds the subject used to find the row.
        return "UPDATE OR ABORT `DatabaseParticipant` SET `subject` = ?,`isLocal` = ?,`app` = ?,`role` = ?,`context` = ?,`displayName` = ? WHERE `subject` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, DatabaseParticipant entity) {
        statement.bindString(1, entity.getSubject());
        final int _tmp;
        _tmp = entity.isLocal() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getApp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getApp());
        }
        if (entity.getRole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRole());
        }
        if (entity.getContext() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getContext());
        }
        statement.bindString(6, entity.getDisplayName());
        // The subject fills both SET and WHERE, so the key never changes through this update. For
        // subject "s1", only the row "s1" is rewritten.
        statement.bindString(7, entity.getSubject());
      }
    };
  }

  /**
   * No external converters are needed, because every column is either a string or a boolean stored
   * as an integer.
   */
  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<? extends DatabaseParticipant> participants,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // setTransactionSuccessful() is reached only if the adapter call returns, while
        // endTransaction() runs on every path, so new writes belong between beginTransaction() and
        // setTransactionSuccessful().
        database.beginTransaction();
        try {
          // Returns one id per participant in list order, with -1 for each subject that was
          // already present.
          List<Long> _result = insertAdapter.insertAndReturnIdsList(participants);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseParticipant participant, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Returns the new row id, or -1 when the subject was already present.
          Long _result = insertAdapter.insertAndReturnId(participant);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final DatabaseParticipant participant,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The same ordering applies as in insertAll: endTransaction() runs even when the update
        // throws.
        database.beginTransaction();
        try {
          int _total = 0;
          // Returns 0 when no participant has this subject, and in that case nothing is written.
          _total += updateAdapter.handle(participant);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
