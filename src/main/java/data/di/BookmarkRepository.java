package data.di;

/**
 * Declares no members; the bookmark data source BookmarkRepositoryImpl implements it.
 */
public interface BookmarkRepository {
}
