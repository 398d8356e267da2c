/*
 * Room access to the cached StringReference rows. listAll re-emits the full list on change, and
 * override replaces every row in one transaction, so the table never mixes old and new sets.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.StringReference
import kotlinx.coroutines.flow.Flow

@Dao
interface StringsDao : BaseDao<StringReference> {

    @Query("SELECT * FROM StringReference")
    fun listAll(): Flow<List<StringReference>>

    @Query("DELETE FROM StringReference")
    fun deleteAll()

    @Transaction
    fun override(items: List<StringReference>) {
        deleteAll()
        insertAll(items)
    }
}
