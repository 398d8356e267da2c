/*
 * saveReality clears the table and inserts one row in a single transaction, so a failed insert
 * keeps the old rows; listAll emits the first row, or null when the table is empty.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.WeekReality

import kotlinx.coroutines.flow.Flow

@Dao
interface WeekRealityDao : BaseDao<WeekReality> {
    @Query("DELETE FROM WeekReality")
    fun deleteAll()

    @Transaction
    fun saveReality(reality: WeekReality) {
        deleteAll()
        insert(reality)
    }

    @Query("SELECT * FROM WeekReality")
    fun listAll(): Flow<WeekReality?>
}
