/*
 * History repository that implements BookmarkRepository2 and only keeps the history local data
 * source it is given.
 */
package data.di;

import app.data.datasource.local.HistoryLocalDataSource;

public final class HistoryRepositoryImpl implements BookmarkRepository2 {

    public final HistoryLocalDataSource localDataSource;

    public HistoryRepositoryImpl(final HistoryLocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

}
