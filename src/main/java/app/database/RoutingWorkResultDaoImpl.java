/*
 * Stores DatabaseRoutingWorkResult objects in the DatabaseRoutingWorkResult table as three text
 * columns, id, workType and parentEntryId, with RoutingWorkType written as its constant name. The
 * constructor prepares insert, delete and update adapters over one RoomDatabase. insert, insertAll
 * and needsUpdate each run one of them in a write transaction via CoroutinesRoom.execute. They
 * return row ids or an affected-row count through the Continuation.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import messaging.entry.DatabaseRoutingWorkResult;

public final class RoutingWorkResultDaoImpl extends AttachmentDao {
    private final RoomDatabase __db;

    /**
     * Its bind order follows the column list of its INSERT statement: id, workType, parentEntryId.
     */
    private final EntityInsertionAdapter<DatabaseRoutingWorkResult> __insertionAdapterOfDatabaseRoutingWorkResult;

    private final EntityDeletionOrUpdateAdapter<DatabaseRoutingWorkResult> __deletionAdapterOfDatabaseRoutingWorkResult;

    private final EntityDeletionOrUpdateAdapter<DatabaseRoutingWorkResult> __updateAdapterOfDatabaseRoutingWorkResult;

    public RoutingWorkResultDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseRoutingWorkResult = new EntityInsertionAdapter<DatabaseRoutingWorkResult>(__db) {
            @Override
            protected String createQuery() {
                // OR IGNORE leaves an existing row untouched when a new one would break a
                // uniqueness constraint; the skipped insert reports -1 instead of a row id.
                return "INSERT OR IGNORE INTO `DatabaseRoutingWorkResult` (`id`,`workType`,`parentEntryId`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseRoutingWorkResult entity) {
                statement.bindString(1, entity.getId());
                // workType goes through the private helper, so an unlisted constant throws before
                // the insert executes.
                statement.bindString(2, __RoutingWorkType_enumToString(entity.getWorkType()));
                statement.bindString(3, entity.getParentEntryId());
            }
        };
        this.__deletionAdapterOfDatabaseRoutingWorkResult = new EntityDeletionOrUpdateAdapter<DatabaseRoutingWorkResult>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched by id only.
                return "DELETE FROM `DatabaseRoutingWorkResult` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseRoutingWorkResult entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.__updateAdapterOfDatabaseRoutingWorkResult = new EntityDeletionOrUpdateAdapter<DatabaseRoutingWorkResult>(__db) {
            @Override
            protected String createQuery() {
                // id is set to the same value it is matched on, so an update changes only workType
                // and parentEntryId. OR ABORT surfaces a constraint violation as an exception.
                return "UPDATE OR ABORT `DatabaseRoutingWorkResult` SET `id` = ?,`workType` = ?,`parentEntryId` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseRoutingWorkResult entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, __RoutingWorkType_enumToString(entity.getWorkType()));
                statement.bindString(3, entity.getParentEntryId());
                // The fourth placeholder is the WHERE key, read again from entity.getId().
                statement.bindString(4, entity.getId());
            }
        };
    }

    /**
     * Four constants map to their own names; for example, Closed is stored as the text Closed. Any
     * other value throws IllegalArgumentException, and null throws NullPointerException from the
     * switch.
     */
    private String __RoutingWorkType_enumToString(final RoutingWorkType _value) {
        switch (_value) {
            case Assigned: return "Assigned";
            case Accepted: return "Accepted";
            case Closed: return "Closed";
            case Declined: return "Declined";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<? extends DatabaseRoutingWorkResult> entities,
                                                  final Continuation<? super List<Long>> arg1) {
        // The list goes through one transaction, so a failure on any entity rolls back the ones
        // before it. The returned ids follow input order, with -1 for each ignored row.
        return CoroutinesRoom.execute(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        __db.beginTransaction();
                        try {
                            final List<Long> _result = __insertionAdapterOfDatabaseRoutingWorkResult.insertAndReturnIdsList(entities);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object insert(final DatabaseRoutingWorkResult entity,
                                           final Continuation<? super Long> arg1) {
        // Returns the new row id, or -1 when OR IGNORE skipped the row.
        return CoroutinesRoom.execute(__db, true,
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        __db.beginTransaction();
                        try {
                            final Long _result = __insertionAdapterOfDatabaseRoutingWorkResult.insertAndReturnId(entity);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object needsUpdate(final DatabaseRoutingWorkResult entity,
                                           final Continuation<? super Integer> arg1) {
        // Rewrites the row with this id and returns how many rows changed; when no row has that
        // id, the result is 0 and nothing is inserted.
        return CoroutinesRoom.execute(__db, true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        __db.beginTransaction();
                        try {
                            int _total = 0;
                            // handle runs the UPDATE and returns its affected-row count, which
                            // becomes the result.
                            _total += __updateAdapterOfDatabaseRoutingWorkResult.handle(entity);
                            __db.setTransactionSuccessful();
                            return _total;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }
}
