/*
 * Updates a stored bookmark through the DAO and wraps the outcome in a DataResult, with any
 * exception caught as Error.
 */
package app.data.datasource.local

import app.data.entity.BookmarkWebPage
import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success

class BookmarkUpdateSuspend(
    private val dataSource: BookmarkRepositoryImpl,
    private val bookmark: BookmarkWebPage
) {

    suspend operator fun invoke(): DataResult<Boolean> {
        return try {
            val result = dataSource.bookmarkDao.update(bookmark)

            // A result of zero gives Success(false) rather than Error.
            val isSuccess = result > 0
            Success(isSuccess)

        } catch (e: Exception) {
            Error(e)
        }
    }
}
