package app.data.datasource.local;

import j.r.a.f_2;

import java.util.concurrent.Callable;

public class ClearHistoryCallable implements Callable<Integer> {
    public final HistoryDaoImpl dao;

    public ClearHistoryCallable(HistoryDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Integer call() {
        // Runs one statement with no bind values. The finally block hands it back to
        // deleteAllStatement even if the delete throws.
        final f_2 _stmt = dao.deleteAllStatement.a();
        dao.database.c();
        try {
            final Integer _result = ((j.r.a.g.f_2) _stmt).a();
            dao.database.n();
            return _result;
        } finally {
            dao.database.e();
            dao.deleteAllStatement.a(_stmt);
        }
    }
}
