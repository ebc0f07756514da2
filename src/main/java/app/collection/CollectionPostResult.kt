/*
 * Pairs a post, which may be null, with a visibility flag and the author's user ID.
 */
package app.collection

import java.util.UUID

data class CollectionPostResult(
    val post: CollectionPost?,
    val isVisible: Boolean,
    val userId: UUID
)
