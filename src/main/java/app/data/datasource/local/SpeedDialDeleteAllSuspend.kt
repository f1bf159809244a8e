/*
 * Calls the speed dial DAO's clearSpeedDial when invoked and wraps the outcome in a DataResult,
 * with exceptions caught as Error.
 */
package app.data.datasource.local

import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success

class SpeedDialDeleteAllSuspend(
    private val dataSource: SpeedDialLocalDataSource
) {

    suspend operator fun invoke(): DataResult<Boolean> {

        return try {
            val result = dataSource.speedDialDao.clearSpeedDial()

            // decide is operation successful based on the SQLite returned value
            val isSuccess = result >= 0
            // Because the check is >= 0 rather than > 0, a result of zero still yields
            // Success(true).
            Success(isSuccess)

        } catch (e: Exception) {
            Error(e)
        }
    }
}
