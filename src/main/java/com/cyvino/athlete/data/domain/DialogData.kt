/*
 * Dialog values for one activity id; value and name required, unit and tooltip nullable.
 */
package com.cyvino.athlete.data.domain

data class DialogData(
    val activityId: Long,
    val unit: String?,
    val value: String,
    val name: String,
    val toolTip: String?
)
