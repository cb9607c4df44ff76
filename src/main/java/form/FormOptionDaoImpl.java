/*
 * Persists links between a select input's section and its option items as
 * DatabaseFormOptionItemCrossRef rows, whose key is the pair of parentSectionId and parentId.
 * Insert and insertAll add links inside a Room write transaction and skip pairs already stored.
 * needsUpdate looks up a link by the same pair. Each call suspends until its transaction ends.
 */
package form;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import database.FormOptionItemCrossRef;

/**
 * Writes DatabaseFormOptionItemCrossRef rows, which link a select input (by its section id) to
 * the option items stored under parentId.
 */
public final class FormOptionDaoImpl extends FormOptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FormOptionItemCrossRef> __insertionAdapterOfDatabaseFormOptionItemCrossRef;

  private final EntityDeletionOrUpdateAdapter<FormOptionItemCrossRef> __updateAdapterOfDatabaseFormOptionItemCrossRef;

  public FormOptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseFormOptionItemCrossRef = new EntityInsertionAdapter<FormOptionItemCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE keeps a pair that is already present and yields -1 as its id. For example,
        // inserting section 7 with parentId "a" a second time changes nothing.
        return "INSERT OR IGNORE INTO `DatabaseFormOptionItemCrossRef` (`parentSectionId`,`parentId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormOptionItemCrossRef value) {
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getParentId());
      }
    };
    this.__updateAdapterOfDatabaseFormOptionItemCrossRef = new EntityDeletionOrUpdateAdapter<FormOptionItemCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // Both key columns are SET to the same values they are matched on, so a matching row is
        // rewritten unchanged. The call therefore only reports whether the pair exists: 1 row if
        // it does, 0 if not.
        return "UPDATE OR ABORT `DatabaseFormOptionItemCrossRef` SET `parentSectionId` = ?,`parentId` = ? WHERE `parentSectionId` = ? AND `parentId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FormOptionItemCrossRef value) {
        stmt.bindLong(1, value.getParentSectionId());
        stmt.bindString(2, value.getParentId());
        // Parameters 3 and 4 repeat the pair for the WHERE clause; they must follow the
        // placeholder order in the query.
        stmt.bindLong(3, value.getParentSectionId());
        stmt.bindString(4, value.getParentId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final FormOptionItemCrossRef obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseFormOptionItemCrossRef.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final FormOptionItemCrossRef obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfDatabaseFormOptionItemCrossRef.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends FormOptionItemCrossRef> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction. Ids come back in input order, with -1
          // for each pair that was ignored.
          final List<Long> _result = __insertionAdapterOfDatabaseFormOptionItemCrossRef.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
