package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.AttributeItem
import kotlinx.coroutines.flow.Flow

@Dao
interface AttributeItemDao : BaseDao<AttributeItem> {

    @Query("SELECT * FROM AttributeItem")
    fun listAll(): Flow<List<AttributeItem>>

    /**
     * Booleans are stored as 0/1 integers, so this keeps only rows that are both editable and shown.
     */
    @Query("SELECT * FROM AttributeItem WHERE editable = 1 AND show = 1")
    fun visibleAddItems(): Flow<List<AttributeItem>>

    @Query("DELETE FROM AttributeItem")
    fun deleteAll()

    /**
     * One transaction: a failed insert rolls back the delete. An empty list leaves the table
     * empty.
     */
    @Transaction
    fun override(items: List<AttributeItem>) {
        deleteAll()
        insertAll(items)
    }
}
