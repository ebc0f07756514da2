package app.collection

import java.util.UUID

/**
 * Every field but id may be null; displayName defaults to null.
 */
data class Profile(
    val id: UUID,
    val username: String?,
    val displayName: String? = null,
    val avatarUrl: String?
)
