package com.cyvino.athlete.data.repository.rest

import com.cyvino.athlete.data.entities.User

/** Response wrapper for login data */
data class UserWrapper(
    val user: User
)
