package app.data.datasource.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.entity.HistoryWebPage;

import j.p.c;
import j.p.d;
import j.p.j_2;
import j.p.l_2;
import j.p.o_2;
import j.p.s.b;
import j.r.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps HistoryWebPage objects to rows of table_history. Bind positions must match the column order
 * in each SQL string.
 */
public final class HistoryDaoImpl implements HistoryDao {
  public final j_2 database;

  public final d<HistoryWebPage> insertionAdapter;

  public final o_2 deleteAllStatement;

  public HistoryDaoImpl(j_2 __db) {
    this.database = __db;
    this.insertionAdapter = new d<HistoryWebPage>(__db) {
      @Override
      public String c() {
        // nullif binds NULL instead of an id of 0. OR REPLACE overwrites a row whose key already
        // exists.
        return "INSERT OR REPLACE INTO `table_history` (`id`,`originalUrl`,`title`,`thumbnailHash`,`faviconHash`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, HistoryWebPage value) {
        // Positions 1 to 6 follow the column list above. Null fields take the one-argument call.
        stmt.a(1, value.getHistoryId());
        if (value.getOriginalUrl() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getOriginalUrl());
        }
        if (value.getTitle() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getTitle());
        }
        if (value.getThumbnailHash() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getThumbnailHash());
        }
        if (value.getFaviconHash() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getFaviconHash());
        }
        stmt.a(6, value.getTime());
      }
    };
    new c<HistoryWebPage>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `table_history` SET `id` = ?,`originalUrl` = ?,`title` = ?,`thumbnailHash` = ?,`faviconHash` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, HistoryWebPage value) {
        stmt.a(1, value.getHistoryId());
        if (value.getOriginalUrl() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getOriginalUrl());
        }
        if (value.getTitle() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getTitle());
        }
        if (value.getThumbnailHash() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getThumbnailHash());
        }
        if (value.getFaviconHash() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getFaviconHash());
        }
        stmt.a(6, value.getTime());
        stmt.a(7, value.getHistoryId());
      }
    };
    new o_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM table_history WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new o_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM table_history";
        return _query;
      }
    };
  }

  public LiveData<List<HistoryWebPage>> getAllHistory() {
    // Returns at most 30 rows, highest id first. Older rows stay in the table but are not
    // returned.
    final String _sql = "SELECT * FROM table_history ORDER BY id DESC LIMIT 30";
    final l_2 _statement = l_2.a(_sql, 0);
    return database.h().a(new String[]{"table_history"}, false, new Callable<List<HistoryWebPage>>() {
      @Override
      public List<HistoryWebPage> call() {
        // The cursor is closed in finally, even if a column lookup throws.
        final Cursor _cursor = b.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = i.a.a.a.a_2.a(_cursor, "id");
          final int _cursorIndexOfOriginalUrl = i.a.a.a.a_2.a(_cursor, "originalUrl");
          final int _cursorIndexOfTitle = i.a.a.a.a_2.a(_cursor, "title");
          final int _cursorIndexOfThumbnailHash = i.a.a.a.a_2.a(_cursor, "thumbnailHash");
          final int _cursorIndexOfFaviconHash = i.a.a.a.a_2.a(_cursor, "faviconHash");
          final int _cursorIndexOfTime = i.a.a.a.a_2.a(_cursor, "time");
          final List<HistoryWebPage> _result = new ArrayList<HistoryWebPage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryWebPage _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpOriginalUrl;
            _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpThumbnailHash;
            _tmpThumbnailHash = _cursor.getString(_cursorIndexOfThumbnailHash);
            final String _tmpFaviconHash;
            _tmpFaviconHash = _cursor.getString(_cursorIndexOfFaviconHash);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            // Items are built through the constructor, so all six columns must be read before this
            // line.
            _item = new HistoryWebPage(_tmpId,_tmpOriginalUrl,_tmpTitle,_tmpThumbnailHash,_tmpFaviconHash,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept across calls of this callable, so it is released only here.
      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }
}
