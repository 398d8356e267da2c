/*
 * Room access to the RealityTodayItem table: an observable listing, a direct lookup, and
 * saveRealityTodayItems, which replaces all rows in one transaction.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.RealityTodayItem
import kotlinx.coroutines.flow.Flow

@Dao
interface RealityTodayItemDao : BaseDao<RealityTodayItem> {

    @Query("SELECT * FROM RealityTodayItem")
    fun listAll(): Flow<List<RealityTodayItem>>

    /**
     * Runs as a blocking one-shot read rather than a Flow. It returns every row matching both the
     * attribute id and the exact date string, or an empty list when none match.
     */
    @Query("SELECT * FROM RealityTodayItem WHERE attributeId = :attributeId AND date = :date")
    fun getRealityTodayItem(attributeId: Long, date: String): List<RealityTodayItem>

    @Query("DELETE FROM RealityTodayItem")
    fun deleteAll()

    @Transaction
    fun saveRealityTodayItems(data: List<RealityTodayItem>) {
        deleteAll()
        insertAll(data)
    }
}
