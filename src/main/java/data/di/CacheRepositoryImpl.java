/*
 * Cache repository that keeps the local data source passed in and defines no operations over it.
 */
package data.di;

import app.data.datasource.local.BookmarkRepositoryImpl;

public final class CacheRepositoryImpl implements CacheRepository {

    public final BookmarkRepositoryImpl localDataSource;

    public CacheRepositoryImpl(final BookmarkRepositoryImpl localDataSource) {
        this.localDataSource = localDataSource;
    }


}
