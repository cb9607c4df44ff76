package base;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import api.base.TokenServiceBase;
import form.model.FormResultRecord;

/**
 * Writes DatabaseFormResponse rows, the response of a form-response message, keyed by its entry id.
 */
public final class TokenServiceBaseImpl extends TokenServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FormResultRecord> __insertionAdapterOfDatabaseFormResponse;

  private final EntityDeletionOrUpdateAdapter<FormResultRecord> __updateAdapterOfDatabaseFormResponse;

  public TokenServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseFormResponse = new EntityInsertionAdapter<FormResultRecord>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseFormResponse` (`parentEntryId`,`resultType`,`formTitle`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormResultRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __FormResultType_enumToString(value.getResultType()));
        if (value.getFormTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormTitle());
        }
      }
    };
    this.__updateAdapterOfDatabaseFormResponse = new EntityDeletionOrUpdateAdapter<FormResultRecord>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseFormResponse` SET `parentEntryId` = ?,`resultType` = ?,`formTitle` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormResultRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, __FormResultType_enumToString(value.getResultType()));
        if (value.getFormTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormTitle());
        }
        stmt.bindString(4, value.getParentEntryId());
      }
    };
  }

  private String __FormResultType_enumToString(final FormResult.FormResultType _value) {
    switch (_value) {
      case FormInputsResponse: return "FormInputsResponse";
      case FormRecordsResult: return "FormRecordsResult";
      case FormErrorResult: return "FormErrorResult";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final FormResultRecord obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseFormResponse.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final FormResultRecord obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseFormResponse.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends FormResultRecord> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseFormResponse.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
