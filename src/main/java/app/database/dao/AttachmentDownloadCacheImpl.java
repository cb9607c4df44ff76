/*
 * Each suspend method hands Room a Callable through CoroutinesRoom.execute. The Callable opens a
 * transaction, marks it successful only after its write returns, and ends it in finally, so a
 * write that throws is rolled back. The insertion and update adapters bind the same seven columns
 * in the same order, and the update binds the id again as its WHERE key. The formattedUrl
 * statement is shared and is acquired and released around each call. Through the Continuation, the
 * coroutine receives row ids from inserts and changed-row counts from updates.
 */
package app.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import conversation.converters.StringMapJson;
import entity.DatabaseWebView;

/**
 * Writes DatabaseWebView rows, the web view of a message, keyed by id. The parameter maps are
 * stored as JSON text (StringMapJson) and the URLs as text.
 */
public final class AttachmentDownloadCacheImpl extends AttachmentDownloadCache {
  /**
   * Every adapter and statement below is bound to this database, and each method opens its
   * transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseWebView> __insertionAdapterOfDatabaseWebView;

  private final EntityDeletionOrUpdateAdapter<DatabaseWebView> __updateAdapterOfDatabaseWebView;

  /**
   * Compiled once and reused, so updateFormattedUrl must release each copy it acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFormattedUrl;

  public AttachmentDownloadCacheImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseWebView = new EntityInsertionAdapter<DatabaseWebView>(__db) {
      @Override
      protected String createQuery() {
        // With OR IGNORE, a row that breaks a constraint of the table is skipped instead of
        // raising an error.
        return "INSERT OR IGNORE INTO `DatabaseWebView` (`id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseWebView value) {
        // The indices follow the column list of the query: 1 id, 2 title, 3 url, 4 and 5 the param
        // maps, 6 parentEntryId, 7 formattedUrl.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        // A null URL is stored as SQL NULL; otherwise its toString text is stored.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl().toString());
        }
        // Each map is encoded to JSON text on every write.
        stmt.bindString(4, StringMapJson.encode(value.getQueryParams()));
        stmt.bindString(5, StringMapJson.encode(value.getPathParams()));
        stmt.bindString(6, value.getParentEntryId());
        if (value.getFormattedUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFormattedUrl().toString());
        }
      }
    };
    this.__updateAdapterOfDatabaseWebView = new EntityDeletionOrUpdateAdapter<DatabaseWebView>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint failure aborts this statement and the error propagates out
        // of needsUpdate.
        return "UPDATE OR ABORT `DatabaseWebView` SET `id` = ?,`title` = ?,`url` = ?,`queryParams` = ?,`pathParams` = ?,`parentEntryId` = ?,`formattedUrl` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DatabaseWebView value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl().toString());
        }
        stmt.bindString(4, StringMapJson.encode(value.getQueryParams()));
        stmt.bindString(5, StringMapJson.encode(value.getPathParams()));
        stmt.bindString(6, value.getParentEntryId());
        if (value.getFormattedUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFormattedUrl().toString());
        }
        // The eighth placeholder is the WHERE key and gets the same id as column 1, so the row
        // keeps its id and only its other columns change.
        stmt.bindString(8, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFormattedUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on parentEntryId, not id, so one call rewrites the formattedUrl of every web
        // view row under that entry.
        return "UPDATE DatabaseWebView SET formattedUrl = ? WHERE parentEntryId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DatabaseWebView obj, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDatabaseWebView.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object needsUpdate(final DatabaseWebView obj, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns how many rows matched the id, which is 0 when no row has it, so callers
          // can tell an update from a miss.
          _total += __updateAdapterOfDatabaseWebView.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<? extends DatabaseWebView> obj,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in one transaction, and the returned ids follow the order of obj.
          final List<Long> _result = __insertionAdapterOfDatabaseWebView.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFormattedUrl(final String entryId, final URL formattedUrl,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is released in the outer finally, after the transaction ends, even when
        // the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFormattedUrl.acquire();
        _stmt.bindString(1, formattedUrl.toString());
        _stmt.bindString(2, entryId);
        try {
          __db.beginTransaction();
          try {
            // Counts the rows whose parentEntryId matched: three web views under one entry give 3,
            // and an unknown entry gives 0.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFormattedUrl.release(_stmt);
        }
      }
    }, $completion);
  }
}
