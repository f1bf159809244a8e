/*
 * Updates one speed dial through SpeedDialDaoImpl's update adapter inside a transaction and
 * returns the number of rows changed, which is 0 when no row has its id. If the update throws,
 * setTransactionSuccessful is skipped and endTransaction rolls back.
 */
package app.data.datasource.local;

import app.data.entity.SpeedDial;

import java.util.concurrent.Callable;

public class UpdateSpeedDialCallable implements Callable<Integer> {

    public final SpeedDialDaoImpl dao;
    public final SpeedDial speedDial;

    public UpdateSpeedDialCallable(SpeedDialDaoImpl dao, SpeedDial speedDial) {
        this.dao = dao;
        this.speedDial = speedDial;
    }

    @Override
    public Integer call() {
        dao.database.beginTransaction();
        try {
            int _result = dao.updateAdapter.handle(speedDial);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
