/*
 * Builds the settings local data source. get() takes the shared database, and
 * DataModule.provideSettingsLocalDataSource builds a SpeedDialLocalDataSource over its speed-dial
 * DAO using the IO dispatcher. A null result from the module is rejected with an error rather than
 * returned.
 */
package data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.datasource.local.SpeedDialLocalDataSource;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

public final class SettingsLocalDataSourceFactory implements Factory {
  public final DataModule module;

  public final Provider<VinBrowserDatabase> databaseProvider;

  public SettingsLocalDataSourceFactory(DataModule module,
      Provider<VinBrowserDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    SpeedDialLocalDataSource localDataSource = module.provideSettingsLocalDataSource(databaseProvider.get());
    Preconditions.checkNotNull(localDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return localDataSource;
  }
}
