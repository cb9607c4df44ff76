/*
 * Maps Deployment objects to rows of the DatabaseDeployment table, using developerName as the key
 * in the DELETE and UPDATE statements. The constructor builds three statement adapters over one
 * RoomDatabase. The insert, insertAll and needsUpdate methods each wrap one adapter call in a
 * write transaction run through CoroutinesRoom.execute. loadAll reads every row with a plain query
 * and builds a new Deployment for each row. The methods return Object because, as with Kotlin
 * suspend functions, the value either comes back at once or is delivered later through the given
 * Continuation.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.Deployment;

public final class DeploymentDaoImpl extends ParticipantDao {
    /**
     * The one database every adapter is built on and every method runs against, so all reads and
     * writes share its connection and transaction state.
     */
    private final RoomDatabase __db;

    /**
     * Room keeps one compiled statement per adapter and reuses it across calls, so createQuery
     * runs once rather than per entity.
     */
    private final EntityInsertionAdapter<Deployment> __insertionAdapterOfDeployment;

    private final EntityDeletionOrUpdateAdapter<Deployment> __deletionAdapterOfDeployment;

    /**
     * Used by needsUpdate, which gets the affected-row count back from handle.
     */
    private final EntityDeletionOrUpdateAdapter<Deployment> __updateAdapterOfDeployment;

    /**
     * Only wires up the adapters; no SQL touches the database until one of the methods below runs.
     */
    public DeploymentDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeployment = new EntityInsertionAdapter<Deployment>(__db) {
            @Override
            protected String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness constraint
                // instead of failing, so the stored row keeps its values and no new row id is
                // produced.
                return "INSERT OR IGNORE INTO `DatabaseDeployment` (`developerName`,`organizationId`) VALUES (?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final Deployment entity) {
                // Placeholders are 1-based and follow the column order in createQuery, so
                // reordering columns there means reordering these binds too.
                statement.bindString(1, entity.getDeveloperName());
                statement.bindString(2, entity.getOrganizationId());
            }
        };
        this.__deletionAdapterOfDeployment = new EntityDeletionOrUpdateAdapter<Deployment>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched by developerName alone; organizationId plays no part in
                // choosing what is deleted.
                return "DELETE FROM `DatabaseDeployment` WHERE `developerName` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final Deployment entity) {
                statement.bindString(1, entity.getDeveloperName());
            }
        };
        this.__updateAdapterOfDeployment = new EntityDeletionOrUpdateAdapter<Deployment>(__db) {
            @Override
            protected String createQuery() {
                // developerName is written back with the same value used to find the row, so an
                // update can change organizationId but cannot move a row to a new developerName.
                // OR ABORT turns a constraint violation into an exception for the caller.
                return "UPDATE OR ABORT `DatabaseDeployment` SET `developerName` = ?,`organizationId` = ? WHERE `developerName` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                                                final Deployment entity) {
                statement.bindString(1, entity.getDeveloperName());
                statement.bindString(2, entity.getOrganizationId());
                // The third placeholder is the WHERE key, taken again from the entity's
                // developerName.
                statement.bindString(3, entity.getDeveloperName());
            }
        };
    }

    /**
     * Every column is a plain string, so no type converter classes are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<? extends Deployment> entities,
                                                  final Continuation<? super List<Long>> arg1) {
        // Passing true runs the callable on Room's transaction executor. The inner begin/end makes
        // the batch all-or-nothing: if any insert throws, setTransactionSuccessful is skipped and
        // the whole list is rolled back. The ids come back in input order, with -1 for an ignored
        // row; inserting [a, b] where b already exists gives [newId, -1].
        return CoroutinesRoom.execute(__db, true,
                new Callable<List<Long>>() {
                    @Override
                    public List<Long> call() throws Exception {
                        __db.beginTransaction();
                        try {
                            final List<Long> _result = __insertionAdapterOfDeployment.insertAndReturnIdsList(entities);
                            // Marking success before the finally block is what lets endTransaction
                            // commit rather than roll back.
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object loadAll(final Continuation<? super List<Deployment>> arg0) {
        // Zero bind arguments, since the query has no parameters. acquire takes the query object
        // from Room's pool, which is why it has to be released once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DatabaseDeployment", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs without a transaction wrapper.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<List<Deployment>>() {
                    @Override
                    public List<Deployment> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            // Column positions are looked up once by name before the loop;
                            // getColumnIndexOrThrow fails at once if the result lacks either
                            // column.
                            final int _cursorIndexOfDeveloperName = CursorUtil.getColumnIndexOrThrow(_cursor, "developerName");
                            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
                            // Presized to the row count. An empty table gives an empty list, not
                            // null.
                            final List<Deployment> _result = new ArrayList<Deployment>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final String _tmpDeveloperName;
                                _tmpDeveloperName = _cursor.getString(_cursorIndexOfDeveloperName);
                                final String _tmpOrganizationId;
                                _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
                                // The constructor takes developerName first and organizationId
                                // second, so the argument order must match that signature.
                                final Deployment _item = new Deployment(_tmpDeveloperName,_tmpOrganizationId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Being in finally, closing the cursor and calling release() happen
                            // even when mapping a row throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, arg0);
    }

    @Override
    public Object insert(final Deployment entity,
                                           final Continuation<? super Long> arg1) {
        return CoroutinesRoom.execute(__db, true,
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        __db.beginTransaction();
                        try {
                            // The new row id, or -1 when OR IGNORE skipped the row.
                            final Long _result = __insertionAdapterOfDeployment.insertAndReturnId(entity);
                            __db.setTransactionSuccessful();
                            return _result;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }

    @Override
    public Object needsUpdate(final Deployment entity,
                                           final Continuation<? super Integer> arg1) {
        // Runs the UPDATE for this one entity and returns how many rows changed. It gives 0 when
        // no row has that developerName, and it never inserts in that case.
        return CoroutinesRoom.execute(__db, true,
                new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        __db.beginTransaction();
                        try {
                            int _total = 0;
                            // handle returns the UPDATE's affected-row count, which is added to a
                            // total that starts at 0.
                            _total += __updateAdapterOfDeployment.handle(entity);
                            __db.setTransactionSuccessful();
                            return _total;
                        } finally {
                            __db.endTransaction();
                        }
                    }
                }, arg1);
    }
}
