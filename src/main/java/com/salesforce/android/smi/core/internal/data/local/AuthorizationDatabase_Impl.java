package com.salesforce.android.smi.core.internal.data.local;

import androidx.room.InvalidationTracker;

import app.database.SessionDao;
import app.database.SessionDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * A class that extends {@linkplain AuthorizationDatabase} and implements its one DAO. Room finds it
 * by name (the database class name plus "_Impl") when AuthorizationDatabase is built.
 */
public final class AuthorizationDatabase_Impl extends AuthorizationDatabase {
	/**
	 * Volatile, so the unlocked null check in the accessor sees a fully constructed instance once
	 * another thread has published it.
	 */
	private volatile SessionDao _sessionDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// The identity hash passed after this callback must match the value written into
		// room_master_table in createAllTables(); schema changes touch the SQL there, the
		// expectations in onValidateSchema(), the table list in the tracker and these strings together.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// One row at most: the token this client holds. isAuthenticated is the key, so an
				// update by key (AuthorizationLastEventIdUpdate) finds the row.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAuthorization` (`rawJwt` TEXT NOT NULL, `refreshToken` TEXT, `lastEventId` TEXT, `isAuthenticated` INTEGER NOT NULL, PRIMARY KEY(`isAuthenticated`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1f0c7e2a9d4e3f8c6b1a0d9e8f7a61')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `DatabaseAuthorization`");
				final List<? extends RoomDatabase.Callback> _callbacks = AuthorizationDatabase_Impl.this.mCallbacks;
				if (_callbacks != null) {
					for (RoomDatabase.Callback callback : _callbacks) {
						callback.onDestructiveMigration(_db);
					}
				}
			}

			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				final List<? extends RoomDatabase.Callback> _callbacks = AuthorizationDatabase_Impl.this.mCallbacks;
				if (_callbacks != null) {
					for (RoomDatabase.Callback callback : _callbacks) {
						callback.onCreate(_db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				AuthorizationDatabase_Impl.this.mDatabase = _db;
				AuthorizationDatabase_Impl.this.internalInitInvalidationTracker(_db);
				final List<? extends RoomDatabase.Callback> _callbacks = AuthorizationDatabase_Impl.this.mCallbacks;
				if (_callbacks != null) {
					for (RoomDatabase.Callback callback : _callbacks) {
						callback.onOpen(_db);
					}
				}
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
				DBUtil.dropFtsSyncTriggers(_db);
			}

			// Compares the table against the schema written in createAllTables(). The column
			// arguments are: name, declared type, NOT NULL, place in the primary key (0 when
			// outside it), DEFAULT text or null, and the created-from flag.
			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				final HashMap<String, TableInfo.Column> _columnsDatabaseAuthorization = new HashMap<String, TableInfo.Column>(4);
				_columnsDatabaseAuthorization.put("rawJwt", new TableInfo.Column("rawJwt", "TEXT", true, 0, null, 1));
				_columnsDatabaseAuthorization.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
				_columnsDatabaseAuthorization.put("lastEventId", new TableInfo.Column("lastEventId", "TEXT", false, 0, null, 1));
				_columnsDatabaseAuthorization.put("isAuthenticated", new TableInfo.Column("isAuthenticated", "INTEGER", true, 1, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseAuthorization = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesDatabaseAuthorization = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoDatabaseAuthorization = new TableInfo("DatabaseAuthorization", _columnsDatabaseAuthorization, _foreignKeysDatabaseAuthorization, _indicesDatabaseAuthorization);
				final TableInfo _existingDatabaseAuthorization = TableInfo.read(_db, "DatabaseAuthorization");
				if (!_infoDatabaseAuthorization.equals(_existingDatabaseAuthorization)) {
					return new RoomOpenHelper.ValidationResult(false, "DatabaseAuthorization(authdata.AuthRecord).\n"
							+ " Expected:\n" + _infoDatabaseAuthorization + "\n"
							+ " Found:\n" + _existingDatabaseAuthorization);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "5b1f0c7e2a9d4e3f8c6b1a0d9e8f7a61", "0f4d2a8b6c1e9f7a3b5d0c2e4f6a8b1d");
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
				.name(config.name)
				.callback(_openCallback)
				.build();
		final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseAuthorization");
	}

	/**
	 * Deletes every row in one transaction; the schema and room_master_table stay.
	 */
	@Override
	public void clearAllTables() {
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `DatabaseAuthorization`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	/**
	 * Creates the SessionDao once, as a SessionDaoImpl bound to this database.
	 */
	@Override
	public SessionDao authorizationDao() {
		if (_sessionDao != null) {
			return _sessionDao;
		} else {
			synchronized(this) {
				if(_sessionDao == null) {
					_sessionDao = new SessionDaoImpl(this);
				}
				return _sessionDao;
			}
		}
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(SessionDao.class, SessionDaoImpl.requiredConverterTypes());
		return _typeConvertersMap;
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		final Set<Class<? extends AutoMigrationSpec>> _result = new HashSet<>();
		return _result;
	}

	@Override
	public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
		final List<Migration> _migrations = new ArrayList<Migration>();
		return _migrations;
	}
}
