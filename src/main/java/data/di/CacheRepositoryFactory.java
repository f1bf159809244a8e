package data.di;

import app.data.datasource.local.BookmarkRepositoryImpl;

/**
 * Provider for CacheRepository; each get takes the cache data source from its provider and passes
 * it to DataModule.
 */
public final class CacheRepositoryFactory implements k.c.b {
  public final DataModule module;

  public final m.a.a_2<BookmarkRepositoryImpl> cacheLocalDataSourceProvider;

  public CacheRepositoryFactory(DataModule module,
      m.a.a_2<BookmarkRepositoryImpl> cacheLocalDataSourceProvider) {
    this.module = module;
    this.cacheLocalDataSourceProvider = cacheLocalDataSourceProvider;
  }

  @Override
  public Object get() {
    CacheRepository repository = module.provideCacheRepository(cacheLocalDataSourceProvider.get());
    k.c.d.a(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
