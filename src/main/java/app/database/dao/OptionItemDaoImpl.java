/*
 * Persists option items through Room as suspending calls. The type field is stored as text
 * produced by FormatTypeConverter.formatTypeName, and rows are addressed by the pair of optionId
 * and parentId. The constructor builds the insert, delete and update adapters on the shared
 * RoomDatabase. Each public method passes one adapter call, wrapped in an explicit transaction, to
 * CoroutinesRoom.execute, which suspends the caller until the result is ready.
 */
package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import conversation.converters.FormatTypeConverter;
import entity.DatabaseOptionItem;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * Stores "DatabaseOptionItem" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class OptionItemDaoImpl extends ConversationQueryCache {
  /**
   * Backs every adapter and is used to begin and end the transaction in each write method.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseOptionItem> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseOptionItem> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseOptionItem> updateAdapter;

  public OptionItemDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseOptionItem>(database) {
      @Override
      protected String createQuery() {
        // Binds six parameters in column order. OR IGNORE means an option that conflicts with an
        // existing row is dropped and its id comes back as -1.
        return "INSERT OR IGNORE INTO `DatabaseOptionItem` (`optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseOptionItem value) {
        stmt.bindString(1, value.getOptionId());
        // title and optionValue may be null and are then bound as SQL NULL. optionId and parentId
        // go through bindString and so need non-null values.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final FormatTypeConverter formatTypeConverter = FormatTypeConverter.instance;
        // The type column gets the string that formatTypeName returns for the value's type, so the
        // column holds text rather than the type object.
        stmt.bindString(3, FormatTypeConverter.formatTypeName(value.getType()));
        // sortId is bound as a 64-bit integer.
        stmt.bindLong(4, value.getSortId());
        if (value.getOptionValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOptionValue());
        }
        stmt.bindString(6, value.getParentId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseOptionItem>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseOptionItem` WHERE `optionId` = ? AND `parentId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseOptionItem value) {
        stmt.bindString(1, value.getOptionId());
        stmt.bindString(2, value.getParentId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseOptionItem>(database) {
      @Override
      protected String createQuery() {
        // Parameters 1 to 6 rewrite every column and 7 and 8 find the row. Because both groups
        // come from the same object, optionId and parentId are written back unchanged, and only
        // title, type, sortId and optionValue can actually differ.
        return "UPDATE OR ABORT `DatabaseOptionItem` SET `optionId` = ?,`title` = ?,`type` = ?,`sortId` = ?,`optionValue` = ?,`parentId` = ? WHERE `optionId` = ? AND `parentId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseOptionItem value) {
        stmt.bindString(1, value.getOptionId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final FormatTypeConverter formatTypeConverter = FormatTypeConverter.instance;
        stmt.bindString(3, FormatTypeConverter.formatTypeName(value.getType()));
        stmt.bindLong(4, value.getSortId());
        if (value.getOptionValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOptionValue());
        }
        stmt.bindString(6, value.getParentId());
        // The WHERE values repeat the key already bound at positions 1 and 6.
        stmt.bindString(7, value.getOptionId());
        stmt.bindString(8, value.getParentId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseOptionItem> optionItems,
      Continuation<? super List<Long>> continuation) {
    // Passing true tells Room to run the Callable as a transaction. The returned Object is the
    // result or the coroutine suspension marker.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          // One id per option, in input order, with -1 where OR IGNORE skipped a row.
          List<Long> result = insertionAdapter.insertAndReturnIdsList(optionItems);
          // setTransactionSuccessful() runs only after insertAndReturnIdsList succeeds.
          // endTransaction() in the finally runs on every path, and an exception from
          // insertAndReturnIdsList goes back to the caller.
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseOptionItem optionItem,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // New row id, or -1 if the option was ignored.
          long result = insertionAdapter.insertAndReturnId(optionItem);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final DatabaseOptionItem optionItem,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.beginTransaction();
        try {
          // handle returns how many rows matched this optionId and parentId: normally 1, or 0 when
          // none exists. An ABORT constraint failure throws before setTransactionSuccessful, so
          // the transaction ends without committing.
          count += updateAdapter.handle(optionItem);
          database.setTransactionSuccessful();
          return count;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are listed, so this returns an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
