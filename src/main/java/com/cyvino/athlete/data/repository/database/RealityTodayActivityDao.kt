/*
 * Room access to the RealityTodayActivity table. listAll re-emits on each change, and
 * saveRealityTodayActivity deletes every row and then inserts the given list, both in one
 * transaction so a failure keeps the old rows.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.RealityTodayActivity
import kotlinx.coroutines.flow.Flow

@Dao
interface RealityTodayActivityDao : BaseDao<RealityTodayActivity> {

    @Query("SELECT * FROM RealityTodayActivity")
    fun listAll(): Flow<List<RealityTodayActivity>>

    @Query("DELETE FROM RealityTodayActivity")
    fun deleteAll()

    @Transaction
    fun saveRealityTodayActivity(data: List<RealityTodayActivity>) {
        deleteAll()
        insertAll(data)
    }
}
