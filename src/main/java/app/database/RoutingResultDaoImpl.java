package app.database;

import androidx.room.a_2;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import o4.i_2;
import o4.j_2;
import o4.r_2;

import messaging.entry.DatabaseRoutingResult;

import u4.m_2;

/**
 * DAO for routing results, whose payload is spread over eight columns. The optional wait-time
 * details take the last two.
 */
public final class RoutingResultDaoImpl extends MessageDao {
    private final r_2 __db;

    private final j_2<DatabaseRoutingResult> __insertionAdapterOfDatabaseRoutingResult;

    private final i_2<DatabaseRoutingResult> __deletionAdapterOfDatabaseRoutingResult;

    private final i_2<DatabaseRoutingResult> __updateAdapterOfDatabaseRoutingResult;

    public RoutingResultDaoImpl(final r_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseRoutingResult = new j_2<DatabaseRoutingResult>(__db) {
            @Override
            protected String e() {
                // With OR IGNORE, SQLite skips without error any row that breaks a uniqueness or
                // key constraint. The stored row is kept as it was, not replaced.
                return "INSERT OR IGNORE INTO `DatabaseRoutingResult` (`id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseRoutingResult entity) {
                // Positions 1 to 8 follow the column list in the SQL above. Reordering only one
                // side shifts values into the wrong columns.
                statement.B(1, entity.getId());
                statement.B(2, entity.getRecordId());
                // Both enums are stored as their constant names, so Cancelled becomes the text
                // "Cancelled". A null enum makes the converter's switch throw
                // NullPointerException, which fails the write.
                statement.B(3, __RoutingFailureType_enumToString(entity.getFailureType()));
                statement.B(4, __RoutingType_enumToString(entity.getRoutingType()));
                statement.B(5, entity.getFailureReason());
                statement.B(6, entity.getParentEntryId());
                // A missing wait-time object and one whose two fields are both null reach the same
                // calls for positions 7 and 8, so both are written identically.
                final EstimatedWaitTime _tmpEstimatedWaitTime = entity.getEstimatedWaitTime();
                if (_tmpEstimatedWaitTime != null) {
                    // The boolean flag is stored as 1/0, or NULL when absent
                    final Integer _tmp;
                    if (_tmpEstimatedWaitTime.isEWTRequested() == null) {
                        _tmp = null;
                    } else {
                        // true maps to 1 and false to 0.
                        _tmp = _tmpEstimatedWaitTime.isEWTRequested() ? 1 : 0;
                    }
                    if (_tmp == null) {
                        statement.z0(7);
                    } else {
                        statement.W(7, _tmp);
                    }
                    if (_tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds() == null) {
                        statement.z0(8);
                    } else {
                        statement.W(8, _tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds());
                    }
                } else {
                    statement.z0(7);
                    statement.z0(8);
                }
            }
        };
        this.__deletionAdapterOfDatabaseRoutingResult = new i_2<DatabaseRoutingResult>(__db) {
            @Override
            protected String e() {
                // Rows are matched by id alone. The other fields of the passed entity play no
                // part.
                return "DELETE FROM `DatabaseRoutingResult` WHERE `id` = ?";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseRoutingResult entity) {
                statement.B(1, entity.getId());
            }
        };
        this.__updateAdapterOfDatabaseRoutingResult = new i_2<DatabaseRoutingResult>(__db) {
            @Override
            protected String e() {
                // OR ABORT makes a constraint conflict fail the statement and undo its changes.
                // The insert above skips such rows silently instead.
                return "UPDATE OR ABORT `DatabaseRoutingResult` SET `id` = ?,`recordId` = ?,`failureType` = ?,`routingType` = ?,`failureReason` = ?,`parentEntryId` = ?,`isEWTRequested` = ?,`estimatedWaitTimeInSeconds` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseRoutingResult entity) {
                statement.B(1, entity.getId());
                statement.B(2, entity.getRecordId());
                statement.B(3, __RoutingFailureType_enumToString(entity.getFailureType()));
                statement.B(4, __RoutingType_enumToString(entity.getRoutingType()));
                statement.B(5, entity.getFailureReason());
                statement.B(6, entity.getParentEntryId());
                // This wait-time binding mirrors the insert adapter. Keep the two in step so both
                // paths write the same values.
                final EstimatedWaitTime _tmpEstimatedWaitTime = entity.getEstimatedWaitTime();
                if (_tmpEstimatedWaitTime != null) {
                    final Integer _tmp;
                    if (_tmpEstimatedWaitTime.isEWTRequested() == null) {
                        _tmp = null;
                    } else {
                        _tmp = _tmpEstimatedWaitTime.isEWTRequested() ? 1 : 0;
                    }
                    if (_tmp == null) {
                        statement.z0(7);
                    } else {
                        statement.W(7, _tmp);
                    }
                    if (_tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds() == null) {
                        statement.z0(8);
                    } else {
                        statement.W(8, _tmpEstimatedWaitTime.getEstimatedWaitTimeInSeconds());
                    }
                } else {
                    statement.z0(7);
                    statement.z0(8);
                }
                // The ninth placeholder is the WHERE key. It gets the same id as position 1, so id
                // is rewritten with itself and an update never moves a row to another key. An id
                // with no stored row matches nothing.
                statement.B(9, entity.getId());
            }
        };
    }

    /**
     * Any constant not listed here, such as one added to the enum later, reaches default and
     * throws IllegalArgumentException rather than storing an unmapped name.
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

    private String __RoutingType_enumToString(final RoutingType _value) {
        switch (_value) {
            case Initial: return "Initial";
            case Transfer: return "Transfer";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Empty because the enum columns are converted by the private methods in this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<? extends DatabaseRoutingResult> entities,
                                                  final nk.d_2<? super List<Long>> arg1) {
        return a_2.c(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        __db.e();
                        try {
                            // The whole list goes through one e()/i() bracket, not one bracket per
                            // entity.
                            final List<Long> _result = __insertionAdapterOfDatabaseRoutingResult.k(entities);
                            // Reached only if the adapter call returned normally. An exception
                            // skips it and goes straight to the finally block.
                            __db.C();
                            return _result;
                        } finally {
                            // Runs on both the success and the failure path.
                            __db.i();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object insert(final DatabaseRoutingResult entity,
                                           final nk.d_2<? super Long> arg1) {
        return a_2.c(__db, true,
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        __db.e();
                        try {
                            final Long _result = __insertionAdapterOfDatabaseRoutingResult.j(entity);
                            __db.C();
                            return _result;
                        } finally {
                            __db.i();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object update(final DatabaseRoutingResult entity,
                                           final nk.d_2<? super Integer> arg1) {
        return a_2.c(__db, true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        __db.e();
                        try {
                            int _total = 0;
                            _total += __updateAdapterOfDatabaseRoutingResult.j(entity);
                            __db.C();
                            return _total;
                        } finally {
                            __db.i();
                        }
                    }
                }, arg1);
    }
}
