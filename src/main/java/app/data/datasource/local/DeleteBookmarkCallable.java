package app.data.datasource.local;

import j.p.o_2;
import j.r.a.d;
import j.r.a.g.f_2;

import java.util.concurrent.Callable;

public class DeleteBookmarkCallable implements Callable<Integer> {

    public final BookmarkDaoImpl dao;
    public final long id;

    public DeleteBookmarkCallable(BookmarkDaoImpl dao, long id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public Integer call() {
        // The id is bound at position 1 before the work starts. This statement is shared by every
        // delete through this dao.
        final d _stmt = dao.deleteByIdStatement.a();
        _stmt.a(1, id);
        dao.database.c();
        try {
            final Integer _result = ((f_2) _stmt).a();
            dao.database.n();
            return _result;
        } finally {
            dao.database.e();
            // hand the shared statement back for reuse
            final o_2 statement = dao.deleteByIdStatement;
            // Only the shared instance has its flag cleared. Any other statement is left as it is.
            if (_stmt == statement.c) {
                statement.a.set(false);
            }
        }
    }
}
