/*
 * Settings repository that keeps the SpeedDialLocalDataSource it is given and defines no
 * operations over it.
 */
package data.di;

import app.data.datasource.local.SpeedDialLocalDataSource;

public final class SettingsRepositoryImpl implements SettingsRepository {

    public final SpeedDialLocalDataSource localDataSource;

    public SettingsRepositoryImpl(final SpeedDialLocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

}
