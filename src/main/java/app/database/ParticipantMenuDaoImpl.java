/*
 * Keeps a set of entry ids in DatabaseParticipantMenu through Room, with one entryId column per
 * row. insert and insertAll skip ids that are already present, while upsertEntry replaces an
 * existing row instead. needsUpdate matches rows by entryId. Every method runs its single adapter
 * call in a transaction passed to CoroutinesRoom.execute with the write flag.
 */
package app.database;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import messaging.entry.EntryReference;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class ParticipantMenuDaoImpl extends EntryUpsertDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<EntryReference> insertAdapter;

  /**
   * This second insertion adapter is used only by upsertEntry and differs from insertAdapter only
   * in its conflict clause.
   */
  private final EntityInsertionAdapter<EntryReference> replaceAdapter;

  private final EntityDeletionOrUpdateAdapter<EntryReference> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<EntryReference> updateAdapter;

  public ParticipantMenuDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<EntryReference>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, an entryId that conflicts with an existing row is skipped and reported
        // as row id -1.
        return "INSERT OR IGNORE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EntryReference entity) {
        statement.bindString(1, entity.getEntryId());
      }
    };
    this.replaceAdapter = new EntityInsertionAdapter<EntryReference>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, SQLite deletes the conflicting old row on a uniqueness conflict and
        // inserts the new one, so the returned id belongs to the fresh row rather than being -1.
        return "INSERT OR REPLACE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EntryReference entity) {
        statement.bindString(1, entity.getEntryId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<EntryReference>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseParticipantMenu` WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EntryReference entity) {
        statement.bindString(1, entity.getEntryId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<EntryReference>(__db) {
      @Override
      protected String createQuery() {
        // SET and WHERE both take the same entryId, so a matched row is rewritten with the value
        // it already holds. The resulting count is the number of rows holding that id, 0 when none
        // does.
        return "UPDATE OR ABORT `DatabaseParticipantMenu` SET `entryId` = ? WHERE `entryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, EntryReference entity) {
        statement.bindString(1, entity.getEntryId());
        statement.bindString(2, entity.getEntryId());
      }
    };
  }

  /**
   * No external converters are needed, because the only column is a string.
   */
  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  @Override
  public Object upsertEntry(final EntryReference entry, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Unlike insert, this never skips: afterwards the row for this entryId is present, and
          // the returned value is its new row id.
          Long _result = replaceAdapter.insertAndReturnId(entry);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final EntryReference obj, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Returns -1 when this entryId is already stored.
          Long _result = insertAdapter.insertAndReturnId(obj);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final EntryReference obj, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        database.beginTransaction();
        try {
          int _total = 0;
          // Returns 0 when no row has this entryId.
          _total += updateAdapter.handle(obj);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends EntryReference> obj,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          // Returns one id per element in list order, with -1 for each entryId that is already
          // stored.
          List<Long> _result = insertAdapter.insertAndReturnIdsList(obj);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
