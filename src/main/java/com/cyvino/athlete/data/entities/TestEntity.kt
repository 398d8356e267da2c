/*
 * Room table row: Int key, optional access token, and an optional coach id stored in column
 * coach_id.
 */
package com.cyvino.athlete.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TestEntity(
    @PrimaryKey
    val id: Int,
    val accessToken: String?,
    @ColumnInfo(name = "coach_id")
    val coachId: Long?
)
