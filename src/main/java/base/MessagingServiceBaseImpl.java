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

import api.base.MessagingServiceBase;
import form.input.FormInputsRecord;

/**
 * Writes DatabaseFormInputs rows, the form of a form message, keyed by its entry id.
 */
public final class MessagingServiceBaseImpl extends MessagingServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FormInputsRecord> __insertionAdapterOfDatabaseFormInputs;

  private final EntityDeletionOrUpdateAdapter<FormInputsRecord> __updateAdapterOfDatabaseFormInputs;

  public MessagingServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseFormInputs = new EntityInsertionAdapter<FormInputsRecord>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseFormInputs` (`parentEntryId`,`formTitle`,`message`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormInputsRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, value.getFormTitle());
        stmt.bindString(3, value.getMessage());
      }
    };
    this.__updateAdapterOfDatabaseFormInputs = new EntityDeletionOrUpdateAdapter<FormInputsRecord>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseFormInputs` SET `parentEntryId` = ?,`formTitle` = ?,`message` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormInputsRecord value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, value.getFormTitle());
        stmt.bindString(3, value.getMessage());
        stmt.bindString(4, value.getParentEntryId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final FormInputsRecord obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseFormInputs.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final FormInputsRecord obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseFormInputs.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends FormInputsRecord> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseFormInputs.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
