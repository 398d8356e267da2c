/*
 * Generic Room DAO contract that concrete DAOs extend to get single-item and list insert, replace,
 * update and delete for entity type T.
 */
package com.cyvino.athlete.data.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    /**
     * ABORT makes a primary-key clash fail with an exception, while the REPLACE variants overwrite
     * the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(item: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replace(item: T)

    @Update
    fun update(item: T)

    @Delete
    fun delete(item: T)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAll(items: List<T>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(items: List<T>)

    @Update
    fun updateAll(items: List<T>)

    @Delete
    fun deleteAll(items: List<T>)

}
