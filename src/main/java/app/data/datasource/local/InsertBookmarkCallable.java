/*
 * Inserts one bookmark through BookmarkDaoImpl's insertion adapter inside a transaction and
 * returns the id reported for the written row. The transaction commits only if
 * setTransactionSuccessful is reached. If the insert throws, endTransaction rolls it back.
 */
package app.data.datasource.local;

import app.data.entity.BookmarkWebPage;

import java.util.concurrent.Callable;

public class InsertBookmarkCallable implements Callable<Long> {

    public final BookmarkDaoImpl dao;
    public final BookmarkWebPage bookmark;

    public InsertBookmarkCallable(BookmarkDaoImpl dao, BookmarkWebPage bookmark) {
        this.dao = dao;
        this.bookmark = bookmark;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.insertionAdapter.insertAndReturnId(bookmark);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
