/*
 * Provides the error state as one shared object; Resource.error builds with it.
 */
package com.cyvino.athlete.data.utils

object ErrorStatus : Status(2)
