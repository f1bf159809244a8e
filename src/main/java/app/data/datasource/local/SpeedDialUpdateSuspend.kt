/*
 * Recomputes a speed dial's favicon from its address, then updates it through the DAO and reports
 * the outcome as a DataResult.
 */
package app.data.datasource.local

import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success
import app.data.entity.SpeedDial
import app.util.ViewUtils

class SpeedDialUpdateSuspend(
    private val dataSource: SpeedDialLocalDataSource,
    private val speedDial: SpeedDial
) {

    suspend operator fun invoke(): DataResult<Boolean> {

        // The favicon is rebuilt from the address being saved; being outside the try, an exception
        // from getFavicon escapes rather than becoming Error.
        speedDial.favicon = ViewUtils.getFavicon(speedDial.address)

        return try {
            val result = dataSource.speedDialDao.updateSpeedDial(speedDial)

            // decide is operation successful based on the SQLite returned value
            val isSuccess = result > 0
            // A result of zero gives Success(false) rather than Error.
            Success(isSuccess)

        } catch (e: Exception) {
            Error(e)
        }
    }
}
