package app.database;

import androidx.room.a_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import o4.i_2;
import o4.j_2;
import o4.r_2;

import messaging.entry.DatabaseUnknownEntry;

import u4.m_2;

/**
 * DAO for entries of unknown kind. It stores only the id and the parent entry id.
 */
public final class UnknownEntryDaoImpl extends ReceiptDao {
    private final r_2 __db;

    private final j_2<DatabaseUnknownEntry> __insertionAdapterOfDatabaseUnknownEntry;

    private final i_2<DatabaseUnknownEntry> __deletionAdapterOfDatabaseUnknownEntry;

    private final i_2<DatabaseUnknownEntry> __updateAdapterOfDatabaseUnknownEntry;

    public UnknownEntryDaoImpl(final r_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseUnknownEntry = new j_2<DatabaseUnknownEntry>(__db) {
            @Override
            protected String e() {
                // OR IGNORE skips a row that breaks a constraint, so inserting an existing id
                // leaves the stored parentEntryId as it was.
                return "INSERT OR IGNORE INTO `DatabaseUnknownEntry` (`id`,`parentEntryId`) VALUES (?,?)";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseUnknownEntry entity) {
                statement.B(1, entity.getId());
                statement.B(2, entity.getParentEntryId());
            }
        };
        this.__deletionAdapterOfDatabaseUnknownEntry = new i_2<DatabaseUnknownEntry>(__db) {
            @Override
            protected String e() {
                return "DELETE FROM `DatabaseUnknownEntry` WHERE `id` = ?";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseUnknownEntry entity) {
                statement.B(1, entity.getId());
            }
        };
        this.__updateAdapterOfDatabaseUnknownEntry = new i_2<DatabaseUnknownEntry>(__db) {
            @Override
            protected String e() {
                // parentEntryId is the only column an update can change in effect, because id is
                // set to the value it is matched on.
                return "UPDATE OR ABORT `DatabaseUnknownEntry` SET `id` = ?,`parentEntryId` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(final m_2 statement,
                                                final DatabaseUnknownEntry entity) {
                statement.B(1, entity.getId());
                statement.B(2, entity.getParentEntryId());
                // The third placeholder is the WHERE key, the same id as position 1.
                statement.B(3, entity.getId());
            }
        };
    }

    /**
     * Empty: both columns bind straight from getters with no conversion.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<? extends DatabaseUnknownEntry> entities,
                                                  final nk.d_2<? super List<Long>> arg1) {
        return a_2.c(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        __db.e();
                        try {
                            final List<Long> _result = __insertionAdapterOfDatabaseUnknownEntry.k(entities);
                            // Reached only when the insertion returned normally.
                            __db.C();
                            return _result;
                        } finally {
                            // Runs on both the success and the exception path.
                            __db.i();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object insert(final DatabaseUnknownEntry entity,
                                           final nk.d_2<? super Long> arg1) {
        return a_2.c(__db, true,
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        __db.e();
                        try {
                            final Long _result = __insertionAdapterOfDatabaseUnknownEntry.j(entity);
                            __db.C();
                            return _result;
                        } finally {
                            __db.i();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object update(final DatabaseUnknownEntry entity,
                                           final nk.d_2<? super Integer> arg1) {
        return a_2.c(__db, true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        __db.e();
                        try {
                            int _total = 0;
                            _total += __updateAdapterOfDatabaseUnknownEntry.j(entity);
                            __db.C();
                            return _total;
                        } finally {
                            __db.i();
                        }
                    }
                }, arg1);
    }
}
