/*
 * Implements the speed dial store on a Room database with SQL against table_speed_dial. The
 * constructor builds the insert adapter, the update adapter and the delete statements once, and
 * the Insert, Update and Clear speed dial callables read them through the public fields.
 * getAllSpeedDials runs a single query through a coroutine and maps each row into a SpeedDial with
 * its setters. Writes pass their callables to CoroutinesRoom.execute with the transaction flag
 * set.
 */
package app.data.datasource.local;

import android.database.Cursor;

import app.data.entity.SpeedDial;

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

public final class SpeedDialDaoImpl implements SpeedDialDao {
  /**
   * Shared with the write callables, which begin and end their transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Read by InsertSpeedDialCallable, which returns the id of the written row.
   */
  public final EntityInsertionAdapter<SpeedDial> insertionAdapter;

  /**
   * Read by UpdateSpeedDialCallable, whose handle call returns the number of rows changed.
   */
  public final EntityDeletionOrUpdateAdapter<SpeedDial> updateAdapter;

  /**
   * Compiled once and reused. A caller acquires it, binds the id to its one parameter, and
   * releases it afterwards.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Acquired and released by ClearSpeedDialCallable on each clear.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public SpeedDialDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SpeedDial>(__db) {
      @Override
      public String createQuery() {
        // nullif writes an id of 0 as NULL and any other id as given. OR REPLACE overwrites a row
        // that conflicts on a unique or primary key.
        return "INSERT OR REPLACE INTO `table_speed_dial` (`id`,`name`,`address`,`favicon`,`textDefault`,`imageDefault`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedDial value) {
        // Parameters follow the column list: 1 id, 2 name, 3 address, 4 favicon, 5 textDefault, 6
        // imageDefault. Each null string is bound as NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getFavicon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFavicon());
        }
        // The two int fields are widened to long for bindLong.
        stmt.bindLong(5, value.getTextDefault());
        stmt.bindLong(6, value.getImageDefault());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SpeedDial>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row with the given id. A constraint conflict aborts the
        // statement, and an unmatched id changes nothing.
        return "UPDATE OR ABORT `table_speed_dial` SET `id` = ?,`name` = ?,`address` = ?,`favicon` = ?,`textDefault` = ?,`imageDefault` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedDial value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getFavicon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFavicon());
        }
        stmt.bindLong(5, value.getTextDefault());
        stmt.bindLong(6, value.getImageDefault());
        // Parameter 7 is the WHERE id, the same value bound to parameter 1, so the key stays
        // unchanged.
        stmt.bindLong(7, value.getId());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_speed_dial WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_speed_dial";
        return _query;
      }
    };
  }

  public Object getAllSpeedDials(
      Continuation<? super List<SpeedDial>> continuation) {
    // Highest id first.
    final String _sql = "SELECT * FROM table_speed_dial ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the read outside a transaction. The list reaches the continuation.
    return CoroutinesRoom.execute(database, false,
        new Callable<List<SpeedDial>>() {
          @Override
          public List<SpeedDial> call() {
            // The query runs once, so both the cursor and the statement are freed in finally.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
              // Columns are found by name, so a missing column throws before any row is read.
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
              final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
              final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
              final int _cursorIndexOfTextDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "textDefault");
              final int _cursorIndexOfImageDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDefault");
              // Presized to the row count. An empty table gives an empty list.
              final List<SpeedDial> _result = new ArrayList<SpeedDial>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final SpeedDial _item;
                // placeholder values, every column is read in below
                _item = new SpeedDial(0L, null, null, null, 0, 31);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmpAddress);
                final String _tmpFavicon;
                _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
                _item.setFavicon(_tmpFavicon);
                final int _tmpTextDefault;
                // Read with getInt to match the int setters.
                _tmpTextDefault = _cursor.getInt(_cursorIndexOfTextDefault);
                _item.setTextDefault(_tmpTextDefault);
                final int _tmpImageDefault;
                _tmpImageDefault = _cursor.getInt(_cursorIndexOfImageDefault);
                _item.setImageDefault(_tmpImageDefault);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
              // Released after the single run so the pooled query can be reused.
              _statement.release();
            }
          }
        }, continuation);
  }

  public Object saveSpeedDial(final SpeedDial speedDial, Continuation<? super Long> continuation) {
    // Resolves to the id reported for the written row.
    return CoroutinesRoom.execute(database, true, new InsertSpeedDialCallable(this, speedDial), continuation);
  }

  public Object updateSpeedDial(final SpeedDial speedDial, Continuation<? super Integer> continuation) {
    // Resolves to the number of rows changed, which is 0 when the id matches no row.
    return CoroutinesRoom.execute(database, true, new UpdateSpeedDialCallable(this, speedDial), continuation);
  }

  public Object clearSpeedDial(Continuation<? super Integer> continuation) {
    // Resolves to the number of rows deleted.
    return CoroutinesRoom.execute(database, true, new ClearSpeedDialCallable(this), continuation);
  }
}
