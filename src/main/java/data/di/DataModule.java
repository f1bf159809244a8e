package data.di;

import app.data.datasource.local.BookmarkRepositoryImpl;
import browser.app.core.data.repository.local.HistoryLocalDataSource;
import app.data.datasource.local.SpeedDialLocalDataSource;

import android.app.Application;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

import java.util.concurrent.Executor;

/**
 * Builds the database and the data sources and repositories layered on it; every provide method
 * creates a new instance.
 */
public final class DataModule {

    /**
     * Builds the database by hand: checks the inputs, sets up a configuration for the file
     * VinBrowser.db, then loads the generated _Impl class by name.
     */
    public final VinBrowserDatabase provideDatabase(final Application application) {
        if ("VinBrowser.db".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        final j.p.j_2.b journalMode = j.p.j_2.b.AUTOMATIC;
        final j.p.j_2.c migrations = new j.p.j_2.c();
        // A null application fails here, before any reflection or file access.
        if (application == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        // The same executor fills both executor slots of the configuration.
        final Executor executor = j.c.a.a.a_2.d;
        final j.r.a.g.d openHelperFactory = new j.r.a.g.d();
        final j.p.b configuration = new j.p.b(application, "VinBrowser.db", openHelperFactory, migrations, null, false,
                journalMode.a(application), executor, executor, false, true, false, null, null, null);
        // The generated implementation is named <DatabaseClass>_Impl and lives in the same package
        final String packageName = VinBrowserDatabase.class.getPackage().getName();
        final String canonicalName = VinBrowserDatabase.class.getCanonicalName();
        // Example: com.example.Db becomes Db_Impl, and a nested com.example.Outer.Db becomes
        // Outer_Db_Impl; the +1 skips the dot after the package.
        final String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        final Object instance;
        try {
            // newInstance needs an accessible no-argument constructor; each reflection failure
            // becomes a RuntimeException that names the database class.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                    .append(VinBrowserDatabase.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                    .append(VinBrowserDatabase.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                    .append(VinBrowserDatabase.class.getCanonicalName()).toString());
        }
        final j.p.j_2 database = (j.p.j_2) instance;
        database.b(configuration);
        return (VinBrowserDatabase) database;
    }

    public final CacheRepository provideCacheRepository(final BookmarkRepositoryImpl localDataSource) {
        return new CacheRepositoryImpl(localDataSource);
    }

    public final SettingsRepository provideSettingsRepository(final SpeedDialLocalDataSource localDataSource) {
        return new SettingsRepositoryImpl(localDataSource);
    }

    public final BookmarkRepository2 provideHistoryRepository
            (final HistoryLocalDataSource localDataSource) {
        return new HistoryRepositoryImpl(localDataSource);
    }

    public final BookmarkRepositoryImpl provideCacheLocalDataSource
            (final VinBrowserDatabase database) {
        // This cache source is built on historyDao, while the history source below uses
        // bookmarkDao; the code follows that pairing, not the names.
        return new BookmarkRepositoryImpl(database.historyDao(), null, 2);
    }

    public final SpeedDialLocalDataSource provideSettingsLocalDataSource
            (final VinBrowserDatabase database) {
        // The settings source is built on speedDialDao.
        return new SpeedDialLocalDataSource(database.speedDialDao(), null, 2);
    }

    public final HistoryLocalDataSource provideHistoryLocalDataSource
            (final VinBrowserDatabase database) {
        return new HistoryLocalDataSource(database.bookmarkDao(), null, 2);
    }

}
