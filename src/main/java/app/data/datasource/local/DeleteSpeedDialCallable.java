package app.data.datasource.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class DeleteSpeedDialCallable implements Callable<Integer> {

    public final SpeedDialDaoImpl dao;
    public final long id;

    public DeleteSpeedDialCallable(SpeedDialDaoImpl dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public Integer call() {
        // The id is bound at position 1 before the work starts. This statement is shared by every
        // delete through this dao.
        final SupportSQLiteStatement _stmt = dao.deleteByIdStatement.acquire();
        _stmt.bindLong(1, id);
        dao.database.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
            // hand the shared statement back for reuse
            // Only the shared instance has its flag cleared. Any other statement is left as it is.
            dao.deleteByIdStatement.release(_stmt);
        }
    }
}
