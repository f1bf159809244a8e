/*
 * Deletes every speed dial row through SpeedDialDaoImpl's shared delete-all statement inside a
 * transaction, and returns the count removed, which is 0 for an empty table. The statement is
 * released in finally after the transaction ends, so it goes back to the DAO even if the delete
 * throws.
 */
package app.data.datasource.local;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class ClearSpeedDialCallable implements Callable<Integer> {
    public final SpeedDialDaoImpl dao;

    public ClearSpeedDialCallable(SpeedDialDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Integer call() {
        final SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(_stmt);
        }
    }
}
