/*
 * listAll emits one WeekPlan rather than a list: Room maps the first result row, or null when the
 * table is empty. savePlan keeps only the given plan, in one transaction.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.WeekPlan
import kotlinx.coroutines.flow.Flow

@Dao
interface WeekPlanDao : BaseDao<WeekPlan> {

    @Query("SELECT * FROM WeekPlan")
    fun listAll(): Flow<WeekPlan?>

    @Query("DELETE FROM WeekPlan")
    fun deleteAll()

    @Transaction
    fun savePlan(plan: WeekPlan) {
        deleteAll()
        insert(plan)
    }
}
