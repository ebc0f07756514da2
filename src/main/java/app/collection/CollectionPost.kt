/*
 * Holds one post with its media URLs, owning profile id and an optionally embedded Profile.
 */
package app.collection

import java.util.UUID

data class CollectionPost(
    val id: UUID,
    val profileId: UUID,
    val cardId: UUID? = null,
    val title: String?,
    val description: String? = null,
    val mediaUrls: List<String>,
    val createdAt: String,
    val profile: Profile?,
)
