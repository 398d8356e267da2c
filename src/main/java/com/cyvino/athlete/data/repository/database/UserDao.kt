/*
 * Room access to the cached User table. saveUser deletes all rows and inserts the given user in
 * one transaction, so it leaves exactly that user, and listAll re-emits on change.
 */
package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao : BaseDao<User> {

    @Query("SELECT * FROM User")
    fun listAll(): Flow<List<User>>

    @Query("DELETE FROM User")
    fun deleteAll()

    @Transaction
    fun saveUser(user: User) {
        deleteAll()
        insert(user)
    }
}
