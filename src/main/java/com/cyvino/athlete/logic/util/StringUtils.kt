/*
 * Turns null or empty strings into null and leaves others unchanged.
 */
package com.cyvino.athlete.logic.util

fun String?.notEmpty() = if (this.isNullOrEmpty()) null else this
