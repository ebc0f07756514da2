/*
 * Holds one artist search result, with avatar_url null when the payload omits it.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class CardSearchArtist(val id: String, val name: String, val avatar_url: String? = null)
