package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.Deployment;

import o4.i_2;
import o4.j_2;
import o4.r_2;
import o4.u_2;

import s4.b_2;

import u4.m_2;

/**
 * DAO for deployments. Deletes and updates match on developerName, not on a numeric id.
 */
public final class DeploymentDaoImpl extends ParticipantDao {
    private final r_2 __db;

    private final j_2<Deployment> __insertionAdapterOfDeployment;

    private final i_2<Deployment> __deletionAdapterOfDeployment;

    private final i_2<Deployment> __updateAdapterOfDeployment;

    public DeploymentDaoImpl(final r_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeployment = new j_2<Deployment>(__db) {
            @Override
            protected String e() {
                // OR IGNORE skips a row that breaks a constraint without error. If developerName
                // is what conflicts, re-inserting a deployment does not refresh its
                // organizationId; update does that.
                return "INSERT OR IGNORE INTO `DatabaseDeployment` (`developerName`,`organizationId`) VALUES (?,?)";
            }

            @Override
            protected void i(final m_2 statement,
                                                final Deployment entity) {
                statement.B(1, entity.getDeveloperName());
                statement.B(2, entity.getOrganizationId());
            }
        };
        this.__deletionAdapterOfDeployment = new i_2<Deployment>(__db) {
            @Override
            protected String e() {
                // Only developerName is bound, so organizationId has no effect on which row is
                // deleted.
                return "DELETE FROM `DatabaseDeployment` WHERE `developerName` = ?";
            }

            @Override
            protected void i(final m_2 statement,
                                                final Deployment entity) {
                statement.B(1, entity.getDeveloperName());
            }
        };
        this.__updateAdapterOfDeployment = new i_2<Deployment>(__db) {
            @Override
            protected String e() {
                return "UPDATE OR ABORT `DatabaseDeployment` SET `developerName` = ?,`organizationId` = ? WHERE `developerName` = ?";
            }

            @Override
            protected void i(final m_2 statement,
                                                final Deployment entity) {
                statement.B(1, entity.getDeveloperName());
                statement.B(2, entity.getOrganizationId());
                // Position 3 is the WHERE key and repeats position 1, so developerName never
                // changes through update. Only organizationId is rewritten.
                statement.B(3, entity.getDeveloperName());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<? extends Deployment> entities,
                                                  final nk.d_2<? super List<Long>> arg1) {
        return a_2.c(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        __db.e();
                        try {
                            final List<Long> _result = __insertionAdapterOfDeployment.k(entities);
                            __db.C();
                            return _result;
                        } finally {
                            __db.i();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object loadAll(final nk.d_2<? super List<Deployment>> arg0) {
        // Reads every row with no filter. Without ORDER BY, SQL gives no row order, and an empty
        // table yields an empty list.
        final u_2 _statement = u_2.c("SELECT * FROM DatabaseDeployment", 0);
        final CancellationSignal _cancellationSignal = b_2.a();
        return a_2.b(__db, false, _cancellationSignal,
                new Callable<List<Deployment>>() {
                    @Override
                    public List<Deployment> call() throws Exception {
                        final Cursor _cursor = b_2.e(__db, _statement, false, null);
                        try {
                            // Column positions are computed once, before the loop, not per row.
                            final int _cursorIndexOfDeveloperName = s4.a_2.e(_cursor, "developerName");
                            final int _cursorIndexOfOrganizationId = s4.a_2.e(_cursor, "organizationId");
                            // Sized to the row count, so the list does not have to grow while rows
                            // are added.
                            final List<Deployment> _result = new ArrayList<Deployment>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final String _tmpDeveloperName;
                                _tmpDeveloperName = _cursor.getString(_cursorIndexOfDeveloperName);
                                final String _tmpOrganizationId;
                                _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                                // The constructor takes developerName then organizationId, the
                                // same order the values were read.
                                final Deployment _item = new Deployment(_tmpDeveloperName,_tmpOrganizationId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Being in finally, closing the cursor and calling h() happen even
                            // when mapping a row throws.
                            _cursor.close();
                            _statement.h();
                        }
                    }
                }, arg0);
    }

    @Override
    public Object insert(final Deployment entity,
                                           final nk.d_2<? super Long> arg1) {
        return a_2.c(__db, true,
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        __db.e();
                        try {
                            final Long _result = __insertionAdapterOfDeployment.j(entity);
                            // Reached only when the insertion returned without throwing.
                            __db.C();
                            return _result;
                        } finally {
                            __db.i();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object update(final Deployment entity,
                                           final nk.d_2<? super Integer> arg1) {
        return a_2.c(__db, true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        __db.e();
                        try {
                            int _total = 0;
                            _total += __updateAdapterOfDeployment.j(entity);
                            __db.C();
                            return _total;
                        } finally {
                            // Runs on both the success and the failure path.
                            __db.i();
                        }
                    }
                }, arg1);
    }
}
