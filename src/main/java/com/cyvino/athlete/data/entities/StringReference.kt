package com.cyvino.athlete.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One text of the server's dictionary: its key and the text in the device language.
 */
@Entity
data class StringReference(
    @PrimaryKey
    val id: String,
    val value: String
)
