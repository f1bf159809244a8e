package app.data.datasource.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.entity.BookmarkWebPage;

import j.p.a_2;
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
 * Maps BookmarkWebPage objects to rows of table_bookmark. Each bind position must match the column
 * order in its SQL string, or values land in the wrong columns.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
  public final j_2 database;

  public final d<BookmarkWebPage> insertionAdapter;

  public final c<BookmarkWebPage> updateAdapter;

  public final o_2 deleteByIdStatement;

  public BookmarkDaoImpl(j_2 __db) {
    this.database = __db;
    this.insertionAdapter = new d<BookmarkWebPage>(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE overwrites a row whose key already exists. nullif binds NULL instead
        // of an id of 0.
        return "INSERT OR REPLACE INTO `table_bookmark` (`id`,`originalUrl`,`title`,`thumbnailHash`,`faviconHash`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, BookmarkWebPage value) {
        // Positions 1 to 6 follow the column list above. The null checks send null fields to the
        // one-argument call instead of passing null on.
        stmt.a(1, value.getBookmarkId());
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
    this.updateAdapter = new c<BookmarkWebPage>(__db) {
      @Override
      public String c() {
        // The id is set and matched with the same value, so an update never moves a row to another
        // id.
        return "UPDATE OR ABORT `table_bookmark` SET `id` = ?,`originalUrl` = ?,`title` = ?,`thumbnailHash` = ?,`faviconHash` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, BookmarkWebPage value) {
        stmt.a(1, value.getBookmarkId());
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
        // Same id as position 1. For bookmark id 5 this runs SET id = 5 ... WHERE id = 5.
        stmt.a(7, value.getBookmarkId());
      }
    };
    this.deleteByIdStatement = new o_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM table_bookmark WHERE id = ?";
        return _query;
      }
    };
    new o_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM table_bookmark";
        return _query;
      }
    };
  }

  public LiveData<List<BookmarkWebPage>> getAllBookmarks() {
    // Highest id first. An empty table gives an empty list, not null.
    final String _sql = "SELECT * FROM table_bookmark ORDER BY id DESC";
    final l_2 _statement = l_2.a(_sql, 0);
    // The table name listed here has to stay in step with the table in the SQL above.
    return database.h().a(new String[]{"table_bookmark"}, false, new Callable<List<BookmarkWebPage>>() {
      @Override
      public List<BookmarkWebPage> call() {
        // The cursor is closed in finally, even if a column lookup throws.
        final Cursor _cursor = b.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = i.a.a.a.a_2.a(_cursor, "id");
          final int _cursorIndexOfOriginalUrl = i.a.a.a.a_2.a(_cursor, "originalUrl");
          final int _cursorIndexOfTitle = i.a.a.a.a_2.a(_cursor, "title");
          final int _cursorIndexOfThumbnailHash = i.a.a.a.a_2.a(_cursor, "thumbnailHash");
          final int _cursorIndexOfFaviconHash = i.a.a.a.a_2.a(_cursor, "faviconHash");
          final int _cursorIndexOfTime = i.a.a.a.a_2.a(_cursor, "time");
          // Presized to the row count, so the loop adds items without growing the list.
          final List<BookmarkWebPage> _result = new ArrayList<BookmarkWebPage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookmarkWebPage _item;
            _item = new BookmarkWebPage();
            final long _tmpBookmarkId;
            _tmpBookmarkId = _cursor.getLong(_cursorIndexOfId);
            _item.setBookmarkId(_tmpBookmarkId);
            final String _tmpOriginalUrl;
            _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
            _item.setOriginalUrl(_tmpOriginalUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpThumbnailHash;
            _tmpThumbnailHash = _cursor.getString(_cursorIndexOfThumbnailHash);
            _item.setThumbnailHash(_tmpThumbnailHash);
            final String _tmpFaviconHash;
            _tmpFaviconHash = _cursor.getString(_cursorIndexOfFaviconHash);
            _item.setFaviconHash(_tmpFaviconHash);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept across calls of this callable, so it is released only here, not
      // after each query.
      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  public Object findByOriginalUrl(final String originalUrl,
      n.q.c<? super BookmarkWebPage> continuation) {
    final String _sql = "SELECT * FROM table_bookmark WHERE originalUrl = ?";
    final l_2 _statement = l_2.a(_sql, 1);
    int _argIndex = 1;
    // A null URL binds NULL. In SQL, originalUrl = NULL is never true, so the lookup then yields
    // null.
    if (originalUrl == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, originalUrl);
    }
    return a_2.a(database, false,
        new Callable<BookmarkWebPage>() {
          @Override
          public BookmarkWebPage call() {
            final Cursor _cursor = b.a(database, _statement, false, null);
            try {
              final int _cursorIndexOfId = i.a.a.a.a_2.a(_cursor, "id");
              final int _cursorIndexOfOriginalUrl = i.a.a.a.a_2.a(_cursor, "originalUrl");
              final int _cursorIndexOfTitle = i.a.a.a.a_2.a(_cursor, "title");
              final int _cursorIndexOfThumbnailHash = i.a.a.a.a_2.a(_cursor, "thumbnailHash");
              final int _cursorIndexOfFaviconHash = i.a.a.a.a_2.a(_cursor, "faviconHash");
              final int _cursorIndexOfTime = i.a.a.a.a_2.a(_cursor, "time");
              final BookmarkWebPage _result;
              // Only the first matching row is read. With no row the result is null.
              if(_cursor.moveToFirst()) {
                _result = new BookmarkWebPage();
                final long _tmpBookmarkId;
                _tmpBookmarkId = _cursor.getLong(_cursorIndexOfId);
                _result.setBookmarkId(_tmpBookmarkId);
                final String _tmpOriginalUrl;
                _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
                _result.setOriginalUrl(_tmpOriginalUrl);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpThumbnailHash;
                _tmpThumbnailHash = _cursor.getString(_cursorIndexOfThumbnailHash);
                _result.setThumbnailHash(_tmpThumbnailHash);
                final String _tmpFaviconHash;
                _tmpFaviconHash = _cursor.getString(_cursorIndexOfFaviconHash);
                _result.setFaviconHash(_tmpFaviconHash);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              _cursor.close();
              // This query runs once, so its statement is released right after the cursor closes.
              _statement.b();
            }
          }
        }, continuation);
  }
}
