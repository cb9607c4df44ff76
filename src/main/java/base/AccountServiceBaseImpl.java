/*
 * Stores the links between a conversation and its participants, each row a UUID identifier plus a
 * subject string. The constructor builds two Room adapters over one database: insert and insertAll
 * use the insertion adapter, and needsUpdate uses the update adapter. Every public method is a
 * suspend call passed to CoroutinesRoom.execute with the transaction flag set. Inside, it begins a
 * transaction, runs one adapter call, marks success and ends the transaction in finally, so an
 * exception leaves nothing committed.
 */
package base;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import api.base.AccountServiceBase;
import database.ParticipantCrossRef;

/**
 * Writes DatabaseConversationParticipantCrossRef rows: the participants of a conversation.
 */
public final class AccountServiceBaseImpl extends AccountServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ParticipantCrossRef> __insertionAdapterOfDatabaseConversationParticipantCrossRef;

  private final EntityDeletionOrUpdateAdapter<ParticipantCrossRef> __updateAdapterOfDatabaseConversationParticipantCrossRef;

  public AccountServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseConversationParticipantCrossRef = new EntityInsertionAdapter<ParticipantCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a row that violates a key or unique constraint is skipped without error
        // instead of failing the call.
        return "INSERT OR IGNORE INTO `DatabaseConversationParticipantCrossRef` (`identifier`,`subject`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ParticipantCrossRef value) {
        // The UUID is written as a byte blob rather than text, so any query on identifier has to
        // bind the same byte form.
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        stmt.bindString(2, value.getSubject());
      }
    };
    this.__updateAdapterOfDatabaseConversationParticipantCrossRef = new EntityDeletionOrUpdateAdapter<ParticipantCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // SET and WHERE name the same two columns, so a matching row is rewritten with its
        // existing values. The result is simply the count of rows holding that pair, or 0 when
        // there are none.
        return "UPDATE OR ABORT `DatabaseConversationParticipantCrossRef` SET `identifier` = ?,`subject` = ? WHERE `identifier` = ? AND `subject` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ParticipantCrossRef value) {
        stmt.bindBlob(1, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        stmt.bindString(2, value.getSubject());
        stmt.bindBlob(3, UUIDUtil.convertUUIDToByte(value.getIdentifier()));
        stmt.bindString(4, value.getSubject());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ParticipantCrossRef obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the new row id, or -1 when the insert was ignored.
          final Long _result = __insertionAdapterOfDatabaseConversationParticipantCrossRef.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final ParticipantCrossRef obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseConversationParticipantCrossRef.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends ParticipantCrossRef> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the whole list, so a failure midway rolls back every row; the
          // returned ids follow the input order.
          final List<Long> _result = __insertionAdapterOfDatabaseConversationParticipantCrossRef.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
