/*
 * Persists the error of a form response as one DatabaseFormError row per parentEntryId through
 * Room. The constructor builds an insert adapter and an update adapter over the same RoomDatabase.
 * insert, insertAll and needsUpdate each run one of these adapters inside a write transaction on
 * Room's coroutine path and suspend until it ends. Insert skips a key that is already stored, and
 * needsUpdate rewrites the row found by parentEntryId, so a caller can write a record whether or
 * not it exists. The error type is stored as its constant name.
 */
package form;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import form.model.FormErrorRecord;

/**
 * Writes DatabaseFormError rows, the error of a form response, keyed by its entry id.
 */
public final class FormErrorDaoImpl extends FormErrorDao {
  /**
   * The database that every adapter and transaction here works on; it must be the one that holds
   * the DatabaseFormError table.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FormErrorRecord> __insertionAdapterOfDatabaseFormError;

  private final EntityDeletionOrUpdateAdapter<FormErrorRecord> __updateAdapterOfDatabaseFormError;

  public FormErrorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseFormError = new EntityInsertionAdapter<FormErrorRecord>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE makes a duplicate parentEntryId leave the stored row untouched instead of
        // failing. In that case insertAndReturnId yields -1 rather than a row id.
        return "INSERT OR IGNORE INTO `DatabaseFormError` (`parentEntryId`,`errorType`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormErrorRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __ErrorType_enumToString(value.getErrorType()));
        stmt.bindString(3, value.getErrorMessage());
        // A null error code is stored as SQL NULL; otherwise the column is filled from its string
        // form.
        if (value.getErrorCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorCode());
        }
      }
    };
    this.__updateAdapterOfDatabaseFormError = new EntityDeletionOrUpdateAdapter<FormErrorRecord>(__db) {
      @Override
      protected String createQuery() {
        // The key appears twice: once in SET and again as the WHERE match, so the row rewritten is
        // the one whose parentEntryId equals the record's. OR ABORT makes a constraint failure
        // throw and undoes the statement.
        return "UPDATE OR ABORT `DatabaseFormError` SET `parentEntryId` = ?,`errorType` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormErrorRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __ErrorType_enumToString(value.getErrorType()));
        stmt.bindString(3, value.getErrorMessage());
        if (value.getErrorCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getErrorCode());
        }
        // This fifth parameter fills the WHERE clause. If no row has this key, the update changes
        // 0 rows rather than failing.
        stmt.bindString(5, value.getParentEntryId());
      }
    };
  }

  /**
   * Maps each error type to the text stored in errorType. A constant not listed throws
   * IllegalArgumentException; because this happens during bind, inside the transaction, the write
   * is rolled back.
   */
  private String __ErrorType_enumToString(final FormError.ErrorType _value) {
    switch (_value) {
      case ApiResultErrorCode: return "ApiResultErrorCode";
      case FormRequestExpired: return "FormRequestExpired";
      case InternalServerError: return "InternalServerError";
      case InvalidFormResponse: return "InvalidFormResponse";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final FormErrorRecord obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The order is begin, run the adapter, mark success, then end in finally. If the adapter
        // throws, success is never marked and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseFormError.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final FormErrorRecord obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // needsUpdate returns how many rows the UPDATE changed: 1 when a row with this
        // parentEntryId exists, 0 when none does.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseFormError.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends FormErrorRecord> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All records go in one transaction. The returned ids follow the input order, with -1
          // for each record ignored as a duplicate, and an exception on any record rolls back
          // every one of them.
          final List<Long> _result = __insertionAdapterOfDatabaseFormError.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
