/*
 * Titled plan entry whose text may be clickable, with a list of Attachment values.
 */
package com.cyvino.athlete.data.domain

data class TrainingPlanItem(
    val id: Long,
    val title: String,
    val text: String,
    val textClickable: Boolean,
    val attachments: List<Attachment>
)
