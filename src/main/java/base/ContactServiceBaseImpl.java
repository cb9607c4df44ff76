/*
 * Stores which participant sent a conversation entry, as rows of an entry id string and a subject
 * string. Room adapters for insert and update are made once in the constructor and shared by all
 * calls on this instance. Each suspend method runs through CoroutinesRoom.execute in transaction
 * mode. It wraps its single adapter call in begin, mark-success and an end in finally, so a thrown
 * exception rolls the write back.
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

import api.base.ContactServiceBase;
import database.EntryParticipantCrossRef;

/**
 * Writes DatabaseConversationEntryParticipantCrossRef rows: the sender of an entry.
 */
public final class ContactServiceBaseImpl extends ContactServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntryParticipantCrossRef> __insertionAdapterOfDatabaseConversationEntryParticipantCrossRef;

  private final EntityDeletionOrUpdateAdapter<EntryParticipantCrossRef> __updateAdapterOfDatabaseConversationEntryParticipantCrossRef;

  public ContactServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseConversationEntryParticipantCrossRef = new EntityInsertionAdapter<EntryParticipantCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE turns a key or unique conflict into a skipped row, so the call does not fail
        // on such a row.
        return "INSERT OR IGNORE INTO `DatabaseConversationEntryParticipantCrossRef` (`entryId`,`subject`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntryParticipantCrossRef value) {
        stmt.bindString(1, value.getEntryId());
        stmt.bindString(2, value.getSubject());
      }
    };
    this.__updateAdapterOfDatabaseConversationEntryParticipantCrossRef = new EntityDeletionOrUpdateAdapter<EntryParticipantCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // Because the new values equal the WHERE values, the update changes no data. Its count
        // only says whether the (entryId, subject) pair is present, for example 0 for a pair never
        // inserted.
        return "UPDATE OR ABORT `DatabaseConversationEntryParticipantCrossRef` SET `entryId` = ?,`subject` = ? WHERE `entryId` = ? AND `subject` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntryParticipantCrossRef value) {
        stmt.bindString(1, value.getEntryId());
        stmt.bindString(2, value.getSubject());
        stmt.bindString(3, value.getEntryId());
        stmt.bindString(4, value.getSubject());
      }
    };
  }

  /**
   * An empty list, since both columns are plain strings and no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final EntryParticipantCrossRef obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the inserted row id, or -1 if the row was ignored.
          final Long _result = __insertionAdapterOfDatabaseConversationEntryParticipantCrossRef.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final EntryParticipantCrossRef obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The counter starts at zero, so an update that matches nothing returns 0 rather than
        // failing.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseConversationEntryParticipantCrossRef.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends EntryParticipantCrossRef> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The list is written inside one transaction, so either all non-ignored rows are stored
          // or, on an exception, none are; ids come back in input order.
          final List<Long> _result = __insertionAdapterOfDatabaseConversationEntryParticipantCrossRef.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
