/*
 * Persists items with interactions through Room as suspending calls. The insert sends itemId
 * through nullif, while update and delete find the row by itemId alone. The constructor builds
 * insert, delete and update adapters on the shared RoomDatabase. Each public method runs one
 * adapter call inside a Callable that CoroutinesRoom.execute executes, and the Callable wraps that
 * call in an explicit begin, mark-successful and end sequence.
 */
package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import entity.DatabaseItemWithInteractions;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * Stores "DatabaseItemWithInteractions" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class ItemWithInteractionsDaoImpl extends AcknowledgementQueue {
  /**
   * Shared by the adapters and used for the manual transaction in each write method.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseItemWithInteractions> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractions> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractions> updateAdapter;

  public ItemWithInteractionsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseItemWithInteractions>(database) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an itemId of 0 into SQL NULL and passes any other value through. For
        // example, itemId 0 is bound as NULL and itemId 42 is bound as 42. OR IGNORE skips a
        // conflicting row rather than failing.
        return "INSERT OR IGNORE INTO `DatabaseItemWithInteractions` (`parentEntryId`,`title`,`subTitle`,`imageId`,`itemId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseItemWithInteractions value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, value.getTitle());
        // subTitle is the only column checked for null. parentEntryId, title and imageId go
        // through bindString and so need non-null values.
        if (value.getSubTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubTitle());
        }
        stmt.bindString(4, value.getImageId());
        stmt.bindLong(5, value.getItemId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractions>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseItemWithInteractions` WHERE `itemId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseItemWithInteractions value) {
        stmt.bindLong(1, value.getItemId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseItemWithInteractions>(database) {
      @Override
      protected String createQuery() {
        // The update writes itemId back unchanged from parameter 5 and matches on it through
        // parameter 6. Unlike the insert, it does not map 0 to NULL, so an item still holding 0
        // only matches a row whose itemId is 0.
        return "UPDATE OR ABORT `DatabaseItemWithInteractions` SET `parentEntryId` = ?,`title` = ?,`subTitle` = ?,`imageId` = ?,`itemId` = ? WHERE `itemId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseItemWithInteractions value) {
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, value.getTitle());
        if (value.getSubTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubTitle());
        }
        stmt.bindString(4, value.getImageId());
        stmt.bindLong(5, value.getItemId());
        stmt.bindLong(6, value.getItemId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseItemWithInteractions> items,
      Continuation<? super List<Long>> continuation) {
    // The true flag marks the Callable as transactional work for Room. The continuation carries
    // the result back to the suspended caller.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          // The list has one id per input item, in input order, and -1 for each item that OR
          // IGNORE skipped.
          List<Long> result = insertionAdapter.insertAndReturnIdsList(items);
          // setTransactionSuccessful() follows insertAndReturnIdsList only on success.
          // endTransaction() in the finally runs whether or not insertAndReturnIdsList throws.
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseItemWithInteractions item,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Returns the inserted row id, or -1 when the insert was ignored.
          long result = insertionAdapter.insertAndReturnId(item);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final DatabaseItemWithInteractions item,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.beginTransaction();
        try {
          // handle returns the count of rows the update touched: 1 when a row with this itemId
          // exists, 0 otherwise. A constraint failure under ABORT throws before
          // setTransactionSuccessful, so the finally ends the transaction without committing.
          count += updateAdapter.handle(item);
          database.setTransactionSuccessful();
          return count;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list, so no type converters are declared for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
