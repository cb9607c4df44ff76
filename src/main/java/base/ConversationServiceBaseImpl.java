/*
 * Records the participant tied to a participant-change entry, as rows of a numeric unitId and a
 * subject string. Both Room adapters are created in the constructor from the same database and
 * reused by every call. insert, insertAll and needsUpdate are suspend calls that
 * CoroutinesRoom.execute runs in transaction mode. Each one opens a transaction, performs one
 * adapter call, marks it successful and closes it in finally, so a failed statement is rolled
 * back.
 */
package base;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import api.base.ConversationServiceBase;
import database.EntriesParticipantCrossRef;

/**
 * Writes DatabaseEntriesParticipantCrossRef rows: the participant of a participant change.
 */
public final class ConversationServiceBaseImpl extends ConversationServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntriesParticipantCrossRef> __insertionAdapterOfDatabaseEntriesParticipantCrossRef;

  private final EntityDeletionOrUpdateAdapter<EntriesParticipantCrossRef> __updateAdapterOfDatabaseEntriesParticipantCrossRef;

  public ConversationServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseEntriesParticipantCrossRef = new EntityInsertionAdapter<EntriesParticipantCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // Conflicting rows are dropped silently because of OR IGNORE, so inserting a pair that
        // clashes with an existing key raises no error.
        return "INSERT OR IGNORE INTO `DatabaseEntriesParticipantCrossRef` (`unitId`,`subject`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntriesParticipantCrossRef value) {
        // unitId is bound with bindLong, so it is stored as a SQLite integer rather than text or a
        // blob.
        stmt.bindLong(1, value.getUnitId());
        stmt.bindString(2, value.getSubject());
      }
    };
    this.__updateAdapterOfDatabaseEntriesParticipantCrossRef = new EntityDeletionOrUpdateAdapter<EntriesParticipantCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause keys on both columns and SET writes the same values back. The statement
        // therefore just reports how many rows carry the given (unitId, subject) pair.
        return "UPDATE OR ABORT `DatabaseEntriesParticipantCrossRef` SET `unitId` = ?,`subject` = ? WHERE `unitId` = ? AND `subject` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntriesParticipantCrossRef value) {
        stmt.bindLong(1, value.getUnitId());
        stmt.bindString(2, value.getSubject());
        // Slots 3 and 4 reuse the object's own fields to match the row being updated.
        stmt.bindLong(3, value.getUnitId());
        stmt.bindString(4, value.getSubject());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final EntriesParticipantCrossRef obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The result is the SQLite row id of the new row, or -1 when OR IGNORE skipped it.
          final Long _result = __insertionAdapterOfDatabaseEntriesParticipantCrossRef.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final EntriesParticipantCrossRef obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseEntriesParticipantCrossRef.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends EntriesParticipantCrossRef> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list shares one transaction, so an exception rolls back all of it; the ids
          // list lines up with the input list.
          final List<Long> _result = __insertionAdapterOfDatabaseEntriesParticipantCrossRef.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
