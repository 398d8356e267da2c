/*
 * Room row for one of today's planned attribute values, with the same value fields and embedded
 * attribute definition as PlanItem.
 */
package com.cyvino.athlete.data.entities

import androidx.annotation.NonNull
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName="todays_plan_item")
class PlanTodayItem {

    @PrimaryKey
    @NonNull
    var id : Long? = null

    var valueString: String? = null

    var valueArrayDouble: List<Double> = emptyList()

    var valueArrayString: List<String> = emptyList()

    var valueAttachment: List<Attachment> = emptyList()

    /**
     * Unlike PlanItem.date, this column has no index.
     */
    var date: String = ""

    @Embedded(prefix = "attr_item_")
    var attributeItem: AttributeItem? = null
}
