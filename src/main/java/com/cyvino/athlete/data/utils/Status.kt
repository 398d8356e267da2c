/*
 * Sealed base for status values, each carrying a private integer id.
 */
package com.cyvino.athlete.data.utils

sealed class Status(private val id: Int)
