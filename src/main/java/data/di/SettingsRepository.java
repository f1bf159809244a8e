/*
 * Type for the settings repository; it declares no methods and only gives providers a type.
 */
package data.di;

public interface SettingsRepository {
}
