package app.data.datasource;

/**
 * The speed dial data source; SpeedDialLocalDataSource implements it. Callers use the class itself.
 */
public interface SpeedDialDataSource {
}
