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

import api.base.SessionServiceBase;
import database.FormOptionItemSelectionCrossRef;

/**
 * Writes DatabaseFormOptionItemSelectionCrossRef rows: the options selected in a form input value.
 */
public final class SessionServiceBaseImpl extends SessionServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FormOptionItemSelectionCrossRef> __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef;

  private final EntityDeletionOrUpdateAdapter<FormOptionItemSelectionCrossRef> __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef;

  public SessionServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef = new EntityInsertionAdapter<FormOptionItemSelectionCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseFormOptionItemSelectionCrossRef` (`id`,`optionId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormOptionItemSelectionCrossRef value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getOptionId());
      }
    };
    this.__updateAdapterOfDatabaseFormOptionItemSelectionCrossRef = new EntityDeletionOrUpdateAdapter<FormOptionItemSelectionCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseFormOptionItemSelectionCrossRef` SET `id` = ?,`optionId` = ? WHERE `id` = ? AND `optionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormOptionItemSelectionCrossRef value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getOptionId());
        stmt.bindLong(3, value.getId());
        stmt.bindString(4, value.getOptionId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final FormOptionItemSelectionCrossRef obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final FormOptionItemSelectionCrossRef obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends FormOptionItemSelectionCrossRef> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
