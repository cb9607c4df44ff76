/*
 * Writes rich link rows through Room as suspending calls, with update and delete finding a row by
 * imageId alone. The constructor builds insert, delete and update adapters on the shared
 * RoomDatabase. insertAll, insert and needsUpdate each give CoroutinesRoom.execute a Callable, and
 * the Callable opens an explicit transaction around a single adapter call and closes it in a
 * finally.
 */
package app.database.dao;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import entity.DatabaseRichLink;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

/**
 * Stores "DatabaseRichLink" rows, running every write inside a transaction.
 */
@SuppressWarnings("unchecked")
public final class RichLinkDaoImpl extends ConversationMetadataCache {
  /**
   * Used to build the adapters and to begin and end the transaction in each write method.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<DatabaseRichLink> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseRichLink> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<DatabaseRichLink> updateAdapter;

  public RichLinkDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DatabaseRichLink>(database) {
      @Override
      protected String createQuery() {
        // Eight parameters in column order. Under OR IGNORE, a link that conflicts with an
        // existing row is not stored and yields -1.
        return "INSERT OR IGNORE INTO `DatabaseRichLink` (`imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseRichLink value) {
        stmt.bindString(1, value.getImageId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getUrl());
        stmt.bindString(4, value.getAssetUrl());
        stmt.bindString(5, value.getMimeType());
        // description is the only field checked for null. imageId, title, url, assetUrl, mimeType,
        // name and parentEntryId go through bindString and need non-null values.
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindString(7, value.getName());
        stmt.bindString(8, value.getParentEntryId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DatabaseRichLink>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DatabaseRichLink` WHERE `imageId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseRichLink value) {
        stmt.bindString(1, value.getImageId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DatabaseRichLink>(database) {
      @Override
      protected String createQuery() {
        // Parameters 1 to 8 rewrite every column and parameter 9 selects the row by imageId. Since
        // parameters 1 and 9 both come from getImageId, imageId itself never changes. For example,
        // a link with imageId img1 updates only the row already stored under img1.
        return "UPDATE OR ABORT `DatabaseRichLink` SET `imageId` = ?,`title` = ?,`url` = ?,`assetUrl` = ?,`mimeType` = ?,`description` = ?,`name` = ?,`parentEntryId` = ? WHERE `imageId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseRichLink value) {
        stmt.bindString(1, value.getImageId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getUrl());
        stmt.bindString(4, value.getAssetUrl());
        stmt.bindString(5, value.getMimeType());
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindString(7, value.getName());
        stmt.bindString(8, value.getParentEntryId());
        stmt.bindString(9, value.getImageId());
      }
    };
  }

  @Override
  public Object insertAll(final List<? extends DatabaseRichLink> richLinks,
      Continuation<? super List<Long>> continuation) {
    // The true flag marks this as transactional work for Room, and the continuation resumes the
    // caller with the id list.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        database.beginTransaction();
        try {
          // Ids match the input order, and any link skipped by OR IGNORE shows up as -1.
          List<Long> result = insertionAdapter.insertAndReturnIdsList(richLinks);
          // setTransactionSuccessful() is reached only if insertAndReturnIdsList returns normally.
          // endTransaction() in the finally runs whether or not it throws.
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final DatabaseRichLink richLink,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Row id of the stored link, or -1 when the insert was ignored.
          long result = insertionAdapter.insertAndReturnId(richLink);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object needsUpdate(final DatabaseRichLink richLink,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        int count = 0;
        database.beginTransaction();
        try {
          // handle returns the number of rows updated: 1 when a link with this imageId exists, 0
          // when none does. If ABORT raises a constraint error, setTransactionSuccessful is
          // skipped and the finally ends the transaction without committing.
          count += updateAdapter.handle(richLink);
          database.setTransactionSuccessful();
          return count;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because this DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
