/*
 * Room access to the TestEntity table: a Flow of all rows and a blocking lookup by id.
 * saveTestEntity deletes every row and inserts the given one in one transaction, leaving that
 * entity as the only row.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.TestEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TestEntityDao : BaseDao<TestEntity> {

    @Query("SELECT * FROM TestEntity")
    fun listAll(): Flow<List<TestEntity>>

    @Query("SELECT * FROM TestEntity WHERE id = :id")
    fun getTestEntity(id: Int): TestEntity

    @Query("DELETE FROM TestEntity")
    fun deleteAll()

    @Transaction
    fun saveTestEntity(testEntity: TestEntity) {
        deleteAll()
        insert(testEntity)
    }
}
