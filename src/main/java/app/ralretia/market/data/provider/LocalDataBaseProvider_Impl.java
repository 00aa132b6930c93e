/*
 * Room database implementation backing two tables: SearchHistory, keyed by search text, and
 * ApplicationHistory, keyed by application id plus name, at schema version 2. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and validates these tables and announces
 * lifecycle events to registered callbacks. createInvalidationTracker registers both tables so
 * observers hear of changes. clearAllTables wipes both tables in one transaction.
 * localDataBaseRepository hands every caller the same lazily built DAO bound to this database.
 */
package app.ralretia.market.data.provider;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.ralretia.market.data.databseDao.LocalDataBaseDAO;
import app.ralretia.market.data.databseDao.LocalDataBaseDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDataBaseProvider_Impl extends LocalDataBaseProvider {
  // Read without a lock on the fast path of localDataBaseRepository; volatile makes a DAO
  // published inside the synchronized block visible to other threads.
  private volatile LocalDataBaseDAO _localDataBaseDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) fixes the schema version. The two hashes passed after the delegate are the
    // identity hash and the legacy hash. RoomOpenHelper checks them against room_master_table when
    // the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // text alone is the primary key, so a given search string can be stored in only one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`text` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`text`))");
        // The composite key (applicationId, applicationName) allows one applicationId to appear in
        // several rows if the names differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationHistory` (`applicationId` TEXT NOT NULL, `applicationName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `applicationVersion` INTEGER NOT NULL, `applicationIcon` TEXT NOT NULL, `applicationSize` INTEGER NOT NULL, `type` TEXT NOT NULL, `modificationDate` INTEGER NOT NULL, PRIMARY KEY(`applicationId`, `applicationName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. It must equal the hash passed to RoomOpenHelper, or the
        // stored schema is treated as not matching when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2dda78b9d624e691f7984f4b1a3cafc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the database is rebuilt destructively. Callbacks are told only after both
        // tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `ApplicationHistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, so the tracker and callbacks
        // see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // primaryKeyPosition is 1 for text and 0 for creationDate. This mirrors PRIMARY
        // KEY(`text`) from createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        // Returns on the first mismatch, so ApplicationHistory is not checked when SearchHistory
        // already differs. The message shows both the expected and the found layout for diagnosis.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(app.ralretia.market.data.entities.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsApplicationHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsApplicationHistory.put("applicationId", new TableInfo.Column("applicationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 for applicationId and applicationName follow the column order in
        // PRIMARY KEY(`applicationId`, `applicationName`). Swapping them would fail validation
        // against tables built by createAllTables.
        _columnsApplicationHistory.put("applicationName", new TableInfo.Column("applicationName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationHistory.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationHistory.put("applicationVersion", new TableInfo.Column("applicationVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationHistory.put("applicationIcon", new TableInfo.Column("applicationIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationHistory.put("applicationSize", new TableInfo.Column("applicationSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationHistory.put("modificationDate", new TableInfo.Column("modificationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplicationHistory = new TableInfo("ApplicationHistory", _columnsApplicationHistory, _foreignKeysApplicationHistory, _indicesApplicationHistory);
        final TableInfo _existingApplicationHistory = TableInfo.read(_db, "ApplicationHistory");
        if (! _infoApplicationHistory.equals(_existingApplicationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "ApplicationHistory(app.ralretia.market.data.entities.ApplicationHistory).\n"
                  + " Expected:\n" + _infoApplicationHistory + "\n"
                  + " Found:\n" + _existingApplicationHistory);
        }
        // Both tables matched, so no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b2dda78b9d624e691f7984f4b1a3cafc", "bd0e3df76393944c0262f41376625985");
    // The file name comes from the Room configuration. The factory it carries decides which SQLite
    // helper implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the database declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchHistory","ApplicationHistory");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction: either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `ApplicationHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the WAL is checkpointed even if a delete threw. VACUUM is skipped
      // while an outer transaction is still open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalDataBaseDAO localDataBaseRepository() {
    // Double-checked locking: the unsynchronized read serves later calls, and the second null
    // check inside the lock stops two threads from each building a DAO.
    if (_localDataBaseDAO != null) {
      return _localDataBaseDAO;
    } else {
      synchronized(this) {
        if(_localDataBaseDAO == null) {
          _localDataBaseDAO = new LocalDataBaseDAO_Impl(this);
        }
        return _localDataBaseDAO;
      }
    }
  }
}
