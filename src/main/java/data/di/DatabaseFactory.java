package data.di;

import android.app.Application;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

/**
 * Provider for the database; each get passes the application from applicationProvider to
 * DataModule.provideDatabase.
 */
public final class DatabaseFactory implements k.c.b {
  public final DataModule module;

  public final m.a.a_2<Application> applicationProvider;

  public DatabaseFactory(DataModule module, m.a.a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    VinBrowserDatabase database = module.provideDatabase(applicationProvider.get());
    k.c.d.a(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
