/*
 * Implements the history store on a Room database with SQL against table_history. The constructor
 * sets up the insert adapter and the delete-all statement, which InsertHistoryCallable and
 * ClearHistoryCallable read through the public fields. getAllHistory returns a LiveData that holds
 * the 30 rows with the highest ids and re-queries whenever the table changes. insertHistory and
 * clearHistory run their callables through CoroutinesRoom.execute with the transaction flag set.
 */
package app.data.datasource.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.data.entity.HistoryWebPage;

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

public final class HistoryDaoImpl implements HistoryDao {
  /**
   * Shared with the write callables, which begin and end their transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Read by InsertHistoryCallable, which returns the id of the written row.
   */
  public final EntityInsertionAdapter<HistoryWebPage> insertionAdapter;

  /**
   * Acquired and released by ClearHistoryCallable on each clear, so the compiled statement is
   * reused across calls.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<HistoryWebPage>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an id of 0 as NULL and any other id as given. OR REPLACE then overwrites a
        // row that conflicts on a unique or primary key. For example, an entry with id 12 replaces
        // row 12.
        return "INSERT OR REPLACE INTO `table_history` (`id`,`originalUrl`,`title`,`thumbnailHash`,`faviconHash`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryWebPage value) {
        // Parameters follow the column order of the query: 1 id, 2 originalUrl, 3 title, 4
        // thumbnailHash, 5 faviconHash, 6 time. Each null string becomes bindNull.
        stmt.bindLong(1, value.getHistoryId());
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
    new EntityDeletionOrUpdateAdapter<HistoryWebPage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_history` SET `id` = ?,`originalUrl` = ?,`title` = ?,`thumbnailHash` = ?,`faviconHash` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryWebPage value) {
        stmt.bindLong(1, value.getHistoryId());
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
        stmt.bindLong(7, value.getHistoryId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_history WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_history";
        return _query;
      }
    };
  }

  public LiveData<List<HistoryWebPage>> getAllHistory() {
    // The LIMIT keeps at most 30 rows. With 45 stored rows, only the 30 highest ids are returned,
    // newest id first.
    final String _sql = "SELECT * FROM table_history ORDER BY id DESC LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs the callable after each change to table_history. The false flag keeps
    // the query outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"table_history"}, false, new Callable<List<HistoryWebPage>>() {
      @Override
      public List<HistoryWebPage> call() {
        // Each refresh opens and closes its own cursor. The statement stays acquired for the next
        // refresh.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailHash = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailHash");
          final int _cursorIndexOfFaviconHash = CursorUtil.getColumnIndexOrThrow(_cursor, "faviconHash");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
            // Each row is built with one constructor call, so the argument order must stay id,
            // url, title, thumbnail hash, favicon hash, time.
            _item = new HistoryWebPage(_tmpId,_tmpOriginalUrl,_tmpTitle,_tmpThumbnailHash,_tmpFaviconHash,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because every LiveData refresh reuses the
        // statement.
        _statement.release();
      }
    });
  }

  public Object insertHistory(final HistoryWebPage history, Continuation<? super Long> continuation) {
    // Resolves to the row id reported for the inserted history entry.
    return CoroutinesRoom.execute(database, true, new InsertHistoryCallable(this, history), continuation);
  }

  public Object clearHistory(Continuation<? super Integer> continuation) {
    // Resolves to the number of rows deleted.
    return CoroutinesRoom.execute(database, true, new ClearHistoryCallable(this), continuation);
  }
}
