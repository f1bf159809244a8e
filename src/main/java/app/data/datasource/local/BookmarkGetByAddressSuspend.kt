/*
 * Looks up a bookmark by its original URL through the repository's DAO and wraps the found row in
 * a DataResult, catching DAO exceptions as Error.
 */
package app.data.datasource.local

import app.data.entity.BookmarkWebPage
import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success

class BookmarkGetByAddressSuspend(
    private val dataSource: BookmarkRepositoryImpl,
    private val address: String
) {

    suspend operator fun invoke(): DataResult<BookmarkWebPage?> {
        return try {
            val bookmark: BookmarkWebPage? = dataSource.bookmarkDao.findByOriginalUrl(address)

            // A null lookup becomes an Error wrapping a new Exception rather than Success(null).
            if (bookmark != null) {
                Success(bookmark)
            } else {
                Error(Exception("Task not found!"))
            }

        } catch (e: Exception) {
            Error(e)
        }
    }
}
