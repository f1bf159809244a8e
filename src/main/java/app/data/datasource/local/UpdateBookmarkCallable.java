/*
 * Updates one bookmark through BookmarkDaoImpl's update adapter inside a transaction and returns
 * the number of rows changed, which is 0 when no row has its id. If the update throws,
 * setTransactionSuccessful is skipped and endTransaction rolls back.
 */
package app.data.datasource.local;

import app.data.entity.BookmarkWebPage;

import java.util.concurrent.Callable;

public class UpdateBookmarkCallable implements Callable<Integer> {

    public final BookmarkDaoImpl dao;
    public final BookmarkWebPage bookmark;

    public UpdateBookmarkCallable(BookmarkDaoImpl dao, BookmarkWebPage bookmark) {
        this.dao = dao;
        this.bookmark = bookmark;
    }

    @Override
    public Integer call() {
        dao.database.beginTransaction();
        try {
            int _result = dao.updateAdapter.handle(bookmark);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
