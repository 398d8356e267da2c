/*
 * File name and URL keyed by attribute id, with a progress-visibility flag.
 */
package com.cyvino.athlete.data.domain

data class Attachment(
    val attributeId: Long,
    val fileName: String,
    val fileUrl: String,
    val progressVisible: Boolean
)
