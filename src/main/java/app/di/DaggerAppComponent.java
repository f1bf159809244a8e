/*
 * Wires the dependency graph by hand. The constructor chains factories so that the Application
 * feeds the database, the database feeds three local data sources, and each source feeds its
 * repository. Every provider is wrapped in DoubleCheck, so each object is built lazily on the
 * first get() and then reused for the life of the component. The main view model injector receives
 * the three repository providers and the application provider, and inject(MainViewModel) hands
 * them over. Instances come from builder(), then appModule(), then build().
 */
package app.di;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import app.browser.main.MainViewModelMembersInjector;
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
import app.data.datasource.local.HistoryLocalDataSource;
import app.data.datasource.local.SpeedDialLocalDataSource;

import android.app.Application;

import com.obritra.vsmartbrowser.app.MainApplication;
import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

public final class DaggerAppComponent implements AppComponent {
    public Provider<Application> applicationProvider;

    public MembersInjector<MainViewModel> mainViewModelInjector;

    public Provider<VinBrowserDatabase> databaseProvider;

    public Provider<HistoryLocalDataSource> historyLocalDataSourceProvider;

    public Provider<BookmarkRepository2> historyRepositoryProvider;

    public Provider<BookmarkRepositoryImpl> cacheLocalDataSourceProvider;

    public Provider<CacheRepository> cacheRepositoryProvider;

    public Provider<SpeedDialLocalDataSource> settingsLocalDataSourceProvider;

    public Provider<SettingsRepository> settingsRepositoryProvider;

    public DaggerAppComponent(final Builder builder) {
        // Each provider must be assigned before it is passed to a later factory; otherwise that
        // factory would keep a null provider.
        applicationProvider = DoubleCheck.provider(new ApplicationFactory(builder.appModule));

        // One database provider is shared by the history, cache and settings source factories, so
        // all three sources use a single database instance.
        databaseProvider = DoubleCheck.provider(new DatabaseFactory(builder.dataModule, applicationProvider));
        historyLocalDataSourceProvider = DoubleCheck.provider(new HistoryLocalDataSourceFactory(builder.dataModule, databaseProvider));
        historyRepositoryProvider = DoubleCheck.provider(new HistoryRepositoryFactory(builder.dataModule, historyLocalDataSourceProvider));

        cacheLocalDataSourceProvider = DoubleCheck.provider(new CacheLocalDataSourceFactory(builder.dataModule, databaseProvider));
        cacheRepositoryProvider = DoubleCheck.provider(new CacheRepositoryFactory(builder.dataModule, cacheLocalDataSourceProvider));

        settingsLocalDataSourceProvider = DoubleCheck.provider(new SettingsLocalDataSourceFactory(builder.dataModule, databaseProvider));
        settingsRepositoryProvider = DoubleCheck.provider(new SettingsRepositoryFactory(builder.dataModule, settingsLocalDataSourceProvider));

        // Passes providers rather than built objects; because of DoubleCheck, the database is
        // opened no earlier than the first get() on one of them.
        this.mainViewModelInjector = new MainViewModelMembersInjector(historyRepositoryProvider, cacheRepositoryProvider, settingsRepositoryProvider, applicationProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(final MainApplication application) {
        // The application has no members to fill, so the no-op injector leaves it unchanged.
        MembersInjectors.noOp().injectMembers(application);
    }

    public void inject(final MainViewModel viewModel) {
        mainViewModelInjector.injectMembers(viewModel);
    }

    public static final class Builder {
        /**
         * Must be set through appModule() before build(), because build() supplies no default for
         * it.
         */
        public AppModule appModule;

        /**
         * Has no setter; build() fills it with a new DataModule when it is still null.
         */
        public DataModule dataModule;

        public Builder() {
        }

        public Builder appModule(final AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public DaggerAppComponent build() {
            if (dataModule == null) {
                dataModule = new DataModule();
            }
            return new DaggerAppComponent(this);
        }
    }
}
