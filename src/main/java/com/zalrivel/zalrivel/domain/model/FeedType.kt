/*
 * Feed item kinds, which kotlinx.serialization reads and writes as their lowercase @SerialName
 * strings rather than the constant names.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeedType {
    @SerialName("journal")
    JOURNAL,
    @SerialName("music")
    MUSIC,
    @SerialName("discussion")
    DISCUSSION,
    @SerialName("ad")
    AD
}
