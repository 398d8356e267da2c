/*
 * Room access to the UserData table. listAll and the userData property run the same query, and
 * both emit the whole table on change. saveUserData leaves only the given row, deleting and
 * inserting in one transaction.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.UserData
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDataDao : BaseDao<UserData> {

    @Query("SELECT * FROM UserData")
    fun listAll(): Flow<List<UserData>>

    @get:Query("SELECT * FROM UserData")
    val userData: Flow<List<UserData>>

    @Query("DELETE FROM UserData")
    fun deleteAll()

    @Transaction
    fun saveUserData(userData: UserData) {
        deleteAll()
        insert(userData)
    }
}
