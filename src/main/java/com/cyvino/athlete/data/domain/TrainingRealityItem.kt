/*
 * Models a list item as one of two closed shapes, text or attachments, which share an id, a title,
 * a nullable add option and an item clickability flag.
 */
package com.cyvino.athlete.data.domain

sealed class TrainingRealityItem {
    abstract val id: Long
    abstract val title: String
    abstract val addOption: AddOption?
    abstract val itemClickable: Boolean

    /**
     * Carries its own textClickable flag beside itemClickable, so each can be set on its own.
     */
    data class TextItem (
        override val id: Long,
        override val title: String,
        override val itemClickable: Boolean,
        override val addOption: AddOption?,
        val text: String,
        val textClickable: Boolean
    ): TrainingRealityItem()

    data class AttachmentItem (
        override val id: Long,
        override val title: String,
        override val itemClickable: Boolean,
        override val addOption: AddOption?,
        val attachments: List<Attachment>
    ): TrainingRealityItem()
}
