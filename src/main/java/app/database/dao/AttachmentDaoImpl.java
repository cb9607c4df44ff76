/*
 * Turns attachment objects into SQL statements and runs them as suspending Room calls. The
 * constructor builds one adapter per statement kind on the shared RoomDatabase. Each public method
 * wraps a single adapter call in a Callable that CoroutinesRoom.execute runs, and inside it
 * begins, marks and ends an explicit transaction. Rows are addressed by the pair of id and
 * parentEntryId: a conflicting insert is skipped, and an update only reaches the row whose pair
 * equals the given object's.
 */
package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import entity.DatabaseAttachment;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * Stores "DatabaseAttachment" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class AttachmentDaoImpl extends ConversationEntryCache {
  /**
   * Shared by every adapter and used directly to begin and end the transaction in each write
   * method.
   */
  private final RoomDatabase database;

  /**
   * Because of INSERT OR IGNORE, a row that breaks a constraint is skipped instead of raising an
   * error.
   */
  private final EntityInsertionAdapter<DatabaseAttachment> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseAttachment> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseAttachment> updateAdapter;

  public AttachmentDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseAttachment>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `DatabaseAttachment` (`id`,`name`,`mimeType`,`url`,`parentEntryId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseAttachment value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getMimeType());
        // Only url is checked and bound as SQL NULL; name, mimeType, id and parentEntryId go
        // through bindString and so need non-null values.
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        stmt.bindString(5, value.getParentEntryId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseAttachment>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseAttachment` WHERE `id` = ? AND `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseAttachment value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getParentEntryId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseAttachment>(database) {
      @Override
      protected String createQuery() {
        // Parameters 1 to 5 set every column and 6 and 7 pick the row, all from the same object,
        // so the key is written back unchanged: id a under entry e runs SET id = a ... WHERE id =
        // a AND parentEntryId = e.
        return "UPDATE OR ABORT `DatabaseAttachment` SET `id` = ?,`name` = ?,`mimeType` = ?,`url` = ?,`parentEntryId` = ? WHERE `id` = ? AND `parentEntryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseAttachment value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getMimeType());
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        stmt.bindString(5, value.getParentEntryId());
        stmt.bindString(6, value.getId());
        stmt.bindString(7, value.getParentEntryId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseAttachment> attachments,
      Continuation<? super List<Long>> continuation) {
    // The true flag tells Room this work is a transaction. The returned Object is either the
    // finished result or the coroutine suspension marker, with the real value delivered through
    // the continuation.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          // Ids come back in the order of the input list, and a row skipped by OR IGNORE gets -1
          // in its slot.
          List<Long> result = insertionAdapter.insertAndReturnIdsList(attachments);
          // setTransactionSuccessful() runs only when insertAndReturnIdsList returns without
          // throwing. endTransaction() is in the finally, so it runs on every path and a failure
          // still reaches the caller.
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseAttachment attachment,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the row.
          long result = insertionAdapter.insertAndReturnId(attachment);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final DatabaseAttachment attachment,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.beginTransaction();
        try {
          // handle returns how many rows changed: 1 when a row with this id and parentEntryId
          // exists, 0 when none does. An ABORT constraint failure throws before
          // setTransactionSuccessful, so the finally ends the transaction without committing.
          count += updateAdapter.handle(attachment);
          database.setTransactionSuccessful();
          return count;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empty list: this DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
