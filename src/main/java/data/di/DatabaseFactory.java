/*
 * Opens the database through DataModule.provideDatabase, using the Application from its provider.
 * Inside DaggerAppComponent it is wrapped in DoubleCheck, so the database is opened once per
 * component and shared by every local data source.
 */
package data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.app.Application;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

public final class DatabaseFactory implements Factory {
  public final DataModule module;

  public final Provider<Application> applicationProvider;

  public DatabaseFactory(DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    VinBrowserDatabase database = module.provideDatabase(applicationProvider.get());
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
