/*
 * Writes carousel rows through Room as suspending calls, where the insert fills only the
 * parentEntryId column and delete and update find rows by that same column. The constructor builds
 * the adapters on the shared RoomDatabase. insertAll, insert and needsUpdate each hand a Callable
 * to CoroutinesRoom.execute, and the Callable begins an explicit transaction, runs one adapter and
 * ends the transaction.
 */
package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import entity.DatabaseCarousel;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * Stores "DatabaseCarousel" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class CarouselDaoImpl extends ConversationTranscriptCache {
  /**
   * Used both to build the adapters and to open and close the transaction in each write method.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseCarousel> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseCarousel> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseCarousel> updateAdapter;

  public CarouselDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseCarousel>(database) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a conflicting insert leaves the table unchanged and reports -1 instead
        // of throwing.
        return "INSERT OR IGNORE INTO `DatabaseCarousel` (`parentEntryId`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseCarousel value) {
        stmt.bindString(1, value.getParentEntryId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseCarousel>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseCarousel` WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseCarousel value) {
        stmt.bindString(1, value.getParentEntryId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseCarousel>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `DatabaseCarousel` SET `parentEntryId` = ? WHERE `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseCarousel value) {
        // Both parameters come from the same getter, so the update sets parentEntryId to the value
        // it already has. For p1 it runs SET parentEntryId = p1 WHERE parentEntryId = p1, and the
        // count only shows how many such rows exist.
        stmt.bindString(1, value.getParentEntryId());
        stmt.bindString(2, value.getParentEntryId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseCarousel> carousels,
      Continuation<? super List<Long>> continuation) {
    // Passing true makes Room treat the Callable as transactional work. The continuation receives
    // the id list once the Callable finishes.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          List<Long> result = insertionAdapter.insertAndReturnIdsList(carousels);
          // setTransactionSuccessful() is reached only if insertAndReturnIdsList returns normally,
          // while endTransaction() in the finally runs either way.
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseCarousel carousel,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Row id of the new carousel, or -1 if OR IGNORE skipped it.
          long result = insertionAdapter.insertAndReturnId(carousel);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final DatabaseCarousel carousel,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.beginTransaction();
        try {
          // Adds the number of matched rows to the starting 0, so the result is 0 when no row has
          // this parentEntryId. An ABORT failure throws, and the finally then ends the transaction
          // without committing.
          count += updateAdapter.handle(carousel);
          database.setTransactionSuccessful();
          return count;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed, so this returns an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
