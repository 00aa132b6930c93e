/*
 * Stores and reads two local tables, search history and application history, through Room. The
 * constructor compiles each insert, delete and update statement once against the given
 * RoomDatabase and keeps it in a field. Each write method binds its arguments into one of these
 * statements, runs it inside its own transaction and releases any shared statement for reuse.
 * Three reads return LiveData whose Callable reruns its SELECT when the invalidation tracker sees
 * its table change, while getApplicationsHistoryList runs once on the calling thread. Every Date
 * passes through one RoomDateConverter, with a null date stored as SQL NULL.
 */
package app.ralretia.market.data.databseDao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ralretia.market.data.entities.ApplicationHistory;
import app.ralretia.market.data.entities.SearchHistory;
import app.ralretia.market.utils.RoomDateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each operation maps to a fixed SQL string, and the positions in every bind call follow the order
 * of the ? marks in that string, so editing a query means renumbering its binds.
 */
public final class LocalDataBaseDAO_Impl implements LocalDataBaseDAO {
    /**
     * Shared by all inserts, updates and reads: it turns a Date into a Long for binding and a Long
     * back into a Date when rows are read; a null Long is bound as NULL instead of going through
     * bindLong.
     */
    private final RoomDateConverter __roomDateConverter = new RoomDateConverter();
    /**
     * Every adapter, shared statement and query in this class runs against this database, whose
     * transactions wrap each write.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;
    private final EntityInsertionAdapter<ApplicationHistory> __insertionAdapterOfApplicationHistory;
    private final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;
    /**
     * Shared statements are compiled from createQuery and handed out by acquire; each method gives
     * its statement back with release in a finally block so later calls can reuse it rather than
     * preparing a new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearSearchHistory;
    private final SharedSQLiteStatement __preparedStmtOfUpdateApplication;
    private final SharedSQLiteStatement __preparedStmtOfUpdateApplication_1;
    private final SharedSQLiteStatement __preparedStmtOfUpdateApplication_2;
    private final SharedSQLiteStatement __preparedStmtOfClearApplicationHistories;
    private final SharedSQLiteStatement __preparedStmtOfDeleteApplicationRow;

    public LocalDataBaseDAO_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // INSERT OR REPLACE makes a row that collides on a key column overwrite the existing one
        // instead of failing.
        this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(roomDatabase) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SearchHistory` (`text`,`creationDate`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, SearchHistory searchHistory) {
                // Position 1 is text and position 2 is creationDate, matching the column list; a
                // null text is bound as NULL rather than passed to bindString.
                if (searchHistory.getText() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, searchHistory.getText());
                }
                // The creation date goes through the shared converter; a null result binds NULL in
                // column 2.
                Long dateToTimestamp = LocalDataBaseDAO_Impl.this.__roomDateConverter.dateToTimestamp(searchHistory.getCreationDate());
                if (dateToTimestamp == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, dateToTimestamp.longValue());
                }
            }
        };
        // Eight placeholders in the column order of the INSERT; a colliding row is replaced whole,
        // so every column, type and modificationDate included, takes the new object's values.
        this.__insertionAdapterOfApplicationHistory = new EntityInsertionAdapter<ApplicationHistory>(roomDatabase) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ApplicationHistory` (`applicationId`,`applicationName`,`packageName`,`applicationVersion`,`applicationIcon`,`applicationSize`,`type`,`modificationDate`) VALUES (?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ApplicationHistory applicationHistory) {
                if (applicationHistory.getApplicationId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, applicationHistory.getApplicationId());
                }
                if (applicationHistory.getApplicationName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, applicationHistory.getApplicationName());
                }
                if (applicationHistory.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, applicationHistory.getPackageName());
                }
                // applicationVersion and applicationSize are primitives, so they are bound
                // directly with no null branch.
                supportSQLiteStatement.bindLong(4, applicationHistory.getApplicationVersion());
                if (applicationHistory.getApplicationIcon() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, applicationHistory.getApplicationIcon());
                }
                // The int size is widened to long because integers are bound through bindLong.
                supportSQLiteStatement.bindLong(6, (long) applicationHistory.getApplicationSize());
                if (applicationHistory.getType() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, applicationHistory.getType());
                }
                Long dateToTimestamp = LocalDataBaseDAO_Impl.this.__roomDateConverter.dateToTimestamp(applicationHistory.getModificationDate());
                if (dateToTimestamp == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, dateToTimestamp.longValue());
                }
            }
        };
        // Deletes by text alone, so every row with that text goes; for a null text SQL treats text
        // = NULL as unknown and removes nothing.
        this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM `SearchHistory` WHERE `text` = ?";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, SearchHistory searchHistory) {
                if (searchHistory.getText() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, searchHistory.getText());
                }
            }
        };
        // Removes every search history row; there is no WHERE clause and nothing to bind.
        this.__preparedStmtOfClearSearchHistory = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM searchhistory";
            }
        };
        // Changes only rows that match both applicationId and applicationVersion; for example, id
        // "abc" with version 12 leaves a version 11 row of "abc" untouched.
        this.__preparedStmtOfUpdateApplication = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "UPDATE applicationhistory SET type =  ? , modificationDate =? WHERE applicationId = ?  AND applicationVersion = ?";
            }
        };
        // Matches on packageName alone, so rows of every version with that package get the new
        // type and date.
        this.__preparedStmtOfUpdateApplication_1 = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "UPDATE applicationhistory SET type =  ? , modificationDate = ? WHERE packageName = ?";
            }
        };
        // Rewrites the stored metadata for a package but leaves type and applicationId as they
        // were; the newline inside the string is ordinary SQL whitespace.
        this.__preparedStmtOfUpdateApplication_2 = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "UPDATE applicationhistory SET modificationDate = ? , applicationName =  ?, applicationVersion = ?,\n        applicationIcon = ? , applicationSize = ?  WHERE packageName = ?";
            }
        };
        // Empties the application history table in one statement.
        this.__preparedStmtOfClearApplicationHistories = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM applicationhistory";
            }
        };
        // Deletes every application row with the given packageName.
        this.__preparedStmtOfDeleteApplicationRow = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM applicationhistory WHERE packageName = ?";
            }
        };
    }

    /**
     * Each write follows the same order: assert, begin, execute, mark successful, then end in
     * finally; if the execute throws, setTransactionSuccessful is skipped and endTransaction rolls
     * the change back.
     */
    public void addText(SearchHistory searchHistory) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSearchHistory.insert(searchHistory);
            // Without this mark endTransaction would roll back the insert even when it succeeded.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Goes through INSERT OR REPLACE, so it either adds a new application row or overwrites one
     * that collides on a key column.
     */
    public void insertOrUpdateApplication(ApplicationHistory applicationHistory) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfApplicationHistory.insert(applicationHistory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteSearchItem(SearchHistory searchHistory) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the object's text into the DELETE and runs it; the count of removed
            // rows it reports is dropped here.
            this.__deletionAdapterOfSearchHistory.handle(searchHistory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void clearSearchHistory() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after
        // endTransaction, in the same finally, so it comes back for reuse even when
        // executeUpdateDelete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearSearchHistory.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearSearchHistory.release(acquire);
        }
    }

