/*
 * Calls the history DAO's clearHistory when invoked and wraps the outcome in a DataResult, with
 * exceptions caught as Error.
 */
package app.data.datasource.local

import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success

class HistoryClearAllSuspend(
    private val dataSource: HistoryLocalDataSource
) {

    suspend operator fun invoke(): DataResult<Boolean> {
        return try {

            val result = dataSource.historyDao.clearHistory()

            // Because the check is >= 0, a result of zero still gives Success(true).
            val isSuccess = result >= 0
            Success(isSuccess)

        } catch (e: Exception) {
            Error(e)
        }
    }
}
