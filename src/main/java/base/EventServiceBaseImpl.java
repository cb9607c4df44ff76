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

import api.base.EventServiceBase;
import database.OptionItemCrossRef;

/**
 * Writes DatabaseOptionItemCrossRef rows: the options chosen by a choices-response entry.
 */
public final class EventServiceBaseImpl extends EventServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OptionItemCrossRef> __insertionAdapterOfDatabaseOptionItemCrossRef;

  private final EntityDeletionOrUpdateAdapter<OptionItemCrossRef> __updateAdapterOfDatabaseOptionItemCrossRef;

  public EventServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseOptionItemCrossRef = new EntityInsertionAdapter<OptionItemCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseOptionItemCrossRef` (`entryId`,`optionId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OptionItemCrossRef value) {
        stmt.bindString(1, value.getEntryId());
        stmt.bindString(2, value.getOptionId());
      }
    };
    this.__updateAdapterOfDatabaseOptionItemCrossRef = new EntityDeletionOrUpdateAdapter<OptionItemCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseOptionItemCrossRef` SET `entryId` = ?,`optionId` = ? WHERE `entryId` = ? AND `optionId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OptionItemCrossRef value) {
        stmt.bindString(1, value.getEntryId());
        stmt.bindString(2, value.getOptionId());
        stmt.bindString(3, value.getEntryId());
        stmt.bindString(4, value.getOptionId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final OptionItemCrossRef obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseOptionItemCrossRef.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final OptionItemCrossRef obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseOptionItemCrossRef.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends OptionItemCrossRef> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseOptionItemCrossRef.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
