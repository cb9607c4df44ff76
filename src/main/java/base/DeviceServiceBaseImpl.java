/*
 * Persists the date picker inputs of a form section, one row per input. Each row holds the section
 * id, id, label, optional hint, required flag, date format, start, minimum and maximum dates, and
 * the input type as a string. The constructor creates an insert adapter and an update adapter with
 * the same column binding, and a private helper turns the input type enum into its stored name.
 * insert, insertAll and needsUpdate each run as a suspend call through CoroutinesRoom.execute in
 * transaction mode, wrapping one adapter call in a transaction that ends in finally.
 */
package base;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import api.base.DeviceServiceBase;
import form.input.InputRecords;

/**
 * Writes DatabaseDatePickerInput rows, the date picker inputs of a form section.
 */
public final class DeviceServiceBaseImpl extends DeviceServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InputRecords.DatePickerRecord> __insertionAdapterOfDatabaseDatePickerInput;

  private final EntityDeletionOrUpdateAdapter<InputRecords.DatePickerRecord> __updateAdapterOfDatabaseDatePickerInput;

  public DeviceServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDatePickerInput = new EntityInsertionAdapter<InputRecords.DatePickerRecord>(__db) {
      @Override
      protected String createQuery() {
        // There are ten columns, bound in this order by the adapter below. OR IGNORE skips rows
        // that clash with a key or unique constraint instead of throwing.
        return "INSERT OR IGNORE INTO `DatabaseDatePickerInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InputRecords.DatePickerRecord value) {
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getId());
        stmt.bindString(3, value.getLabel());
        // Absent optional fields are bound with bindNull, because bindString does not accept null.
        // hintText, required, dateFormat and the three dates all follow this pattern.
        if (value.getHintText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHintText());
        }
        if (value.getRequired() == null) {
          stmt.bindNull(5);
        } else {
          // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and
          // null stays NULL, so a flag that was never set stays distinct from false.
          stmt.bindLong(5, value.getRequired() ? 1 : 0);
        }
        if (value.getDateFormat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateFormat());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartDate());
        }
        if (value.getMinimumDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMinimumDate());
        }
        if (value.getMaximumDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaximumDate());
        }
        // The input type column is always written, using the helper's fixed name; for example,
        // DatePickerInput becomes "DatePickerInput".
        stmt.bindString(10, __InputType_enumToString(value.getInputType()));
      }
    };
    this.__updateAdapterOfDatabaseDatePickerInput = new EntityDeletionOrUpdateAdapter<InputRecords.DatePickerRecord>(__db) {
      @Override
      protected String createQuery() {
        // A row is matched by id together with parentSectionId, so updating an input needs its
        // section id as well. SET rewrites all ten columns, including both keys.
        return "UPDATE OR ABORT `DatabaseDatePickerInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`dateFormat` = ?,`startDate` = ?,`minimumDate` = ?,`maximumDate` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InputRecords.DatePickerRecord value) {
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getId());
        stmt.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHintText());
        }
        if (value.getRequired() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRequired() ? 1 : 0);
        }
        if (value.getDateFormat() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateFormat());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartDate());
        }
        if (value.getMinimumDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMinimumDate());
        }
        if (value.getMaximumDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMaximumDate());
        }
        stmt.bindString(10, __InputType_enumToString(value.getInputType()));
        // Slots 11 and 12 fill the WHERE clause, id first and then parentSectionId, the reverse of
        // their order in SET.
        stmt.bindString(11, value.getId());
        stmt.bindLong(12, value.getParentSectionId());
      }
    };
  }

  /**
   * Maps each of the four input types to its own name as text. Any other value throws
   * IllegalArgumentException, and a null value makes the Java switch throw NullPointerException.
   */
  private String __InputType_enumToString(final Input.InputType _value) {
    switch (_value) {
      case TextInput: return "TextInput";
      case SelectInput: return "SelectInput";
      case DatePickerInput: return "DatePickerInput";
      case OptionPickerInput: return "OptionPickerInput";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * No converters are registered, because the enum is converted by the private helper and the
   * other columns are plain values.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final InputRecords.DatePickerRecord obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE dropped the row.
          final Long _result = __insertionAdapterOfDatabaseDatePickerInput.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final InputRecords.DatePickerRecord obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle runs the update once, and its row count is added to _total, giving the number
          // of rows with that id and section, or 0 if there are none.
          _total += __updateAdapterOfDatabaseDatePickerInput.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends InputRecords.DatePickerRecord> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All inputs in the list are written in one transaction, so a single failure undoes the
          // whole batch.
          final List<Long> _result = __insertionAdapterOfDatabaseDatePickerInput.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
