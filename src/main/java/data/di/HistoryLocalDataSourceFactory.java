/*
 * Builds the history local data source from the shared database through
 * DataModule.provideHistoryLocalDataSource, which uses the history DAO. get() fetches the database
 * first, so the first call here may open it. A null result from the module raises an error instead
 * of being returned.
 */
package data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.datasource.local.HistoryLocalDataSource;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

public final class HistoryLocalDataSourceFactory implements Factory {
  public final DataModule module;

  public final Provider<VinBrowserDatabase> databaseProvider;

  public HistoryLocalDataSourceFactory(DataModule module, Provider<VinBrowserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    HistoryLocalDataSource localDataSource = module.provideHistoryLocalDataSource(databaseProvider.get());
    Preconditions.checkNotNull(localDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return localDataSource;
  }
}
