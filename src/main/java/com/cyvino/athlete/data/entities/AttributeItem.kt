/*
 * Holds one attribute definition read from JSON by Moshi, each property mapped from a capitalised
 * JSON key. Room also embeds it in the plan item tables under an attr_item_ column prefix.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Json

class AttributeItem {

    /**
     * Stays -1 when the JSON has no AttributeItemId.
     */
    @Json(name = "AttributeItemId")
    var id: Long = -1

    @Json(name = "DataTypeIdent")
    var dataType: String? = null

    @Json(name = "Description")
    var desc: String? = null

    @Json(name = "InputLabel")
    var inputLabel: String? = null

    @Json(name = "Name")
    var nameKey: String? = null

    @Json(name = "ToolTip")
    var toolTipKey: String? = null

    @Json(name = "Type")
    var type: String? = null

    @Json(name = "IconUrl")
    var icon: String? = null

    @Json(name = "IsEditable")
    var editable: Boolean = false

    @Json(name = "IsShown")
    var show: Boolean = false

    @Json(name = "IsExtra")
    var extra: Boolean = false

    /**
     * Defaults to Int.MAX_VALUE, so an item without a SortCode sorts after every coded item in an
     * ascending sort.
     */
    @Json(name = "SortCode")
    var sortCode: Int = Int.MAX_VALUE

    @Json(name = "Size")
    var size: Int = 0

    /**
     * These are fixed codes for plan, reality and input kinds, and this class never reads them
     * itself.
     */
    companion object {
        const val TYPE_PLAN = "P"
        const val TYPE_REALITY = "R"

        const val INPUT_TYPE_TEXT_LONG = "textarea-basic"
        const val INPUT_TYPE_INPUT_ARRAY = "input-array"

        const val INPUT_TYPE_ATTACHMENT = "attachment"
    }

    override fun toString(): String {
        return "AttributeItem { id: $id, nameKey: $nameKey }"
    }
}
