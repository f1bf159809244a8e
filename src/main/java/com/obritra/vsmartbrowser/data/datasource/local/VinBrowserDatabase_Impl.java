/*
 * Implements the Room database for the history, bookmark and speed dial tables. createOpenHelper
 * wraps a callback that creates, drops, migrates and validates those tables, and whose onOpen
 * stores the open database in the inherited mDatabase field and starts the invalidation tracker
 * built by createInvalidationTracker before any registered callbacks run. clearAllTables empties
 * the same tables in one transaction. Each DAO accessor builds its DAO lazily on first call and
 * then hands back that same instance, guarded by this object's lock.
 */
package com.obritra.vsmartbrowser.data.datasource.local;

import app.data.datasource.local.BookmarkDao;
import app.data.datasource.local.BookmarkDaoImpl;
import app.data.datasource.local.HistoryDao;
import app.data.datasource.local.HistoryDaoImpl;
import app.data.datasource.local.SpeedDialDao;
import app.data.datasource.local.SpeedDialDaoImpl;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The create statements, onValidateSchema() and createInvalidationTracker() describe the same
 * three tables. They must change together.
 */
public final class VinBrowserDatabase_Impl extends VinBrowserDatabase {
    /**
     * Volatile so the unlocked read in historyDao() sees a fully built DAO once another thread has
     * published it; stays null until the first call.
     */
    public volatile HistoryDao historyDao;

    public volatile BookmarkDao bookmarkDao;

