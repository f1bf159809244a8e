package data.di;

import app.data.datasource.local.BookmarkRepositoryImpl;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

/**
 * Provider for the cache data source; each get asks databaseProvider for the database, then
 * DataModule builds the source on it.
 */
public final class CacheLocalDataSourceFactory implements k.c.b {
  public final DataModule module;

  public final m.a.a_2<VinBrowserDatabase> databaseProvider;

  public CacheLocalDataSourceFactory(DataModule module, m.a.a_2<VinBrowserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    BookmarkRepositoryImpl localDataSource = module.provideCacheLocalDataSource(databaseProvider.get());
    k.c.d.a(localDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return localDataSource;
  }
}
