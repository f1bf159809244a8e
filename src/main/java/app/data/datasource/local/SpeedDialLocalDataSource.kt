/*
 * Serves speed dials from the local DAO, reading every stored row at once.
 */
package app.data.datasource.local

import app.data.datasource.SpeedDialDataSource
import app.data.entity.SpeedDial
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SpeedDialLocalDataSource
constructor(val speedDialDao: SpeedDialDao,
            private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : SpeedDialDataSource {
    suspend fun getAll() : List<SpeedDial> {
        return speedDialDao.run {
            // toMutableList builds a new list, so callers can edit it without touching the DAO's
            // result.
            getAllSpeedDials().toMutableList()
        }
    }
}
