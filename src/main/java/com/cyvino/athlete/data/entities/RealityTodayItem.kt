/*
 * Holds one dated attribute record whose value may be numbers, strings, a single string or
 * attachments.
 */
package com.cyvino.athlete.data.entities

class RealityTodayItem {
    var id: Long? = null
    var date: String = ""
    var attributeItem: AttributeItem? = null
    var valueArrayDouble: List<Double> = listOf()
    var valueArrayString: List<String> = listOf()
    var valueString: String? = null
    var valueAttachment: List<Attachment> = listOf()
}
