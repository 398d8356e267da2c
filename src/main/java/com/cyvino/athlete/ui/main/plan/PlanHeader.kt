/*
 * A plan list entry that carries only a date string.
 */
package com.cyvino.athlete.ui.main.plan

data class PlanHeader(
    val date: String
) : PlanItem()
