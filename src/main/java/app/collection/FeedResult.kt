package app.collection

import com.zalrivel.zalrivel.domain.model.Feed

import java.util.UUID

/**
 * Résultat de la récupération d'un feed
 */
data class FeedResult(
    val feed: Feed?,
    val isVisible: Boolean,
    val userId: UUID
)
