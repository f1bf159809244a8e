package data.di;

import browser.app.core.data.repository.local.HistoryLocalDataSource;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

/**
 * Provider for the history data source; each get asks databaseProvider for the database, then
 * DataModule builds the source on it.
 */
public final class HistoryLocalDataSourceFactory implements k.c.b {
  public final DataModule module;

  public final m.a.a_2<VinBrowserDatabase> databaseProvider;

  public HistoryLocalDataSourceFactory(DataModule module, m.a.a_2<VinBrowserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    HistoryLocalDataSource localDataSource = module.provideHistoryLocalDataSource(databaseProvider.get());
    k.c.d.a(localDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return localDataSource;
  }
}
