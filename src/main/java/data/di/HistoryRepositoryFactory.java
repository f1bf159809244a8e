package data.di;

import browser.app.core.data.repository.local.HistoryLocalDataSource;

/**
 * Provider for BookmarkRepository2; each get takes the history data source from its provider and
 * has DataModule wrap it.
 */
public final class HistoryRepositoryFactory implements k.c.b {
  public final DataModule module;

  public final m.a.a_2<HistoryLocalDataSource> localDataSourceProvider;

  public HistoryRepositoryFactory(DataModule module,
      m.a.a_2<HistoryLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public Object get() {
    BookmarkRepository2 repository = module.provideHistoryRepository(localDataSourceProvider.get());
    k.c.d.a(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
