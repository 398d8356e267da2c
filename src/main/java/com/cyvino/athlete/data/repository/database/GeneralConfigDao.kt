package com.cyvino.athlete.data.repository.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.cyvino.athlete.data.base.BaseDao
import com.cyvino.athlete.data.entities.GeneralConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface GeneralConfigDao : BaseDao<GeneralConfig> {

    @Query("SELECT * FROM GeneralConfig")
    fun listAll(): Flow<List<GeneralConfig>>

    /**
     * Emits a list rather than one row; it is empty when no row has this code, and re-emits
     * whenever the table changes.
     */
    @Query("SELECT * FROM GeneralConfig WHERE code = '${GeneralConfig.KEY_FILE_STORAGE_UPLOAD_URL}'")
    fun getFileStorageUploadUrl(): Flow<List<GeneralConfig>>

    @Query("SELECT * FROM GeneralConfig WHERE code = '${GeneralConfig.KEY_COPY_PLAN_TO_REALITY}'")
    fun getCopyPlanToReality(): Flow<List<GeneralConfig>>

    @Query("DELETE FROM GeneralConfig")
    fun deleteAll()

    /**
     * Runs as one transaction, so a failed insert keeps the previous config.
     */
    @Transaction
    fun override(items: List<GeneralConfig>) {
        deleteAll()
        insertAll(items)
    }
}
