/*
 * One plan entry, with an optional title, content and attachment list.
 */
package com.cyvino.athlete.ui.main.plan

import com.cyvino.athlete.data.entities.Attachment

data class PlanContent(
    val title: String?,
    val content: String?,
    val attachments: List<Attachment>?
) : PlanItem()
