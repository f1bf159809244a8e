package com.obritra.vsmartbrowser.data.datasource.local;

import app.data.datasource.local.BookmarkDao;
import app.data.datasource.local.BookmarkDaoImpl;
import app.data.datasource.local.HistoryDao;
import app.data.datasource.local.HistoryDaoImpl;
import app.data.datasource.local.SpeedDialDao;
import app.data.datasource.local.SpeedDialDaoImpl;

import android.content.Context;
import android.database.Cursor;

import j.p.h;
import j.p.j_2;
import j.p.k_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The create statements, the expected shapes in e() and the table list in d() describe the same
 * three tables. They must change together.
 */
public final class VinBrowserDatabase_Impl extends VinBrowserDatabase {
    /**
     * Volatile so the unlocked null check in each DAO getter sees an instance that was fully
     * constructed under the lock.
     */
    public volatile HistoryDao historyDao;

    public volatile BookmarkDao bookmarkDao;

    public volatile SpeedDialDao speedDialDao;

    @Override
    public j.r.a.c a(j.p.b configuration) {
        // The first string passed after this callback must equal the identity hash inserted into
        // room_master_table. A schema change needs both updated together.
        final k_2 _openCallback = new k_2(configuration, new k_2.a_2(1) {
            @Override
            public void a(j.r.a.b _db) {
                j.r.a.g.a_2 _database = (j.r.a.g.a_2) _db;
                _database.e.execSQL("CREATE TABLE IF NOT EXISTS `table_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailHash` TEXT NOT NULL, `faviconHash` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                // Unique index, so a second history row with the same originalUrl violates the
                // constraint. History holds at most one row per URL.
                _database.e.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `Url_index` ON `table_history` (`originalUrl`)");
                // Bookmarks have no such index, so the same URL may be stored more than once.
                _database.e.execSQL("CREATE TABLE IF NOT EXISTS `table_bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailHash` TEXT NOT NULL, `faviconHash` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                _database.e.execSQL("CREATE TABLE IF NOT EXISTS `table_speed_dial` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `favicon` TEXT NOT NULL, `textDefault` INTEGER NOT NULL, `imageDefault` INTEGER NOT NULL)");
                _database.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at id 42, so running creation again
                // overwrites that row instead of adding another.
                _database.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fc192bc183c5922794078669d99e0312')");
            }

            @Override
            public void b(j.r.a.b _db) {
                j.r.a.g.a_2 _database = (j.r.a.g.a_2) _db;
                // Only the three data tables are dropped; room_master_table is left in place.
                _database.e.execSQL("DROP TABLE IF EXISTS `table_history`");
                _database.e.execSQL("DROP TABLE IF EXISTS `table_bookmark`");
                _database.e.execSQL("DROP TABLE IF EXISTS `table_speed_dial`");
                List<j_2.a_2> _callbacks = VinBrowserDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        VinBrowserDatabase_Impl.this.h.get(_i).b();
                    }
                }
            }

            @Override
            public void d(j.r.a.b _db) {
                // Drops the leftover FTS content sync triggers
                final List<String> _dropSQL = new ArrayList<>();
                j.r.a.g.a_2 _database = (j.r.a.g.a_2) _db;
                // All names are collected and the cursor is closed before any DROP runs, so the
                // result set is never read while the schema is changing.
                Cursor cursor = _database.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        _dropSQL.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String _drop : _dropSQL) {
                    // Triggers without this prefix are left untouched.
                    if (_drop.startsWith("room_fts_content_sync_")) {
                        String _dropSql = "DROP TRIGGER IF EXISTS " + _drop;
                        _database.e.execSQL(_dropSql);
                    }
                }
            }

            @Override
            public void c(j.r.a.b _db) {
            }

            @Override
            public k_2.b e(j.r.a.b _db) {
                // Each expected column must match the CREATE TABLE statement above, including type
                // and NOT NULL. Any difference fails validation.
                final HashMap<String, j.p.s.c.a_2> _columnsHistory = new HashMap<String, j.p.s.c.a_2>(6);
                _columnsHistory.put("id", new j.p.s.c.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsHistory.put("originalUrl", new j.p.s.c.a_2("originalUrl", "TEXT", true, 0, null, 1));
                _columnsHistory.put("title", new j.p.s.c.a_2("title", "TEXT", true, 0, null, 1));
                _columnsHistory.put("thumbnailHash", new j.p.s.c.a_2("thumbnailHash", "TEXT", true, 0, null, 1));
                _columnsHistory.put("faviconHash", new j.p.s.c.a_2("faviconHash", "TEXT", true, 0, null, 1));
                _columnsHistory.put("time", new j.p.s.c.a_2("time", "INTEGER", true, 0, null, 1));
                final HashSet<j.p.s.c.b> _foreignKeysHistory = new HashSet<j.p.s.c.b>(0);
                final HashSet<j.p.s.c.d> _indicesHistory = new HashSet<j.p.s.c.d>(1);
                // Mirrors the unique Url_index created on originalUrl above.
                _indicesHistory.add(new j.p.s.c.d("Url_index", true, Arrays.asList("originalUrl")));
                final j.p.s.c _infoHistory = new j.p.s.c("table_history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                final j.p.s.c _existingHistory = j.p.s.c.a(_db, "table_history");
                // Validation stops at the first mismatching table. The message names that table,
                // its entity class, and both the expected and the found shape.
                if (!_infoHistory.equals(_existingHistory)) {
                    return new k_2.b(false, "table_history(com.obritra.vsmartbrowser.data.entity.HistoryWebPage).\n"
                            + " Expected:\n" + _infoHistory + "\n"
                            + " Found:\n" + _existingHistory);
                }
                final HashMap<String, j.p.s.c.a_2> _columnsBookmark = new HashMap<String, j.p.s.c.a_2>(6);
                _columnsBookmark.put("id", new j.p.s.c.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsBookmark.put("originalUrl", new j.p.s.c.a_2("originalUrl", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("title", new j.p.s.c.a_2("title", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("thumbnailHash", new j.p.s.c.a_2("thumbnailHash", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("faviconHash", new j.p.s.c.a_2("faviconHash", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("time", new j.p.s.c.a_2("time", "INTEGER", true, 0, null, 1));
                final HashSet<j.p.s.c.b> _foreignKeysBookmark = new HashSet<j.p.s.c.b>(0);
                final HashSet<j.p.s.c.d> _indicesBookmark = new HashSet<j.p.s.c.d>(0);
                final j.p.s.c _infoBookmark = new j.p.s.c("table_bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final j.p.s.c _existingBookmark = j.p.s.c.a(_db, "table_bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new k_2.b(false, "table_bookmark(com.obritra.vsmartbrowser.data.entity.BookmarkWebPage).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                final HashMap<String, j.p.s.c.a_2> _columnsSpeedDial = new HashMap<String, j.p.s.c.a_2>(6);
                _columnsSpeedDial.put("id", new j.p.s.c.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsSpeedDial.put("name", new j.p.s.c.a_2("name", "TEXT", true, 0, null, 1));
                _columnsSpeedDial.put("address", new j.p.s.c.a_2("address", "TEXT", true, 0, null, 1));
                _columnsSpeedDial.put("favicon", new j.p.s.c.a_2("favicon", "TEXT", true, 0, null, 1));
                _columnsSpeedDial.put("textDefault", new j.p.s.c.a_2("textDefault", "INTEGER", true, 0, null, 1));
                _columnsSpeedDial.put("imageDefault", new j.p.s.c.a_2("imageDefault", "INTEGER", true, 0, null, 1));
                final HashSet<j.p.s.c.b> _foreignKeysSpeedDial = new HashSet<j.p.s.c.b>(0);
                final HashSet<j.p.s.c.d> _indicesSpeedDial = new HashSet<j.p.s.c.d>(0);
                final j.p.s.c _infoSpeedDial = new j.p.s.c("table_speed_dial", _columnsSpeedDial, _foreignKeysSpeedDial, _indicesSpeedDial);
                final j.p.s.c _existingSpeedDial = j.p.s.c.a(_db, "table_speed_dial");
                if (!_infoSpeedDial.equals(_existingSpeedDial)) {
                    return new k_2.b(false,
                            "table_speed_dial(com.obritra.vsmartbrowser.data.entity.SpeedDial).\n"
                                    + " Expected:\n"
                                    + _infoSpeedDial
                                    + "\n"
                                    + " Found:\n"
                                    + _existingSpeedDial);
                }
                // Reached only when all three tables match their expected shapes.
                return new k_2.b(true, null);
            }
        }, "fc192bc183c5922794078669d99e0312", "166b9df2453d9476645ae2faf719b67b");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context is rejected before any helper configuration is built from it.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final j.r.a.c.b _sqliteConfig = new j.r.a.c.b(_context, _name, _openCallback);
        final j.r.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public h d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Must list the same three table names that the create callback builds.
        return new h(this, _shadowTablesMap, _viewTables, "table_history","table_bookmark","table_speed_dial");
    }

    @Override
    public HistoryDao historyDao() {
        // After the first call the DAO is returned without locking. The second null check under
        // the lock stops concurrent first callers from building two instances.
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
        // Same double-checked lazy creation as historyDao().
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
        // Same double-checked lazy creation as historyDao().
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
