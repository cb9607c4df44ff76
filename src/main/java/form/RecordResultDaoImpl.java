/*
 * Persists the record result of a form response as one DatabaseRecordResult row per parentEntryId
 * through Room. Insert and insertAll add rows inside a write transaction and skip keys already
 * stored. needsUpdate rewrites the row with the record's parentEntryId and reports how many rows
 * changed. isCreated is stored as 1 or 0, and a missing result message as NULL.
 */
package form;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import form.model.DatabaseRecordResult;

/**
 * Writes DatabaseRecordResult rows, the record result of a form response, keyed by its entry id.
 */
public final class RecordResultDaoImpl extends RecordResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseRecordResult> __insertionAdapterOfDatabaseRecordResult;

  private final EntityDeletionOrUpdateAdapter<DatabaseRecordResult> __updateAdapterOfDatabaseRecordResult;

  public RecordResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseRecordResult = new EntityInsertionAdapter<DatabaseRecordResult>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE keeps an existing row for the same parentEntryId and makes insertAndReturnId
        // yield -1.
        return "INSERT OR IGNORE INTO `DatabaseRecordResult` (`parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseRecordResult value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, value.getRecordReferenceId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; anything reading the
        // column has to map these back the same way.
        final int _tmpIsCreated = value.isCreated() ? 1 : 0;
        stmt.bindLong(3, _tmpIsCreated);
        if (value.getResultMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResultMessage());
        }
      }
    };
    this.__updateAdapterOfDatabaseRecordResult = new EntityDeletionOrUpdateAdapter<DatabaseRecordResult>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw and undo this statement. The enclosing
        // transaction then rolls back, because success is never marked.
        return "UPDATE OR ABORT `DatabaseRecordResult` SET `parentEntryId` = ?,`recordReferenceId` = ?,`isCreated` = ?,`resultMessage` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseRecordResult value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, value.getRecordReferenceId());
        final int _tmpIsCreated = value.isCreated() ? 1 : 0;
        stmt.bindLong(3, _tmpIsCreated);
        if (value.getResultMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResultMessage());
        }
        // This parameter fills the WHERE key. If no row has this parentEntryId, the update changes
        // 0 rows and inserts nothing.
        stmt.bindString(5, value.getParentEntryId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DatabaseRecordResult obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when a row with the same parentEntryId was already
          // stored.
          final Long _result = __insertionAdapterOfDatabaseRecordResult.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final DatabaseRecordResult obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The count is 1 when a row for this entry exists and 0 when none does.
          _total += __updateAdapterOfDatabaseRecordResult.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends DatabaseRecordResult> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction. Ids come back in the order of the input
          // records, and one failure rolls back all of them.
          final List<Long> _result = __insertionAdapterOfDatabaseRecordResult.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
