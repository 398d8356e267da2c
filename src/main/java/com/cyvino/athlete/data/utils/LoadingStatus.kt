package com.cyvino.athlete.data.utils

/**
 * The loading state as one shared object, used by Resource.loading.
 */
object LoadingStatus : Status(3)
