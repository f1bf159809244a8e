package app.data.datasource.local;

/**
 * Declares no methods, so callers need the implementing class itself to reach any query.
 */
public interface SpeedDialDao {
}
