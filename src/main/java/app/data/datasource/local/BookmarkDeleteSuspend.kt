/*
 * Deletes one bookmark by id through the repository's DAO when invoked, and wraps the outcome in a
 * DataResult, with any thrown exception turned into Error.
 */
package app.data.datasource.local

import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success

class BookmarkDeleteSuspend(
    private val dataSource: BookmarkRepositoryImpl,
    private val bookmarkId: Long
) {

    suspend operator fun invoke(): DataResult<Boolean> {

        return try {

            val result = dataSource.bookmarkDao.deleteBookmark(bookmarkId)

            // Any non-negative result, zero included, yields Success(true).
            val isSuccess = result >= 0
            Success(isSuccess)

        } catch (e: Exception) {
            Error(e)
        }
    }
}
