/*
 * Produces the history repository, typed BookmarkRepository2, by fetching the history local data
 * source from its provider and wrapping it through DataModule.provideHistoryRepository. The first
 * request cascades down to the database provider.
 */
package data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.datasource.local.HistoryLocalDataSource;

public final class HistoryRepositoryFactory implements Factory {
  public final DataModule module;

  public final Provider<HistoryLocalDataSource> localDataSourceProvider;

  public HistoryRepositoryFactory(DataModule module,
      Provider<HistoryLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public Object get() {
    BookmarkRepository2 repository = module.provideHistoryRepository(localDataSourceProvider.get());
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
