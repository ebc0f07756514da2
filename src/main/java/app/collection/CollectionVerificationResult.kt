/*
 * Pairs a verification, which may be null, with a visibility flag and a user ID.
 */
package app.collection

import java.util.UUID

data class CollectionVerificationResult(
    val verification: CollectionVerification?,
    val isVisible: Boolean,
    val userId: UUID
)
