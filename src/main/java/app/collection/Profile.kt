/*
 * Holds a user profile keyed by UUID; only displayName has a default.
 */
package app.collection

import java.util.UUID

data class Profile(
    val id: UUID,
    val username: String?,
    val displayName: String? = null,
    val avatarUrl: String?,
)
