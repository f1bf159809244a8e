/*
 * Implements the bookmark store on a Room database with SQL against table_bookmark. The
 * constructor builds the insert adapter, the update adapter and the delete-by-id statement once,
 * and the Insert, Update and Delete bookmark callables read them through these public fields.
 * Because of this, the fields must be set before any write runs. Reads turn cursor rows into
 * BookmarkWebPage objects: getAllBookmarks returns a LiveData that re-queries whenever the table
 * changes, and findByOriginalUrl queries once through a coroutine. Writes pass a callable to
 * CoroutinesRoom.execute with the transaction flag set.
 */
package app.data.datasource.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.entity.BookmarkWebPage;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class BookmarkDaoImpl implements BookmarkDao {
  /**
   * Shared with the write callables, which begin and end their own transactions on this database.
   */
  public final RoomDatabase database;

  /**
   * Used by InsertBookmarkCallable, whose insert returns the row id of the written row.
   */
  public final EntityInsertionAdapter<BookmarkWebPage> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<BookmarkWebPage> updateAdapter;

  /**
   * Compiled once and reused. DeleteBookmarkCallable acquires it, binds the id to its single
   * parameter, runs it, and releases it afterwards.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<BookmarkWebPage>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an id of 0 as NULL and any other id as given. OR REPLACE then replaces a
        // row that conflicts on a unique or primary key. For example, a bookmark with id 7
        // overwrites row 7.
        return "INSERT OR REPLACE INTO `table_bookmark` (`id`,`originalUrl`,`title`,`thumbnailHash`,`faviconHash`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkWebPage value) {
        // Parameters follow the column list of the query: 1 id, 2 originalUrl, 3 title, 4
        // thumbnailHash, 5 faviconHash, 6 time. Each nullable string is bound as NULL rather than
        // passed to bindString.
        stmt.bindLong(1, value.getBookmarkId());
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getThumbnailHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailHash());
        }
        if (value.getFaviconHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFaviconHash());
        }
        stmt.bindLong(6, value.getTime());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookmarkWebPage>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches. Binding the same id to parameters 1
        // and 7 leaves the key as it is. A constraint conflict aborts the statement, and a
        // bookmark whose id matches no row changes nothing, so handle then returns 0.
        return "UPDATE OR ABORT `table_bookmark` SET `id` = ?,`originalUrl` = ?,`title` = ?,`thumbnailHash` = ?,`faviconHash` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkWebPage value) {
        stmt.bindLong(1, value.getBookmarkId());
        if (value.getOriginalUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getThumbnailHash() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailHash());
        }
        if (value.getFaviconHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFaviconHash());
        }
        stmt.bindLong(6, value.getTime());
        // Parameter 7 feeds the WHERE clause, so the row is located by the bookmark's current id.
        stmt.bindLong(7, value.getBookmarkId());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_bookmark WHERE id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_bookmark";
        return _query;
      }
    };
  }

  public LiveData<List<BookmarkWebPage>> getAllBookmarks() {
    // Highest id first.
    final String _sql = "SELECT * FROM table_bookmark ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the callable after each write to table_bookmark, so the one
    // acquired statement is queried again on every refresh. The false flag means the query runs
    // outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"table_bookmark"}, false, new Callable<List<BookmarkWebPage>>() {
      @Override
      public List<BookmarkWebPage> call() {
        // Each run closes its own cursor in finally. The statement is not released here because
        // later refreshes reuse it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name, so a missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailHash = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailHash");
          final int _cursorIndexOfFaviconHash = CursorUtil.getColumnIndexOrThrow(_cursor, "faviconHash");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Presized from the row count. An empty table yields an empty list, not null.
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

      @Override
      protected void finalize() {
        // The query is released only when the callable itself is collected, since every refresh of
        // the LiveData needs it.
        _statement.release();
      }
    });
  }

  public Object findByOriginalUrl(final String originalUrl,
      Continuation<? super BookmarkWebPage> continuation) {
    // A null originalUrl binds NULL. In SQL, originalUrl = NULL is never true, so that lookup
    // finds no row and resolves to null.
    final String _sql = "SELECT * FROM table_bookmark WHERE originalUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (originalUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originalUrl);
    }
    // false runs the query outside a transaction. The row, or null, reaches the continuation.
    return CoroutinesRoom.execute(database, false,
        new Callable<BookmarkWebPage>() {
          @Override
          public BookmarkWebPage call() {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
              final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
              final int _cursorIndexOfThumbnailHash = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailHash");
              final int _cursorIndexOfFaviconHash = CursorUtil.getColumnIndexOrThrow(_cursor, "faviconHash");
              final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
              final BookmarkWebPage _result;
              // Only the first matching row is read. With no match the result is null.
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
              // Released here, unlike in getAllBookmarks, because this query runs only once.
              _statement.release();
            }
          }
        }, continuation);
  }

  // The writes run their Callable in a transaction through CoroutinesRoom, as DeleteByIdAction does.
  public Object insertBookmark(final BookmarkWebPage bookmark, Continuation<? super Long> continuation) {
    // The continuation receives the row id that insertAndReturnId reports for the written
    // bookmark.
    return CoroutinesRoom.execute(database, true, new InsertBookmarkCallable(this, bookmark), continuation);
  }

  public Object update(final BookmarkWebPage bookmark, Continuation<? super Integer> continuation) {
    // Resolves to the number of rows changed, which is 0 when no row has the bookmark's id.
    return CoroutinesRoom.execute(database, true, new UpdateBookmarkCallable(this, bookmark), continuation);
  }

  public Object deleteBookmark(final long id, Continuation<? super Integer> continuation) {
    // Resolves to the number of rows whose id matched, which is 0 when none did.
    return CoroutinesRoom.execute(database, true, new DeleteBookmarkCallable(this, id), continuation);
  }
}
