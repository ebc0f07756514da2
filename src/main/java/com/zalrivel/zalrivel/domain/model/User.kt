package com.zalrivel.zalrivel.domain.model

/**
 * The signed-in account as the auth server gives it (not the profile row).
 */
data class User(
    val id: String,
    val email: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
