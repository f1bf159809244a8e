/*
 * Deletes the speed dial with the given id and reports the outcome as a DataResult instead of
 * throwing.
 */
package app.data.datasource.local

import androidx.room.CoroutinesRoom
import app.data.entity.DataResult

class DeleteByIdAction(private val dataSource: SpeedDialLocalDataSource,
                        private val id: Long) {
    suspend operator fun invoke(): DataResult<Boolean>{
        return try{
            dataSource.run { speedDialDao.run {
                    // The concrete DAO type supplies the database for CoroutinesRoom; another DAO
                    // type throws here and ends as Error. A result of 0 still gives Success(true).
                    this as SpeedDialDaoImpl
                    // Runs the delete statement inside a Room transaction
                    CoroutinesRoom.execute(database, true, DeleteSpeedDialCallable(this, id))
                        .let { return@let DataResult.Success(it >= 0) }
            } }
        }catch (e: Exception){
            DataResult.Error(e)
        }
    }
}
