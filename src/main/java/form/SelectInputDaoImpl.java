/*
 * Persists the select inputs of form sections as DatabaseSelectInput rows keyed by id together
 * with parentSectionId, so the same input id can appear once under each section. Insert and
 * insertAll add rows in a Room write transaction and skip keys already stored. needsUpdate
 * rewrites the row matched on both key columns. Booleans become 1 or 0, nullable fields become
 * NULL when absent, and the input type is stored as its constant name.
 */
package form;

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

import form.input.InputRecords;

/**
 * Writes DatabaseSelectInput rows, the select input of a form section.
 */
public final class SelectInputDaoImpl extends SelectInputDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InputRecords.SelectRecord> __insertionAdapterOfDatabaseSelectInput;

  private final EntityDeletionOrUpdateAdapter<InputRecords.SelectRecord> __updateAdapterOfDatabaseSelectInput;

  public SelectInputDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseSelectInput = new EntityInsertionAdapter<InputRecords.SelectRecord>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE: a second insert for the same id under the same section keeps the first row
        // and yields -1.
        return "INSERT OR IGNORE INTO `DatabaseSelectInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InputRecords.SelectRecord value) {
        // parentSectionId is a section's AUTOINCREMENT id, so the section has to be inserted
        // first.
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getId());
        stmt.bindString(3, value.getLabel());
        if (value.getHintText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHintText());
        }
        // required is nullable: null stays NULL, otherwise it is stored as 1 or 0.
        if (value.getRequired() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRequired() ? 1 : 0);
        }
        // multipleSelection is non-null, so it is stored as 1 or 0.
        final int _tmpMultipleSelection = value.getMultipleSelection() ? 1 : 0;
        stmt.bindLong(6, _tmpMultipleSelection);
        // A missing selectedOptionIndex is stored as NULL, which stays distinct from index 0,
        // stored as 0.
        if (value.getSelectedOptionIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSelectedOptionIndex());
        }
        stmt.bindString(8, __InputType_enumToString(value.getInputType()));
      }
    };
    this.__updateAdapterOfDatabaseSelectInput = new EntityDeletionOrUpdateAdapter<InputRecords.SelectRecord>(__db) {
      @Override
      protected String createQuery() {
        // WHERE matches on id and parentSectionId, bound last as parameters 9 and 10 in that
        // order. Swapping those binds would compare each value against the wrong column.
        return "UPDATE OR ABORT `DatabaseSelectInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`multipleSelection` = ?,`selectedOptionIndex` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InputRecords.SelectRecord value) {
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
        final int _tmpMultipleSelection = value.getMultipleSelection() ? 1 : 0;
        stmt.bindLong(6, _tmpMultipleSelection);
        if (value.getSelectedOptionIndex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSelectedOptionIndex());
        }
        stmt.bindString(8, __InputType_enumToString(value.getInputType()));
        stmt.bindString(9, value.getId());
        stmt.bindLong(10, value.getParentSectionId());
      }
    };
  }

  /**
   * Gives the stored names of the four input types. Any other constant throws
   * IllegalArgumentException and rolls back the write.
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final InputRecords.SelectRecord obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned value is SQLite's rowid for the new row, not the text id, or -1 when the
          // key was already stored.
          final Long _result = __insertionAdapterOfDatabaseSelectInput.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final InputRecords.SelectRecord obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Yields 1 if a row with this id exists under this section, else 0.
          _total += __updateAdapterOfDatabaseSelectInput.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends InputRecords.SelectRecord> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction. Results come back in input order, with
          // -1 for each input skipped as a duplicate.
          final List<Long> _result = __insertionAdapterOfDatabaseSelectInput.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
