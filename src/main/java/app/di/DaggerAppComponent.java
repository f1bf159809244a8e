package app.di;

import app.browser.main.FragmentMembersInjector;
import app.browser.main.MainViewModel;
import data.di.BookmarkRepository2;
import data.di.CacheLocalDataSourceFactory;
import data.di.CacheRepository;
import data.di.CacheRepositoryFactory;
import data.di.DataModule;
import data.di.DatabaseFactory;
import data.di.HistoryLocalDataSourceFactory;
import data.di.HistoryRepositoryFactory;
import data.di.SettingsLocalDataSourceFactory;
import data.di.SettingsRepository;
import data.di.SettingsRepositoryFactory;
import app.data.datasource.local.BookmarkRepositoryImpl;
import browser.app.core.data.repository.local.HistoryLocalDataSource;
import app.data.datasource.local.SpeedDialLocalDataSource;

import android.app.Application;

import com.obritra.vsmartbrowser.app.MainApplication;
import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

/**
 * Wires the provider graph: the application first, then the database, then each data source and
 * the repository built on it.
 */
public final class DaggerAppComponent implements AppComponent {
    public m.a.a_2<Application> applicationProvider;

    public k.b<MainViewModel> viewModelFactory;

    public m.a.a_2<VinBrowserDatabase> databaseProvider;

    public m.a.a_2<HistoryLocalDataSource> localDataSourceProvider;

    public m.a.a_2<BookmarkRepository2> repositoryProvider;

    public m.a.a_2<BookmarkRepositoryImpl> cacheLocalDataSourceProvider;

    public m.a.a_2<CacheRepository> cacheRepositoryProvider;

    public m.a.a_2<SpeedDialLocalDataSource> settingsLocalDataSourceProvider;

    public m.a.a_2<SettingsRepository> settingsRepositoryProvider;

    /**
     * Order matters: each factory receives providers assigned above it, so moving a line earlier
     * would hand it a null provider.
     */
    public DaggerAppComponent(final Builder builder) {
        applicationProvider = k.c.a_2.a(new ApplicationFactory(builder.appModule));

        // The history, cache and settings data sources all use this one databaseProvider.
        databaseProvider = k.c.a_2.a(new DatabaseFactory(builder.dataModule, applicationProvider));
        localDataSourceProvider = k.c.a_2.a(new HistoryLocalDataSourceFactory(builder.dataModule, databaseProvider));
        repositoryProvider = k.c.a_2.a(new HistoryRepositoryFactory(builder.dataModule, localDataSourceProvider));

        cacheLocalDataSourceProvider = k.c.a_2.a(new CacheLocalDataSourceFactory(builder.dataModule, databaseProvider));
        cacheRepositoryProvider = k.c.a_2.a(new CacheRepositoryFactory(builder.dataModule, cacheLocalDataSourceProvider));

        settingsLocalDataSourceProvider = k.c.a_2.a(new SettingsLocalDataSourceFactory(builder.dataModule, databaseProvider));
        settingsRepositoryProvider = k.c.a_2.a(new SettingsRepositoryFactory(builder.dataModule, settingsLocalDataSourceProvider));

        // Built last because it needs three repository providers and the application provider.
        this.viewModelFactory = new FragmentMembersInjector(repositoryProvider, cacheRepositoryProvider, settingsRepositoryProvider, applicationProvider);
    }

    public void inject(final MainApplication application) {
        k.c.c.INSTANCE.a(application);
    }

    /**
     * The constructor reads both modules directly and does not check them; an unset module fails
     * only when a provider first calls into it.
     */
    public static final class Builder {
        public AppModule appModule;

        public DataModule dataModule;

        public Builder() {
        }
    }
}
