package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

/**
 * Property names are sent as-is as the RPC's named parameters.
 */
@Serializable
data class RpcParams(
    val p_artist_id: String,
    val p_offset: Int,
    val p_limit: Int,
    val p_card_types: List<String>? = null,
    val p_artist_ids: List<String>? = null
)
