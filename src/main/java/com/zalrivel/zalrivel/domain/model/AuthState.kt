/*
 * Immutable auth snapshot whose defaults mean logged out, idle, with no user and no error.
 */
package com.zalrivel.zalrivel.domain.model

data class AuthState(
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = false,
    val user: User? = null,
    val error: String? = null
)
