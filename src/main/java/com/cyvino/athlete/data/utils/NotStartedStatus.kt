/*
 * Represents the not-started state as one shared object, passing 0 to Status.
 */
package com.cyvino.athlete.data.utils

object NotStartedStatus : Status(0)
