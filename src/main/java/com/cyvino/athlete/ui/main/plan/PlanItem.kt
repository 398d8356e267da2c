/*
 * Sealed common type for plan list entries such as PlanHeader and PlanContent.
 */
package com.cyvino.athlete.ui.main.plan

sealed class PlanItem
