/*
 * Persists DatabaseUnknownEntry objects as (id, parentEntryId) pairs in the DatabaseUnknownEntry
 * table, keyed by id in the DELETE and UPDATE statements. Its insert, insertAll and needsUpdate
 * methods each open a write transaction on the shared RoomDatabase through CoroutinesRoom.execute.
 * Each calls one prebuilt adapter and commits only if that call returns normally.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import messaging.entry.DatabaseUnknownEntry;

public final class UnknownEntryDaoImpl extends ReceiptDao {
    /**
     * Shared by every adapter and method, so all statements run on this database's connection and
     * transactions.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DatabaseUnknownEntry> __insertionAdapterOfDatabaseUnknownEntry;

    private final EntityDeletionOrUpdateAdapter<DatabaseUnknownEntry> __deletionAdapterOfDatabaseUnknownEntry;

    private final EntityDeletionOrUpdateAdapter<DatabaseUnknownEntry> __updateAdapterOfDatabaseUnknownEntry;

    public UnknownEntryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseUnknownEntry = new EntityInsertionAdapter<DatabaseUnknownEntry>(__db) {
            @Override
            protected String createQuery() {
                // OR IGNORE skips a row that would break a uniqueness constraint rather than
                // failing the statement; that row then yields -1 as its id.
                return "INSERT OR IGNORE INTO `DatabaseUnknownEntry` (`id`,`parentEntryId`) VALUES (?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseUnknownEntry entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getParentEntryId());
            }
        };
        this.__deletionAdapterOfDatabaseUnknownEntry = new EntityDeletionOrUpdateAdapter<DatabaseUnknownEntry>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched by id only.
                return "DELETE FROM `DatabaseUnknownEntry` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseUnknownEntry entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.__updateAdapterOfDatabaseUnknownEntry = new EntityDeletionOrUpdateAdapter<DatabaseUnknownEntry>(__db) {
            @Override
            protected String createQuery() {
                // Since id is rewritten with the value it is matched on, the only column an update
                // can actually change is parentEntryId. OR ABORT makes a constraint violation
                // throw.
                return "UPDATE OR ABORT `DatabaseUnknownEntry` SET `id` = ?,`parentEntryId` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseUnknownEntry entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getParentEntryId());
                // The third placeholder is the WHERE key, read again from entity.getId().
                statement.bindString(3, entity.getId());
            }
        };
    }

    /**
     * Both columns are plain strings, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<? extends DatabaseUnknownEntry> entities,
                                                  final Continuation<? super List<Long>> arg1) {
        // One transaction covers the whole list, so an exception on any entity rolls back the
        // earlier ones. The ids come back in input order; two entries where the first already
        // exists give [-1, newId].
        return CoroutinesRoom.execute(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        __db.beginTransaction();
                        try {
                            final List<Long> _result = __insertionAdapterOfDatabaseUnknownEntry.insertAndReturnIdsList(entities);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object insert(final DatabaseUnknownEntry entity,
                                           final Continuation<? super Long> arg1) {
        // Returns the new row id, or -1 when the insert was ignored.
        return CoroutinesRoom.execute(__db, true,
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        __db.beginTransaction();
                        try {
                            final Long _result = __insertionAdapterOfDatabaseUnknownEntry.insertAndReturnId(entity);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object needsUpdate(final DatabaseUnknownEntry entity,
                                           final Continuation<? super Integer> arg1) {
        // Updates the row that shares this entity's id and returns the number of rows changed; a
        // missing row gives 0 and nothing is inserted.
        return CoroutinesRoom.execute(__db, true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        __db.beginTransaction();
                        try {
                            int _total = 0;
                            // setTransactionSuccessful must follow this call for the update to
                            // commit; if handle throws, it is skipped and the change rolls back.
                            _total += __updateAdapterOfDatabaseUnknownEntry.handle(entity);
                            __db.setTransactionSuccessful();
                            return _total;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }
}
