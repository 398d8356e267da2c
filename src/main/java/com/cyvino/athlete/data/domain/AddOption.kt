/*
 * Wraps an AttributeItem with nullable name, tooltip and single or multiple input labels.
 */
package com.cyvino.athlete.data.domain

import com.cyvino.athlete.data.entities.AttributeItem

data class AddOption(
    val source: AttributeItem,

    val name: String?,
    val tooltip: String?,
    val inputLabel: String?,
    val inputLabels: List<String>?
)