    public volatile SpeedDialDao speedDialDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version RoomOpenHelper compares with the database's stored
        // version to decide between create, migrate or plain open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL; id is AUTOINCREMENT, so SQLite never reuses the id of
                // a deleted row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailHash` TEXT NOT NULL, `faviconHash` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                // Unique index, so a second history row with the same originalUrl violates the
                // constraint; onValidateSchema expects this exact index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `Url_index` ON `table_history` (`originalUrl`)");
                // Same columns as the history table but no index, so several bookmarks may share
                // one originalUrl.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailHash` TEXT NOT NULL, `faviconHash` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_speed_dial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `favicon` TEXT NOT NULL, `textDefault` INTEGER NOT NULL, `imageDefault` INTEGER NOT NULL)");
                // Room's bookkeeping table, which holds the schema identity hash checked on each
                // open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42 even if this runs again; the
                // hash must equal the first string passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc192bc183c5922794078669d99e0312')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the three tables during a destructive migration; room_master_table is left
                // in place.
                _db.execSQL("DROP TABLE IF EXISTS `table_history`");
                _db.execSQL("DROP TABLE IF EXISTS `table_bookmark`");
                _db.execSQL("DROP TABLE IF EXISTS `table_speed_dial`");
                List<? extends RoomDatabase.Callback> _callbacks = VinBrowserDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Each registered callback is told about the destructive migration after
                        // the tables are gone; the list size is read once before the loop.
                        VinBrowserDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops the leftover FTS content sync triggers
                final List<String> _dropSQL = new ArrayList<>();
                // Trigger names are collected first and dropped only after the cursor is closed,
                // so the schema is not altered while it is still being read.
                Cursor cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        _dropSQL.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String _drop : _dropSQL) {
                    // Only triggers whose names start with this prefix are dropped; any other
                    // trigger survives the migration.
                    if (_drop.startsWith("room_fts_content_sync_")) {
                        String _dropSql = "DROP TRIGGER IF EXISTS " + _drop;
                        _db.execSQL(_dropSql);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, so the loop is skipped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Sets the open database and starts the invalidation tracker, which refreshes the
            // LiveData queries after each write.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks run only after mDatabase is set and the tracker has been
                        // started.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of table_history; it has to match the CREATE statements in
                // createAllTables. In each Column the fourth argument is the column's position in
                // the primary key: 1 for id, 0 for every other column.
                final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(6);
                _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHistory.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", true, 0, null, 1));
                _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsHistory.put("thumbnailHash", new TableInfo.Column("thumbnailHash", "TEXT", true, 0, null, 1));
                _columnsHistory.put("faviconHash", new TableInfo.Column("faviconHash", "TEXT", true, 0, null, 1));
                _columnsHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(1);
                // Must match the unique Url_index created in createAllTables, including its
                // uniqueness flag and its single column.
                _indicesHistory.add(new TableInfo.Index("Url_index", true, Arrays.asList("originalUrl")));
                final TableInfo _infoHistory = new TableInfo("table_history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                // Reads the live table from the database; equals compares columns, foreign keys
                // and indices, so one renamed or retyped column is enough to fail.
                final TableInfo _existingHistory = TableInfo.read(_db, "table_history");
                // The check stops at the first mismatching table, so later tables are not read at
                // all; RoomOpenHelper turns a false result into an exception that reports the
                // expected and found shapes.
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_history(com.obritra.vsmartbrowser.data.entity.HistoryWebPage).\n"
                            + " Expected:\n" + _infoHistory + "\n"
                            + " Found:\n" + _existingHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(6);
                _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookmark.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("thumbnailHash", new TableInfo.Column("thumbnailHash", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("faviconHash", new TableInfo.Column("faviconHash", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
                // No indices are expected here, so adding one in createAllTables without listing
                // it here makes validation fail.
                final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookmark = new TableInfo("table_bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final TableInfo _existingBookmark = TableInfo.read(_db, "table_bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_bookmark(com.obritra.vsmartbrowser.data.entity.BookmarkWebPage).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                final HashMap<String, TableInfo.Column> _columnsSpeedDial = new HashMap<String, TableInfo.Column>(6);
                _columnsSpeedDial.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSpeedDial.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSpeedDial.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsSpeedDial.put("favicon", new TableInfo.Column("favicon", "TEXT", true, 0, null, 1));
                _columnsSpeedDial.put("textDefault", new TableInfo.Column("textDefault", "INTEGER", true, 0, null, 1));
                _columnsSpeedDial.put("imageDefault", new TableInfo.Column("imageDefault", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSpeedDial = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSpeedDial = new HashSet<TableInfo.Index>(0);
                // Expected shape of table_speed_dial; the two INTEGER columns textDefault and
                // imageDefault are NOT NULL like the rest.
                final TableInfo _infoSpeedDial = new TableInfo("table_speed_dial", _columnsSpeedDial, _foreignKeysSpeedDial, _indicesSpeedDial);
                final TableInfo _existingSpeedDial = TableInfo.read(_db, "table_speed_dial");
                if (!_infoSpeedDial.equals(_existingSpeedDial)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "table_speed_dial(com.obritra.vsmartbrowser.data.entity.SpeedDial).\n"
                                    + " Expected:\n"
                                    + _infoSpeedDial
                                    + "\n"
                                    + " Found:\n"
                                    + _existingSpeedDial);
                }
                // Reached only when all three tables match what is expected.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fc192bc183c5922794078669d99e0312", "166b9df2453d9476645ae2faf719b67b");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The context is required; a missing one fails here before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The open callback is handed over with the context and database name, so every create,
        // migrate and open event on this helper goes through it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The helper comes from the configured factory; building it does not open the database,
        // which happens on the first readable or writable access.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches exactly these three table names, which must match the names in the
        // SQL above for LiveData queries to refresh after writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_history","table_bookmark","table_speed_dial");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or, if a
            // statement throws, none of them are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_history`");
            _db.execSQL("DELETE FROM `table_bookmark`");
            _db.execSQL("DELETE FROM `table_speed_dial`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even on failure; without setTransactionSuccessful having been reached,
            // endTransaction rolls the deletes back.
            super.endTransaction();
        }
    }

    @Override
    public HistoryDao historyDao() {
        // The first check skips the lock once the DAO exists; the second check under the lock
        // stops two racing threads from each building a HistoryDaoImpl.
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized (this) {
                if (historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }

    @Override
    public BookmarkDao bookmarkDao() {
        // Same double-checked creation as historyDao(), yielding one BookmarkDaoImpl per database.
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized (this) {
                if (bookmarkDao == null) {
                    bookmarkDao = new BookmarkDaoImpl(this);
                }
                return bookmarkDao;
            }
        }
    }

    @Override
    public SpeedDialDao speedDialDao() {
        // Same double-checked creation, yielding one SpeedDialDaoImpl per database.
        if (speedDialDao != null) {
            return speedDialDao;
        } else {
            synchronized (this) {
                if (speedDialDao == null) {
                    speedDialDao = new SpeedDialDaoImpl(this);
                }
                return speedDialDao;
            }
        }
    }
}
