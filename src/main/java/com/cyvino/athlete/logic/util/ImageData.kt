/*
 * Value type for one image; createMultiPartBodiesFromImages reads only path.
 */
package com.cyvino.athlete.logic.util

data class ImageData(
    val id: Long = -1,
    val path: String = "",
    val name: String? = ""
)
