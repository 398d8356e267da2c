/*
 * Describes one activity item read from JSON. Moshi annotations map each property to its JSON key,
 * and every property has a default, so an instance can be built with no arguments. String
 * constants name the codes used in the type, unit and cell aggregation fields. The nested
 * converter turns the child-id list into a JSON array string and back.
 */
package com.cyvino.athlete.data.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

data class ActivityItem (
    @Json(name = "ActivityItemId")
    var id: Long = -1L,

    @Json(name = "Name")
    var nameKey: String? = null,

    @Json(name = "SumToParent")
    var sumToParent: Boolean = false,

    @Json(name = "Type")
    var type: String? = null,

    @Json(name = "SortCode")
    var sortCode: Int? = 0,

    @Json(name = "IsShown")
    var show: Boolean = false,

    @Json(name = "IsEditable")
    var editable: Boolean = false,

    @Json(name = "IsAnnualPlanEditable")
    var annualPlanEditable: Boolean = false,

    @Json(name = "Unit")
    var unit: String? = null,

    @Json(name = "CellAggregationFunction")
    var cellAggregationFunction: String? = null,

    @Json(name = "ToolTip")
    var toolTipKey: String? = null,

    @Json(name = "ChildrenActivityItemIds")
    var childrenActivityItemIds: List<Int>? = emptyList(),

    @Json(name = "Color")
    var color: String? = null
) {
    /**
     * These are the raw string codes for type, unit and cellAggregationFunction, and any
     * comparison against them is exact and case-sensitive.
     */
    companion object {
        const val TYPE_PLAN = "P"
        const val TYPE_REALITY = "R"
        const val TYPE_A = "A"
        const val TYPE_S = "S"

        const val UNIT_HOUR = "hod"
        const val UNIT_MIN = "min"
        const val UNIT_KM = "km"
        const val UNIT_TON = "ton"
        const val UNIT_METER = "meter"
        const val UNIT_COUNT = "count"
        const val UNIT_SHOT = "shot"
        const val UNIT_BIT = "bit"
        const val UNIT_LONG_TIME = "longTime"

        const val CELL_AGGREGATION_SUM = "sum"
        const val CELL_AGGREGATION_AVG = "avg"
        const val CELL_AGGREGATION_SIG = "sgn"
    }

    class ChildrenActivityItemIdsTypeConverters {
        /**
         * Int::class.javaObjectType is the boxed java.lang.Integer, which a generic List type
         * needs. Each converter instance builds its own Moshi and adapter.
         */
        private val adapter: JsonAdapter<List<Int>> =
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(
                Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
            )

        fun stringToVariables(json: String?): List<Int> {
            // Null and empty text both give an empty list, because fromJson cannot parse empty
            // input.
            return if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                // The literal text null parses to null and also becomes an empty list, while
                // malformed JSON still throws.
                adapter.fromJson(json) ?: emptyList()
            }
        }

        /**
         * Writes a compact array, so listOf(3, 7) gives [3,7] and an empty list gives [].
         */
        fun variablesToString(data: List<Int>): String {
            return adapter.toJson(data)
        }
    }
}
