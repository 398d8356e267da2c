/*
 * Room access to the PlanTodayActivity table. listAll is observed as a Flow, and
 * savePlanTodayActivities clears and refills the table in one transaction, so passing an empty
 * list leaves it empty.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.PlanTodayActivity
import kotlinx.coroutines.flow.Flow

@Dao
interface PlanTodayActivityDao : BaseDao<PlanTodayActivity> {

    @Query("SELECT * FROM PlanTodayActivity")
    fun listAll(): Flow<List<PlanTodayActivity>>

    @Query("DELETE FROM PlanTodayActivity")
    fun deleteAll()

    @Transaction
    fun savePlanTodayActivities(data: List<PlanTodayActivity>) {
        deleteAll()
        insertAll(data)
    }
}
