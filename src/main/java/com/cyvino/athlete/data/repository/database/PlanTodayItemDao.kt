/*
 * Room access to the PlanTodayItem table: a Flow of all rows, plus savePlanTodayItems, which swaps
 * the full contents inside one transaction so collectors see only the committed result.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.PlanTodayItem
import kotlinx.coroutines.flow.Flow

@Dao
interface PlanTodayItemDao : BaseDao<PlanTodayItem> {

    @Query("SELECT * FROM PlanTodayItem")
    fun listAll(): Flow<List<PlanTodayItem>>

    @Query("DELETE FROM PlanTodayItem")
    fun deleteAll()

    @Transaction
    fun savePlanTodayItems(data: List<PlanTodayItem>) {
        deleteAll()
        insertAll(data)
    }
}
