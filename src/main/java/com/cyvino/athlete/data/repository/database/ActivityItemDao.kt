/*
 * Room access to the ActivityItem table: listAll re-emits the whole list on every table change,
 * and override deletes and reinserts inside one transaction, so a failed insert also undoes the
 * delete.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.ActivityItem
import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityItemDao : BaseDao<ActivityItem> {

    @Query("SELECT * FROM ActivityItem")
    fun listAll(): Flow<List<ActivityItem>>

    @Query("DELETE FROM ActivityItem")
    fun deleteAll()

    @Transaction
    fun override(items: List<ActivityItem>) {
        deleteAll()
        insertAll(items)
    }
}
