/*
 * Produces the settings repository by asking its provider for the SpeedDialLocalDataSource and
 * passing it to DataModule.provideSettingsRepository. The first call pulls the whole chain down to
 * the database; with DoubleCheck wrapping in DaggerAppComponent, later calls reuse the stored
 * repository.
 */
package data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.datasource.local.SpeedDialLocalDataSource;

public final class SettingsRepositoryFactory implements Factory {
  public final DataModule module;

  public final Provider<SpeedDialLocalDataSource> settingsLocalDataSourceProvider;

  public SettingsRepositoryFactory(DataModule module,
      Provider<SpeedDialLocalDataSource> settingsLocalDataSourceProvider) {
    this.module = module;
    this.settingsLocalDataSourceProvider = settingsLocalDataSourceProvider;
  }

  @Override
  public Object get() {
    SettingsRepository repository = module.provideSettingsRepository(settingsLocalDataSourceProvider.get());
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