    /**
     * Binds in query order, not argument order: 1 type, 2 date, 3 applicationId, 4
     * applicationVersion. A call with type "installed", id "abc", version 12 and a date sets type
     * and modificationDate only on the row matching both "abc" and 12; if none matches, nothing
     * changes and no error is raised.
     */
    public void updateApplication(String type, String applicationId, long applicationVersion, Date date) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateApplication.acquire();
        if (type == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, type);
        }
        Long dateToTimestamp = this.__roomDateConverter.dateToTimestamp(date);
        if (dateToTimestamp == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, dateToTimestamp.longValue());
        }
        if (applicationId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, applicationId);
        }
        // The version is a primitive long and is bound as it is.
        acquire.bindLong(4, applicationVersion);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateApplication.release(acquire);
        }
    }

    /**
     * Uses the same transaction pattern as the version-specific overload, but its WHERE uses
     * packageName at position 3, so one call can touch several rows of one package.
     */
    public void updateApplication(String type, String packageName, Date date) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateApplication_1.acquire();
        if (type == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, type);
        }
        Long dateToTimestamp = this.__roomDateConverter.dateToTimestamp(date);
        if (dateToTimestamp == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, dateToTimestamp.longValue());
        }
        if (packageName == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, packageName);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateApplication_1.release(acquire);
        }
    }

    /**
     * packageName is the first argument yet is bound last, at position 6, because in the SQL it
     * sits in the WHERE after the five SET values: 1 date, 2 name, 3 version, 4 icon, 5 size.
     */
    public void updateApplication(String packageName, String applicationName, String applicationIcon, long applicationVersion, int applicationSize, Date date) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateApplication_2.acquire();
        Long dateToTimestamp = this.__roomDateConverter.dateToTimestamp(date);
        if (dateToTimestamp == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, dateToTimestamp.longValue());
        }
        if (applicationName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, applicationName);
        }
        acquire.bindLong(3, applicationVersion);
        if (applicationIcon == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, applicationIcon);
        }
        // The size is an int widened to long for binding.
        acquire.bindLong(5, (long) applicationSize);
        if (packageName == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, packageName);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateApplication_2.release(acquire);
        }
    }

    /**
     * Uses the same acquire, transaction and release steps as clearSearchHistory, aimed at the
     * application table.
     */
    public void clearApplicationHistories() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearApplicationHistories.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearApplicationHistories.release(acquire);
        }
    }

    /**
     * A null name binds NULL and matches no row, and a name with no rows leaves the table as it
     * was; the row count from executeUpdateDelete is not returned.
     */
    public void deleteApplicationRow(String packageName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteApplicationRow.acquire();
        if (packageName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, packageName);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteApplicationRow.release(acquire);
        }
    }

    /**
     * The query is acquired once and kept by the Callable, because the LiveData may call it many
     * times; it is released only in finalize, when the Callable itself is collected. Rows come
     * newest first by creationDate.
     */
    public LiveData<List<SearchHistory>> getAllSearchHistories() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM searchhistory order by creationDate desc", 0);
        Callable<List<SearchHistory>> callable = new Callable<List<SearchHistory>>() {
            protected void finalize() {
                acquire.release();
            }

            public List<SearchHistory> call() throws Exception {
                // Each run opens a fresh cursor and closes it in finally, even if reading a row
                // throws.
                Cursor query = DBUtil.query(LocalDataBaseDAO_Impl.this.__db, acquire, false, null);
                try {
                    // Column positions are looked up by name once per run rather than per row; a
                    // missing column throws instead of reading the wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "text");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "creationDate");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // never null.
                    List<SearchHistory> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // A NULL creationDate reaches the converter as a null Long instead of
                        // being read as a number.
                        arrayList.add(new SearchHistory(query.getString(columnIndexOrThrow), LocalDataBaseDAO_Impl.this.__roomDateConverter.fromTimestamp(query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2)))));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        };
        // The tracker watches the searchhistory table, so each insert, delete or clear above sends
        // active observers a fresh list; false means the query is not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"searchhistory"}, false, callable);
    }

    /**
     * COUNT(text) counts only rows whose text is not NULL; with rows "a", "b" and one NULL text it
     * yields 2, and an empty table yields 0.
     */
    public LiveData<Integer> getDataSize() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(text) FROM searchhistory", 0);
        Callable<Integer> callable = new Callable<Integer>() {
            protected void finalize() {
                acquire.release();
            }

            public Integer call() throws Exception {
                Integer num = null;
                Cursor query = DBUtil.query(LocalDataBaseDAO_Impl.this.__db, acquire, false, null);
                try {
                    // An aggregate without GROUP BY always returns one row, so num stays null only
                    // if the cursor is empty or its value is NULL.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                }
            }
        };
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"searchhistory"}, false, callable);
    }

    /**
     * Follows the same LiveData pattern as getAllSearchHistories, over applicationhistory ordered
     * by modificationDate descending; SQLite sorts NULL lowest, so rows without a date come last.
     */
    public LiveData<List<ApplicationHistory>> getApplicationsHistoryLiveData() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM applicationhistory order by modificationDate desc", 0);
        Callable<List<ApplicationHistory>> callable = new Callable<List<ApplicationHistory>>() {
            protected void finalize() {
                acquire.release();
            }

            public List<ApplicationHistory> call() throws Exception {
                Cursor query = DBUtil.query(LocalDataBaseDAO_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "applicationId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "applicationName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "applicationVersion");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "applicationIcon");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "applicationSize");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "modificationDate");
                    List<ApplicationHistory> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Each row is built through the eight-argument ApplicationHistory
                        // constructor in column order; only modificationDate is checked for NULL
                        // before conversion.
                        arrayList.add(new ApplicationHistory(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), LocalDataBaseDAO_Impl.this.__roomDateConverter.fromTimestamp(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)))));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        };
        // Any write to applicationhistory, including the three updateApplication overloads, reruns
        // this query for active observers.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"applicationhistory"}, false, callable);
    }

    /**
     * A blocking twin of getApplicationsHistoryLiveData: it runs once on the calling thread with
     * the same SQL and ordering, and nothing refreshes its result when the table later changes.
     */
    public List<ApplicationHistory> getApplicationsHistoryList() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM applicationhistory order by modificationDate desc", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "applicationId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "applicationName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "applicationVersion");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "applicationIcon");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "applicationSize");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "modificationDate");
            List<ApplicationHistory> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                String string3 = query.getString(columnIndexOrThrow3);
                long version = query.getLong(columnIndexOrThrow4);
                String string4 = query.getString(columnIndexOrThrow5);
                int size = query.getInt(columnIndexOrThrow6);
                String string5 = query.getString(columnIndexOrThrow7);
                // l stays null for a NULL column, so the converter receives null rather than a
                // number.
                Long l = null;
                if (!query.isNull(columnIndexOrThrow8)) {
                    l = Long.valueOf(query.getLong(columnIndexOrThrow8));
                }
                arrayList.add(new ApplicationHistory(string, string2, string3, version, string4, size, string5, this.__roomDateConverter.fromTimestamp(l)));
            }
            return arrayList;
        } finally {
            query.close();
            // No Callable holds this query, so it is released right after the cursor closes, both
            // on normal return and when an exception is thrown.
            acquire.release();
        }
    }
}
