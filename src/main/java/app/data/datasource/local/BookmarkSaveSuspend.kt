/*
 * Inserts one bookmark through the DAO when invoked and reports whether the returned value was
 * positive, mapping any thrown exception to Error.
 */
package app.data.datasource.local

import app.data.entity.BookmarkWebPage
import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success

class BookmarkSaveSuspend(
    private val dataSource: BookmarkRepositoryImpl,
    private val bookmark: BookmarkWebPage
) {

    suspend operator fun invoke(): DataResult<Boolean> {
        return try {

            val result = dataSource.bookmarkDao.insertBookmark(bookmark)

            // A result of zero or less gives Success(false), not Error; Error comes only from an
            // exception.
            val isSuccess = result > 0
            Success(isSuccess)

        } catch (e: Exception) {
            Error(e)
        }
    }
}
