/*
 * Singleton success status, the Status subclass whose id is 1.
 */
package com.cyvino.athlete.data.utils

object SuccessStatus : Status(1)
