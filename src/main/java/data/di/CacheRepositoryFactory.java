/*
 * Produces the cache repository. get() pulls the cache local data source from its provider, and
 * DataModule wraps that source in a CacheRepositoryImpl. Under DaggerAppComponent's DoubleCheck
 * wrapping, later calls reuse the stored repository.
 */
package data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.datasource.local.BookmarkRepositoryImpl;

public final class CacheRepositoryFactory implements Factory {
  public final DataModule module;

  public final Provider<BookmarkRepositoryImpl> cacheLocalDataSourceProvider;

  public CacheRepositoryFactory(DataModule module,
      Provider<BookmarkRepositoryImpl> cacheLocalDataSourceProvider) {
    this.module = module;
    this.cacheLocalDataSourceProvider = cacheLocalDataSourceProvider;
  }

  @Override
  public Object get() {
    CacheRepository repository = module.provideCacheRepository(cacheLocalDataSourceProvider.get());
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
