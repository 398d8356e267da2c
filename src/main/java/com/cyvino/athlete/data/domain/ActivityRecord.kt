/*
 * Immutable value pairing an activity's plan text with its reality text, plus optional source
 * entities, an editable flag and optional dialog data.
 */
package com.cyvino.athlete.data.domain

import com.cyvino.athlete.data.entities.PlanTodayActivity
import com.cyvino.athlete.data.entities.RealityTodayActivity

data class ActivityRecord(
    val isSeparate: Boolean,
    val name: String?,

    val planText: String,

    val realityText: String,
    val realityEditableValue: String?,

    val planActivity: PlanTodayActivity? = null,
    val realityActivity: RealityTodayActivity? = null,

    val editable: Boolean,
    val dialogData: DialogData?
)
