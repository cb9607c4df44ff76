/*
 * Writes DatabaseRoutingResult objects into the DatabaseRoutingResult table, keyed by id. The
 * nested EstimatedWaitTime is flattened into two nullable integer columns, and the
 * RoutingFailureType and RoutingType enums are stored as their constant names. The constructor
 * builds insert, delete and update adapters over one RoomDatabase. insert, insertAll and
 * needsUpdate each run one adapter inside a write transaction through CoroutinesRoom.execute and
 * pass the result to the given Continuation. Both binding blocks call the private enum-to-string
 * helpers, so an enum constant they do not list makes the write throw.
 */
package app.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import messaging.entry.DatabaseRoutingResult;

public final class RoutingResultDaoImpl extends MessageDao {
    private final RoomDatabase __db;

    /**
     * Binds all eight columns in the order of its INSERT statement.
     */
    private final EntityInsertionAdapter<DatabaseRoutingResult> __insertionAdapterOfDatabaseRoutingResult;

    private final EntityDeletionOrUpdateAdapter<DatabaseRoutingResult> __deletionAdapterOfDatabaseRoutingResult;

    /**
     * Binds the same eight columns, plus the id again as the ninth placeholder for its WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter<DatabaseRoutingResult> __updateAdapterOfDatabaseRoutingResult;

    public RoutingResultDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseRoutingResult = new EntityInsertionAdapter<DatabaseRoutingResult>(__db) {
            @Override
            protected String createQuery() {
                // Eight columns and eight placeholders, bound in the same order below. OR IGNORE
                // skips a row that would break a uniqueness constraint, such as a repeated key,
                // and leaves the stored row untouched.
                return "INSERT OR IGNORE INTO `DatabaseRoutingResult` (`id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseRoutingResult entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getRecordId());
                // Enums are stored by constant name, so renaming a constant changes what is
                // written and stops it matching rows already stored under the old name.
                statement.bindString(3, __RoutingFailureType_enumToString(entity.getFailureType()));
                statement.bindString(4, __RoutingType_enumToString(entity.getRoutingType()));
                statement.bindString(5, entity.getFailureReason());
                statement.bindString(6, entity.getParentEntryId());
                // The nested object is read once into a local, and each of its two fields decides
                // column 7 or 8 on its own.
                final EstimatedWaitTime _tmpEstimatedWaitTime = entity.getEstimatedWaitTime();
                if (_tmpEstimatedWaitTime != null) {
                    // The boolean flag is stored as 1/0, or NULL when absent
                    final Integer _tmp;
                    if (_tmpEstimatedWaitTime.isEWTRequested() == null) {
                        _tmp = null;
                    } else {
                        _tmp = _tmpEstimatedWaitTime.isEWTRequested() ? 1 : 0;
                    }
                    if (_tmp == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindLong(7, _tmp);
                    }
                    // Seconds are bound as a long, so a value of 90 is stored as the integer 90. A
                    // null here becomes NULL whatever column 7 holds.
                    if (_tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindLong(8, _tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds());
                    }
                } else {
                    // Without an EstimatedWaitTime both columns are NULL, the same as a present
                    // object whose two fields are both null, so the table cannot tell these two
                    // cases apart.
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
            }
        };
        this.__deletionAdapterOfDatabaseRoutingResult = new EntityDeletionOrUpdateAdapter<DatabaseRoutingResult>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched by id only.
                return "DELETE FROM `DatabaseRoutingResult` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseRoutingResult entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.__updateAdapterOfDatabaseRoutingResult = new EntityDeletionOrUpdateAdapter<DatabaseRoutingResult>(__db) {
            @Override
            protected String createQuery() {
                // All eight columns are rewritten, id included, with the same value the WHERE
                // clause matches on, so the row keeps its id. OR ABORT turns a constraint
                // violation into an exception for the caller.
                return "UPDATE OR ABORT `DatabaseRoutingResult` SET `id` = ?,`recordId` = ?,`failureType` = ?,`routingType` = ?,`failureReason` = ?,`parentEntryId` = ?,`isEWTRequested` = ?,`estimatedWaitTimeInSeconds` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final DatabaseRoutingResult entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getRecordId());
                statement.bindString(3, __RoutingFailureType_enumToString(entity.getFailureType()));
                statement.bindString(4, __RoutingType_enumToString(entity.getRoutingType()));
                statement.bindString(5, entity.getFailureReason());
                statement.bindString(6, entity.getParentEntryId());
                final EstimatedWaitTime _tmpEstimatedWaitTime = entity.getEstimatedWaitTime();
                if (_tmpEstimatedWaitTime != null) {
                    final Integer _tmp;
                    if (_tmpEstimatedWaitTime.isEWTRequested() == null) {
                        _tmp = null;
                    } else {
                        _tmp = _tmpEstimatedWaitTime.isEWTRequested() ? 1 : 0;
                    }
                    if (_tmp == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindLong(7, _tmp);
                    }
                    if (_tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindLong(8, _tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds());
                    }
                } else {
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
                // The ninth placeholder is the WHERE key, read again from entity.getId().
                statement.bindString(9, entity.getId());
            }
        };
    }

    /**
     * Maps each listed RoutingFailureType constant to its exact name. Any other value hits the
     * default and throws IllegalArgumentException, which stops the bind and so the whole write. A
     * null value throws NullPointerException from the switch itself.
     */
    private String __RoutingFailureType_enumToString(
            final RoutingFailureType _value) {
        switch (_value) {
            case None: return "None";
            case Unknown: return "Unknown";
            case SubmissionError: return "SubmissionError";
            case RoutingError: return "RoutingError";
            case Cancelled: return "Cancelled";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Only Initial and Transfer are mapped, to their own names. Anything else throws, and null
     * fails in the switch.
     */
    private String __RoutingType_enumToString(final RoutingType _value) {
        switch (_value) {
            case Initial: return "Initial";
            case Transfer: return "Transfer";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Enum and boolean conversions happen in the private helpers and the inline binding code, so
     * no converter classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<? extends DatabaseRoutingResult> entities,
                                                  final Continuation<? super List<Long>> arg1) {
        // Returns the row ids in input order, with -1 for an entity skipped by OR IGNORE;
        // inserting two results where the second repeats a stored key gives [newId, -1]. If any
        // bind throws, setTransactionSuccessful is never reached and the earlier inserts in the
        // list are rolled back.
        return CoroutinesRoom.execute(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        __db.beginTransaction();
                        try {
                            // The whole list goes through one beginTransaction()/endTransaction()
                            // bracket, not one bracket per entity.
                            final List<Long> _result = __insertionAdapterOfDatabaseRoutingResult.insertAndReturnIdsList(entities);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object insert(final DatabaseRoutingResult entity,
                                           final Continuation<? super Long> arg1) {
        // The single-entity form of insertAll. It yields the new row id, or -1 when the row was
        // ignored.
        return CoroutinesRoom.execute(__db, true,
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        __db.beginTransaction();
                        try {
                            final Long _result = __insertionAdapterOfDatabaseRoutingResult.insertAndReturnId(entity);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object needsUpdate(final DatabaseRoutingResult entity,
                                           final Continuation<? super Integer> arg1) {
        // Updates the stored row that has this id and returns the affected-row count. With no such
        // row the result is 0 and nothing is inserted.
        return CoroutinesRoom.execute(__db, true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        __db.beginTransaction();
                        try {
                            int _total = 0;
                            _total += __updateAdapterOfDatabaseRoutingResult.handle(entity);
                            // Without this call, endTransaction would roll the update back even
                            // though handle succeeded.
                            __db.setTransactionSuccessful();
                            return _total;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }
}
