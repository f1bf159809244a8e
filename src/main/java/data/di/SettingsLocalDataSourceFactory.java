package data.di;

import app.data.datasource.local.SpeedDialLocalDataSource;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

/**
 * Provider for the speed dial data source; each get asks databaseProvider for the database, then
 * DataModule builds it.
 */
public final class SettingsLocalDataSourceFactory implements k.c.b {
  public final DataModule module;

  public final m.a.a_2<VinBrowserDatabase> databaseProvider;

  public SettingsLocalDataSourceFactory(DataModule module,
      m.a.a_2<VinBrowserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    SpeedDialLocalDataSource localDataSource = module.provideSettingsLocalDataSource(databaseProvider.get());
    k.c.d.a(localDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return localDataSource;
  }
}
