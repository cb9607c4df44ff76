/*
 * Implements the ReadMarkerDao suspend operations on the DatabaseEntries table: one insert, a
 * batch insert, and an update that matches on unitId. Each operation runs through
 * CoroutinesRoom.execute with the transaction flag set. It also wraps its adapter call in begin,
 * setTransactionSuccessful and end, so a thrown exception ends the transaction before it is marked
 * successful and nothing is written. Both adapters store the operation column through the same
 * enum-to-text mapping, so inserted and updated rows hold identical strings.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import messaging.entry.DatabaseEntries;

/**
 * Writes DatabaseEntries rows, one participant change of an entry each. unitId is the
 * AUTOINCREMENT key: a row given 0 gets the next id, which insert returns.
 */
public final class ReadMarkerDaoImpl extends ReadMarkerDao {
  /**
   * Database that both adapters compile their statements against and that every operation opens
   * its transaction on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseEntries> __insertionAdapterOfDatabaseEntries;

  private final EntityDeletionOrUpdateAdapter<DatabaseEntries> __updateAdapterOfDatabaseEntries;

  public ReadMarkerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Because of INSERT OR IGNORE, a conflicting row is skipped instead of failing, and its
    // reported id is -1.
    this.__insertionAdapterOfDatabaseEntries = new EntityInsertionAdapter<DatabaseEntries>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) lets SQLite assign unitId when the row carries 0.
        return "INSERT OR IGNORE INTO `DatabaseEntries` (`entryId`,`operation`,`displayName`,`unitId`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseEntries value) {
        stmt.bindString(1, value.getEntryId());
        // The enum is stored by name, so reading it back depends on these exact strings; a null
        // operation makes the switch throw NullPointerException.
        stmt.bindString(2, __ParticipantChangedOperation_enumToString(value.getOperation()));
        stmt.bindString(3, value.getDisplayName());
        stmt.bindLong(4, value.getUnitId());
      }
    };
    // Rewrites every column of the row whose unitId matches. unitId is set to the value it is
    // matched on, so the key never changes.
    this.__updateAdapterOfDatabaseEntries = new EntityDeletionOrUpdateAdapter<DatabaseEntries>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseEntries` SET `entryId` = ?,`operation` = ?,`displayName` = ?,`unitId` = ? WHERE `unitId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseEntries value) {
        stmt.bindString(1, value.getEntryId());
        stmt.bindString(2, __ParticipantChangedOperation_enumToString(value.getOperation()));
        stmt.bindString(3, value.getDisplayName());
        stmt.bindLong(4, value.getUnitId());
        // Position 5 feeds the WHERE clause and repeats position 4's value.
        stmt.bindLong(5, value.getUnitId());
      }
    };
  }

  /**
   * Maps each of the three constants to its own name. The default branch is reached only by a
   * constant that has no case here.
   */
  private String __ParticipantChangedOperation_enumToString(final ParticipantChangedOperation _value) {
    switch (_value) {
      case Add: return "Add";
      case Remove: return "Remove";
      case Unknown: return "Unknown";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * No type converters are needed, because the enum is mapped by the method above.
   */
  public static List<Class<?>> requiredConverterTypes() {
    return Collections.emptyList();
  }

  /**
   * Returns the new row id, or -1 when the insert was ignored.
   */
  @Override
  public Object insert(final DatabaseEntries obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseEntries.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the number of rows changed: 1 when a row has this unitId, 0 when none does.
   */
  @Override
  public Object needsUpdate(final DatabaseEntries obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseEntries.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * All rows go in one transaction, and the ids come back in list order. An ignored row
   * contributes -1 to the list, while an exception rolls back the whole batch.
   */
  @Override
  public Object insertAll(final List<? extends DatabaseEntries> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseEntries.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
