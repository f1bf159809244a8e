/*
 * Declares the bookmark store's operations: a LiveData list of every bookmark, plus insert,
 * update, delete by id and lookup by URL, each of which hands its result to the Kotlin
 * continuation it is given.
 */
package app.data.datasource.local;

import androidx.lifecycle.LiveData;

import app.data.entity.BookmarkWebPage;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The bookmark queries; the methods taking a Continuation are suspend functions to Kotlin.
 */
public interface BookmarkDao {
    LiveData<List<BookmarkWebPage>> getAllBookmarks();

    Object insertBookmark(BookmarkWebPage bookmark, Continuation<? super Long> continuation);

    Object update(BookmarkWebPage bookmark, Continuation<? super Integer> continuation);

    Object deleteBookmark(long id, Continuation<? super Integer> continuation);

    Object findByOriginalUrl(String originalUrl, Continuation<? super BookmarkWebPage> continuation);
}
