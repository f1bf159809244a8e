package app.data.datasource.local;

import android.database.Cursor;

import app.data.entity.SpeedDial;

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
 * Maps SpeedDial objects to rows of table_speed_dial. Bind positions must match the column order
 * in each SQL string.
 */
public final class SpeedDialDaoImpl implements SpeedDialDao {
  public final j_2 database;

  public final d<SpeedDial> insertionAdapter;

  public final c<SpeedDial> updateAdapter;

  public final o_2 deleteByIdStatement;

  public final o_2 deleteAllStatement;

  public SpeedDialDaoImpl(j_2 __db) {
    this.database = __db;
    this.insertionAdapter = new d<SpeedDial>(__db) {
      @Override
      public String c() {
        // nullif turns an id of 0 into NULL. OR REPLACE overwrites a row whose key already exists.
        return "INSERT OR REPLACE INTO `table_speed_dial` (`id`,`name`,`address`,`favicon`,`textDefault`,`imageDefault`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void a(f_2 stmt, SpeedDial value) {
        stmt.a(1, value.getId());
        if (value.getName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getAddress());
        }
        if (value.getFavicon() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getFavicon());
        }
        // textDefault and imageDefault are bound as ints directly, with no null branch.
        stmt.a(5, value.getTextDefault());
        stmt.a(6, value.getImageDefault());
      }
    };
    this.updateAdapter = new c<SpeedDial>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `table_speed_dial` SET `id` = ?,`name` = ?,`address` = ?,`favicon` = ?,`textDefault` = ?,`imageDefault` = ? WHERE `id` = ?";
      }

      @Override
      public void a(f_2 stmt, SpeedDial value) {
        stmt.a(1, value.getId());
        if (value.getName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getAddress());
        }
        if (value.getFavicon() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getFavicon());
        }
        stmt.a(5, value.getTextDefault());
        stmt.a(6, value.getImageDefault());
        // Matches on the same id as position 1, so the row keeps its id. Id 7 gives SET id = 7 ...
        // WHERE id = 7.
        stmt.a(7, value.getId());
      }
    };
    this.deleteByIdStatement = new o_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM table_speed_dial WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new o_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM table_speed_dial";
        return _query;
      }
    };
  }

  public Object getAllSpeedDials(
      n.q.c<? super List<SpeedDial>> continuation) {
    // Highest id first. An empty table yields an empty list, not null.
    final String _sql = "SELECT * FROM table_speed_dial ORDER BY id DESC";
    final l_2 _statement = l_2.a(_sql, 0);
    return a_2.a(database, false,
        new Callable<List<SpeedDial>>() {
          @Override
          public List<SpeedDial> call() {
            // The cursor is closed and the statement released in finally, whether reading succeeds
            // or throws.
            final Cursor _cursor = b.a(database, _statement, false, null);
            try {
              final int _cursorIndexOfId = i.a.a.a.a_2.a(_cursor, "id");
              final int _cursorIndexOfName = i.a.a.a.a_2.a(_cursor, "name");
              final int _cursorIndexOfAddress = i.a.a.a.a_2.a(_cursor, "address");
              final int _cursorIndexOfFavicon = i.a.a.a.a_2.a(_cursor, "favicon");
              final int _cursorIndexOfTextDefault = i.a.a.a.a_2.a(_cursor, "textDefault");
              final int _cursorIndexOfImageDefault = i.a.a.a.a_2.a(_cursor, "imageDefault");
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
              _statement.b();
            }
          }
        }, continuation);
  }
}
