/*
 * Small collection helpers that join elements with newlines and turn empty collections into null.
 */
package com.cyvino.athlete.logic.util

fun <T> Iterable<T>.joinNewLine(transform: ((T) -> CharSequence)? = null) = joinToString("\n", transform = transform)

fun <T> Collection<T>.notEmpty(): Collection<T>? = if (isNotEmpty()) this else null
