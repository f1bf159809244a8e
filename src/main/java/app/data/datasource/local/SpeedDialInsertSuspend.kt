/*
 * Fills in a speed dial's favicon from its address, then inserts it through the DAO and reports
 * the outcome as a DataResult.
 */
package app.data.datasource.local

import app.data.entity.DataResult
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success
import app.data.entity.SpeedDial
import app.util.ViewUtils

class SpeedDialInsertSuspend(
    private val dataSource: SpeedDialLocalDataSource,
    private val speedDial: SpeedDial
) {

    suspend operator fun invoke(): DataResult<Boolean> {

        // This changes the passed-in SpeedDial before the insert, and because it runs outside the
        // try, an exception from getFavicon propagates instead of becoming Error.
        speedDial.favicon = ViewUtils.getFavicon(speedDial.address)

        return try {
            val result = dataSource.speedDialDao.saveSpeedDial(speedDial)

            // decide is operation successful based on the SQLite returned value
            val isSuccess = result > 0
            // A result of zero or less gives Success(false), not Error.
            Success(isSuccess)

        } catch (e: Exception) {
            Error(e)
        }
    }
}
