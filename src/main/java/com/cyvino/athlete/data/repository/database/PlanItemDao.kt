package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.PlanItem
import kotlinx.coroutines.flow.Flow

@Dao
interface PlanItemDao : BaseDao<PlanItem> {

    @Query("SELECT * FROM PlanItem")
    fun listAll(): Flow<List<PlanItem>>

    @Query("SELECT * FROM PlanItem ORDER BY date ASC")
    fun listAllOrderByDate(): Flow<List<PlanItem>>

    @Query("DELETE FROM PlanItem")
    fun deleteAll()

    /**
     * Delete and insert commit together, so listAll observers never see an intermediate empty
     * table.
     */
    @Transaction
    fun savePlanItems(data: List<PlanItem>) {
        deleteAll()
        insertAll(data)
    }
}
