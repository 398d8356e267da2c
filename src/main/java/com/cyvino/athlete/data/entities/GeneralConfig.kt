/*
 * Room table of configuration entries, each keyed by a unique code and holding an optional
 * boolean, string or int value.
 */
package com.cyvino.athlete.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "general_config")
data class GeneralConfig(
    @PrimaryKey
    val code: String,
    val booleanValue: Boolean?,
    val stringValue: String?,
    val intValue: Int?
) {

    /**
     * These are the two codes looked up by name, and the caller picks which value field to read.
     */
    companion object {
        const val KEY_COPY_PLAN_TO_REALITY = "ytd.module.copyPlanToReality"
        const val KEY_FILE_STORAGE_UPLOAD_URL = "ytd.services.filestorage.upload.url"
    }
}
