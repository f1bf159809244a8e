/*
 * Writes one history entry through HistoryDaoImpl's insertion adapter inside a transaction and
 * returns the id of the written row. If the insert throws, setTransactionSuccessful is skipped and
 * endTransaction rolls back.
 */
package app.data.datasource.local;

import app.data.entity.HistoryWebPage;

import java.util.concurrent.Callable;

public class InsertHistoryCallable implements Callable<Long> {
    public final HistoryDaoImpl dao;
    public final HistoryWebPage history;


    public InsertHistoryCallable(HistoryDaoImpl dao, HistoryWebPage history) {
        this.dao = dao;
        this.history = history;
    }


    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.insertionAdapter.insertAndReturnId(history);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
