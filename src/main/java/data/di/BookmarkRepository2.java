package data.di;

/**
 * Declares no members; DataModule returns a HistoryRepositoryImpl for it.
 */
public interface BookmarkRepository2 {
}
