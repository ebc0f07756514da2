/*
 * Holds a user's four card and album counts, read by kotlinx.serialization from snake_case keys,
 * with each count set to zero when its key is absent.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCardStats(
    @SerialName("card_uploaded_count") val cardUploadedCount: Int = 0,
    @SerialName("card_collected_count") val cardCollectedCount: Int = 0,
    @SerialName("card_wishlist_count") val cardWishlistCount: Int = 0,
    @SerialName("collection_album_count") val collectionAlbumCount: Int = 0
) {
    companion object {
        /**
         * Shared all-zero instance; data class equality makes it equal to any real stats whose
         * counts are all zero.
         */
        val loading = UserCardStats()
    }
}
