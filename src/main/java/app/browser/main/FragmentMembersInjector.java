package app.browser.main;

import android.app.Application;
import data.di.BookmarkRepository2;
import data.di.CacheRepository;
import data.di.SettingsRepository;

/**
 * Fills an InjectableFragment's four fields from their providers. Each call does one get() per
 * field, so every injection takes whatever the provider returns at that time.
 */
public final class FragmentMembersInjector implements k.b {
    public final m.a.a_2<BookmarkRepository2> bookmarkRepositoryProvider;
    public final m.a.a_2<CacheRepository> cacheRepositoryProvider;
    public final m.a.a_2<SettingsRepository> settingsRepositoryProvider;
    public final m.a.a_2<Application> applicationProvider;

    @Override
    public final void a(final Object p1) {
        InjectableFragment injectableFragment = (InjectableFragment) p1;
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
        injectableFragment.application = applicationProvider.get();
    }

    public FragmentMembersInjector(m.a.a_2<BookmarkRepository2> bookmarkRepositoryProvider, m.a.a_2<CacheRepository> cacheRepositoryProvider, m.a.a_2<SettingsRepository> settingsRepositoryProvider, m.a.a_2<Application> applicationProvider) {
        this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.applicationProvider = applicationProvider;
    }
}
