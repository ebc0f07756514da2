/*
 * Decodes one artist record with kotlinx.serialization; id and name must be present, while
 * avatar_url and group_id fall back to null when absent.
 */
package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArtistResponse(
    @SerialName("id")
    val id: String,

    @SerialName("name")
    val name: String,

    @SerialName("avatar_url")
    val avatar_url: String? = null,

    @SerialName("group_id")
    val group_id: String? = null,
)
