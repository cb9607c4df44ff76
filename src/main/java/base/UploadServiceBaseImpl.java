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

import api.base.UploadServiceBase;
import database.ItemWithInteractionsCrossRef;

/**
 * Writes DatabaseItemWithInteractionsCrossRef rows, which link a carousel item to the option
 * items stored under parentId.
 */
public final class UploadServiceBaseImpl extends UploadServiceBase {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemWithInteractionsCrossRef> __insertionAdapterOfDatabaseItemWithInteractionsCrossRef;

  private final EntityDeletionOrUpdateAdapter<ItemWithInteractionsCrossRef> __updateAdapterOfDatabaseItemWithInteractionsCrossRef;

  public UploadServiceBaseImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseItemWithInteractionsCrossRef = new EntityInsertionAdapter<ItemWithInteractionsCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseItemWithInteractionsCrossRef` (`itemId`,`parentId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ItemWithInteractionsCrossRef value) {
        stmt.bindLong(1, value.getItemId());
        stmt.bindString(2, value.getParentId());
      }
    };
    this.__updateAdapterOfDatabaseItemWithInteractionsCrossRef = new EntityDeletionOrUpdateAdapter<ItemWithInteractionsCrossRef>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseItemWithInteractionsCrossRef` SET `itemId` = ?,`parentId` = ? WHERE `itemId` = ? AND `parentId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ItemWithInteractionsCrossRef value) {
        stmt.bindLong(1, value.getItemId());
        stmt.bindString(2, value.getParentId());
        stmt.bindLong(3, value.getItemId());
        stmt.bindString(4, value.getParentId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ItemWithInteractionsCrossRef obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseItemWithInteractionsCrossRef.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final ItemWithInteractionsCrossRef obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseItemWithInteractionsCrossRef.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends ItemWithInteractionsCrossRef> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfDatabaseItemWithInteractionsCrossRef.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
