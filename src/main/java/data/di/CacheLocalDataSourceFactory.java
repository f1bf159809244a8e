/*
 * Builds the cache local data source. It takes the shared database from its provider and passes it
 * to DataModule.provideCacheLocalDataSource, which builds the source over the bookmark DAO. A null
 * result is turned into an immediate error rather than returned.
 */
package data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.datasource.local.BookmarkRepositoryImpl;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

public final class CacheLocalDataSourceFactory implements Factory {
  public final DataModule module;

  public final Provider<VinBrowserDatabase> databaseProvider;

  public CacheLocalDataSourceFactory(DataModule module, Provider<VinBrowserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    BookmarkRepositoryImpl localDataSource = module.provideCacheLocalDataSource(databaseProvider.get());
    Preconditions.checkNotNull(localDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return localDataSource;
  }
}
