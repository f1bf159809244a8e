package data.di;

import app.data.datasource.local.SpeedDialLocalDataSource;

/**
 * Provider for SettingsRepository; each get takes the speed dial data source from its provider and
 * passes it to DataModule.
 */
public final class SettingsRepositoryFactory implements k.c.b {
  public final DataModule module;

  public final m.a.a_2<SpeedDialLocalDataSource> settingsLocalDataSourceProvider;

  public SettingsRepositoryFactory(DataModule module,
      m.a.a_2<SpeedDialLocalDataSource> settingsLocalDataSourceProvider) {
    this.module = module;
    this.settingsLocalDataSourceProvider = settingsLocalDataSourceProvider;
  }

  @Override
  public Object get() {
    SettingsRepository repository = module.provideSettingsRepository(settingsLocalDataSourceProvider.get());
    k.c.d.a(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
