package app.database;

import androidx.room.a_2;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import o4.i_2;
import o4.j_2;
import o4.r_2;

import messaging.entry.DatabaseRoutingWorkResult;

import u4.m_2;

/**
 * DAO for routing work results. It stores the id, the work type as text and the parent entry id.
 */
public final class RoutingWorkResultDaoImpl extends AttachmentDao {
    private final r_2 __db;

    private final j_2<DatabaseRoutingWorkResult> __insertionAdapterOfDatabaseRoutingWorkResult;

    private final i_2<DatabaseRoutingWorkResult> __deletionAdapterOfDatabaseRoutingWorkResult;

    private final i_2<DatabaseRoutingWorkResult> __updateAdapterOfDatabaseRoutingWorkResult;

    public RoutingWorkResultDaoImpl(final r_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseRoutingWorkResult = new j_2<DatabaseRoutingWorkResult>(__db) {
            @Override
            protected String e() {
                // OR IGNORE skips a conflicting row without error, and the stored one stays
                // unchanged.
                return "INSERT OR IGNORE INTO `DatabaseRoutingWorkResult` (`id`,`workType`,`parentEntryId`) VALUES (?,?,?)";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseRoutingWorkResult entity) {
                statement.B(1, entity.getId());
                // workType is stored as its constant name, so Declined becomes "Declined". A null
                // value throws NullPointerException from the switch.
                statement.B(2, __RoutingWorkType_enumToString(entity.getWorkType()));
                statement.B(3, entity.getParentEntryId());
            }
        };
        this.__deletionAdapterOfDatabaseRoutingWorkResult = new i_2<DatabaseRoutingWorkResult>(__db) {
            @Override
            protected String e() {
                return "DELETE FROM `DatabaseRoutingWorkResult` WHERE `id` = ?";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseRoutingWorkResult entity) {
                statement.B(1, entity.getId());
            }
        };
        this.__updateAdapterOfDatabaseRoutingWorkResult = new i_2<DatabaseRoutingWorkResult>(__db) {
            @Override
            protected String e() {
                // OR ABORT fails the statement on a constraint conflict instead of skipping the
                // row.
                return "UPDATE OR ABORT `DatabaseRoutingWorkResult` SET `id` = ?,`workType` = ?,`parentEntryId` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseRoutingWorkResult entity) {
                statement.B(1, entity.getId());
                statement.B(2, __RoutingWorkType_enumToString(entity.getWorkType()));
                statement.B(3, entity.getParentEntryId());
                // Position 4 is the WHERE key and repeats the id bound at position 1, so an update
                // never changes a row's id.
                statement.B(4, entity.getId());
            }
        };
    }

    /**
     * Only these four constants map to text. Any other reaches default and throws
     * IllegalArgumentException, so the write fails rather than storing an unknown name.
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
                                                  final nk.d_2<? super List<Long>> arg1) {
        return a_2.c(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        __db.e();
                        try {
                            final List<Long> _result = __insertionAdapterOfDatabaseRoutingWorkResult.k(entities);
                            // Reached only when the insertion returned without throwing.
                            __db.C();
                            return _result;
                        } finally {
                            // Runs whether the insertion succeeded or threw.
                            __db.i();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object insert(final DatabaseRoutingWorkResult entity,
                                           final nk.d_2<? super Long> arg1) {
        return a_2.c(__db, true,
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        __db.e();
                        try {
                            final Long _result = __insertionAdapterOfDatabaseRoutingWorkResult.j(entity);
                            __db.C();
                            return _result;
                        } finally {
                            __db.i();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object update(final DatabaseRoutingWorkResult entity,
                                           final nk.d_2<? super Integer> arg1) {
        return a_2.c(__db, true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        __db.e();
                        try {
                            int _total = 0;
                            _total += __updateAdapterOfDatabaseRoutingWorkResult.j(entity);
                            __db.C();
                            return _total;
                        } finally {
                            __db.i();
                        }
                    }
                }, arg1);
    }
}
