/*
 * Copies four providers' values into a MainViewModel's lateinit fields, which its data methods
 * need before use; the providers are only stored at construction and are first called in
 * injectMembers.
 */
package app.browser.main;

import javax.inject.Provider;
import android.app.Application;
import dagger.MembersInjector;
import data.di.BookmarkRepository2;
import data.di.CacheRepository;
import data.di.SettingsRepository;

/**
 * Fills a MainViewModel's four fields from their providers. Each call does one get() per
 * field, so every injection takes whatever the provider returns at that time.
 */
public final class MainViewModelMembersInjector implements MembersInjector<MainViewModel> {
    public final Provider<BookmarkRepository2> bookmarkRepositoryProvider;
    public final Provider<CacheRepository> cacheRepositoryProvider;
    public final Provider<SettingsRepository> settingsRepositoryProvider;
    public final Provider<Application> applicationProvider;

    @Override
    public final void injectMembers(final MainViewModel p1) {
        MainViewModel injectableFragment = p1;
        if (injectableFragment == null) {
            // A null target fails with a descriptive NullPointerException instead of failing on
            // the first field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in this order. If a provider throws, the fields set before it keep
        // their new values.
        injectableFragment.bookmarkRepository = bookmarkRepositoryProvider.get();
        injectableFragment.cacheRepository = cacheRepositoryProvider.get();
        injectableFragment.settingsRepository = settingsRepositoryProvider.get();
        // application is needed by showError, loadTabs and saveTabs, so a provider above that
        // throws leaves it unset, and those methods then throw.
        injectableFragment.application = applicationProvider.get();
    }

    /**
     * No provider is checked or called here; a null one fails with NullPointerException only when
     * injectMembers reaches it.
     */
    public MainViewModelMembersInjector(Provider<BookmarkRepository2> bookmarkRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Application> applicationProvider) {
        this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }
}
