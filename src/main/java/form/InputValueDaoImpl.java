/*
 * Persists the values of a form response as DatabaseInputValue rows through Room. Inserts pass id
 * through nullif, so a record carrying 0 gets a fresh AUTOINCREMENT id, which insert returns.
 * needsUpdate matches rows by id. The input value type and value type are stored as their constant
 * names, and the label, value type and value are stored as SQL NULL when absent. Every call runs
 * in a write transaction and suspends until it ends.
 */
package form;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import form.input.InputValueRecord;

/**
 * Writes DatabaseInputValue rows, the values of a form response. id is the AUTOINCREMENT key:
 * a row given 0 gets the next id, which insert returns.
 */
public final class InputValueDaoImpl extends InputValueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InputValueRecord> __insertionAdapterOfDatabaseInputValue;

  private final EntityDeletionOrUpdateAdapter<InputValueRecord> __updateAdapterOfDatabaseInputValue;

  public InputValueDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseInputValue = new EntityInsertionAdapter<InputValueRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) lets SQLite assign id when the row carries 0.
        return "INSERT OR IGNORE INTO `DatabaseInputValue` (`parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InputValueRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __InputValueType_enumToString(value.getInputValueType()));
        stmt.bindString(3, value.getInputValueId());
        if (value.getInputValueLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInputValueLabel());
        }
        // A missing value type is stored as NULL and never reaches the converter, which only
        // handles non-null constants.
        if (value.getValueType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __ValueType_enumToString(value.getValueType()));
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        // Worked case: id 0 is bound as 0, nullif turns it into NULL, and SQLite assigns the next
        // AUTOINCREMENT value, say 6 after 5. A nonzero id such as 42 is stored as given; if 42
        // already exists, the insert is ignored and returns -1.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__updateAdapterOfDatabaseInputValue = new EntityDeletionOrUpdateAdapter<InputValueRecord>(__db) {
      @Override
      protected String createQuery() {
        // id is both SET and matched in WHERE. A record still carrying 0 matches no row stored
        // through the insert adapter, because nullif never stores 0, so such an update changes 0
        // rows.
        return "UPDATE OR ABORT `DatabaseInputValue` SET `parentEntryId` = ?,`inputValueType` = ?,`inputValueId` = ?,`inputValueLabel` = ?,`valueType` = ?,`value` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InputValueRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __InputValueType_enumToString(value.getInputValueType()));
        stmt.bindString(3, value.getInputValueId());
        if (value.getInputValueLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInputValueLabel());
        }
        if (value.getValueType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __ValueType_enumToString(value.getValueType()));
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        stmt.bindLong(7, value.getId());
        // The eighth parameter fills the WHERE key.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  /**
   * Gives the stored names of the two input value kinds. Any other constant throws
   * IllegalArgumentException and rolls back the transaction in progress.
   */
  private String __InputValueType_enumToString(final InputValue.InputValueType _value) {
    switch (_value) {
      case SingleInputValue: return "SingleInputValue";
      case SelectedOptionsInputValue: return "SelectedOptionsInputValue";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Gives the stored names of the six value kinds, with the same failure rule for any constant not
   * listed.
   */
  private String __ValueType_enumToString(final Value.ValueType _value) {
    switch (_value) {
      case TextValue: return "TextValue";
      case DateValue: return "DateValue";
      case DateTimeValue: return "DateTimeValue";
      case DoubleValue: return "DoubleValue";
      case IntegerValue: return "IntegerValue";
      case UrlValue: return "UrlValue";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final InputValueRecord obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, for example 6 for an auto-assigned id, or -1 when OR IGNORE
          // skipped the row.
          final Long _result = __insertionAdapterOfDatabaseInputValue.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final InputValueRecord obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Yields 1 when a row with this id exists and 0 otherwise.
          _total += __updateAdapterOfDatabaseInputValue.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends InputValueRecord> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction. Ids come back in input order, each
          // either assigned or -1, and an exception on any row rolls back all of them.
          final List<Long> _result = __insertionAdapterOfDatabaseInputValue.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
