/*
 * Writes one speed dial through SpeedDialDaoImpl's insertion adapter inside a transaction and
 * returns the id of the written row. If the insert throws, setTransactionSuccessful is skipped and
 * endTransaction rolls back.
 */
package app.data.datasource.local;

import app.data.entity.SpeedDial;

import java.util.concurrent.Callable;

public class InsertSpeedDialCallable implements Callable<Long> {

    public final SpeedDialDaoImpl dao;
    public final SpeedDial speedDial;

    public InsertSpeedDialCallable(SpeedDialDaoImpl dao, SpeedDial speedDial) {
        this.dao = dao;
        this.speedDial = speedDial;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.insertionAdapter.insertAndReturnId(speedDial);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
