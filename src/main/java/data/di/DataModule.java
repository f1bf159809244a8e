/*
 * Supplies the data layer. provideDatabase opens the app's Room database, and the other methods
 * build local data sources over its DAOs and wrap each source in a repository. The factories in
 * this package call these methods, so each repository depends on its source and each source
 * depends on the database. provideDatabase checks its inputs, assembles a DatabaseConfiguration,
 * finds the implementation class by name, creates it by reflection and initialises it with that
 * configuration.
 */
package data.di;

import app.data.datasource.local.BookmarkRepositoryImpl;
import app.data.datasource.local.HistoryLocalDataSource;
import app.data.datasource.local.SpeedDialLocalDataSource;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.obritra.vsmartbrowser.data.datasource.local.VinBrowserDatabase;

import java.util.concurrent.Executor;

import kotlinx.coroutines.Dispatchers;

/**
 * Holds no state. One instance is shared by all data factories of a component, and Builder.build()
 * creates it when none is set.
 */
public final class DataModule {

    public final VinBrowserDatabase provideDatabase(final Application application) {
        // Rejects a blank database file name; in-memory databases are made with a different Room
        // builder.
        if ("VinBrowser.db".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        // AUTOMATIC is resolved against the application below, letting Room choose the journal
        // mode for the device.
        final RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
        // No migrations are registered in this container.
        final RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
        // A null context is rejected before any configuration is built.
        if (application == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        // The same IO executor is passed for both queries and transactions.
        final Executor executor = ArchTaskExecutor.getIOThreadExecutor();
        final FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        // Bundles the context, file name, open-helper factory, migrations, resolved journal mode
        // and executors that init() needs.
        final DatabaseConfiguration configuration = new DatabaseConfiguration(application, "VinBrowser.db", openHelperFactory, migrations, null, false,
                journalMode.resolve$room_runtime_release(application), executor, executor, false, true, false, null, null, null);
        // The generated implementation is named <DatabaseClass>_Impl and lives in the same package
        final String packageName = VinBrowserDatabase.class.getPackage().getName();
        final String canonicalName = VinBrowserDatabase.class.getCanonicalName();
        // Example: a package a.b with canonical name a.b.Outer.Inner drops the "a.b." prefix to
        // give Outer.Inner, and the dots become underscores, giving Outer_Inner_Impl. With an
        // empty package the canonical name is used whole.
        final String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        final Object instance;
        try {
            // The class must have an accessible no-argument constructor; the package prefix is
            // skipped for the default package.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            // Each reflective failure is rethrown unchecked, so provideDatabase declares no
            // checked exceptions and the failure surfaces at the first database lookup.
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
        final RoomDatabase database = (RoomDatabase) instance;
        // init() applies the configuration built above; the instance must not be used before this
        // call.
        database.init(configuration);
        return (VinBrowserDatabase) database;
    }

    public final CacheRepository provideCacheRepository(final BookmarkRepositoryImpl localDataSource) {
        return new CacheRepositoryImpl(localDataSource);
    }

    public final SettingsRepository provideSettingsRepository(final SpeedDialLocalDataSource localDataSource) {
        return new SettingsRepositoryImpl(localDataSource);
    }

    /**
     * Returns a HistoryRepositoryImpl typed as BookmarkRepository2, the type that the history
     * repository provider and the view model injector use.
     */
    public final BookmarkRepository2 provideHistoryRepository
            (final HistoryLocalDataSource localDataSource) {
        return new HistoryRepositoryImpl(localDataSource);
    }

    public final BookmarkRepositoryImpl provideCacheLocalDataSource
            (final VinBrowserDatabase database) {
        // The cache (bookmark) source is built on bookmarkDao, the history source below on historyDao.
        return new BookmarkRepositoryImpl(database.bookmarkDao(), null, 2);
    }

    /**
     * Unlike the other two sources, this one is given the IO coroutine dispatcher explicitly.
     */
    public final SpeedDialLocalDataSource provideSettingsLocalDataSource
            (final VinBrowserDatabase database) {
        return new SpeedDialLocalDataSource(database.speedDialDao(), Dispatchers.getIO());
    }

    public final HistoryLocalDataSource provideHistoryLocalDataSource
            (final VinBrowserDatabase database) {
        return new HistoryLocalDataSource(database.historyDao(), null, 2);
    }

}
