/*
 * Verification record with status, notes, media URLs and an optional profile; the card ID defaults
 * to null.
 */
package app.collection

import java.util.UUID

data class CollectionVerification(
    val id: UUID,
    val profileId: UUID,
    val cardId: UUID? = null,
    val status: String,
    val notes: String?,
    val mediaUrls: List<String>,
    val createdAt: String,
    val profile: Profile?
)
