/*
 * Room access to the PlanItem rows, either unordered or sorted, and savePlanItems replaces the
 * whole set in one transaction.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.PlanItem
import kotlinx.coroutines.flow.Flow

@Dao
interface PlanItemDao : BaseDao<PlanItem> {

    @Query("SELECT * FROM PlanITem")
    fun listAll(): Flow<List<PlanItem>>

    /**
     * ASC puts the smallest stored date first. SQLite sorts NULL dates before all others, and rows
     * sharing a date have no guaranteed order.
     */
    @Query("SELECT * FROM PlanITem ORDER BY date ASC")
    fun listAllOrderByDate(): Flow<List<PlanItem>>

    @Query("DELETE FROM PlanITem")
    fun deleteAll()

    @Transaction
    fun savePlanItems(data: List<PlanItem>) {
        deleteAll()
        insertAll(data)
    }
}
