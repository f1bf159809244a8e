/*
 * Inserts one HistoryWebPage through the history DAO when invoked and returns Success carrying a
 * flag, or Error when the DAO throws.
 */
package app.data.datasource.local

import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success
import app.data.entity.HistoryWebPage

class HistorySaveWebPageSuspend(
    private val dataSource: HistoryLocalDataSource,
    private val webPage: HistoryWebPage
) {

    suspend operator fun invoke(): DataResult<Boolean> {

        return try {
            val result = dataSource.historyDao.insertHistory(webPage)

            // decide is operation successful based on the SQLite returned value
            val isSuccess = result > 0
            // A result of 0 or less still returns Success, carrying false; only an exception
            // produces Error.
            Success(isSuccess)

        } catch (e: Exception) {
            Error(e)
        }
    }
}
