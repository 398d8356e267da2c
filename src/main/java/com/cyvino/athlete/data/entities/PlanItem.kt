/*
 * Room row for one planned attribute value on a date. It has fields for a string, a list of
 * numbers, a list of strings and attachments, and the attribute definition is flattened into
 * prefixed columns.
 */
package com.cyvino.athlete.data.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "plan_item")
class PlanItem {

    @PrimaryKey
    @NonNull
    var id : Long? = null

    var valueString: String? = null

    var valueArrayDouble: List<Double> = emptyList()

    var valueArrayString: List<String> = emptyList()

    var valueAttachment: List<Attachment> = emptyList()

    /**
     * Indexed so that lookups of plan items by date need not scan the whole table.
     */
    @ColumnInfo(index = true)
    var date: String = ""

    @Embedded(prefix = "attr_item_")
    var attributeItem: AttributeItem? = null
}
