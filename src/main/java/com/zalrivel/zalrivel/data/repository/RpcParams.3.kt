package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

/**
 * Field names are sent as the RPC's parameter names, so renaming one breaks the call.
 */
@Serializable
internal data class RpcParams(
    val p_series_id: String,
    val p_offset: Int,
    val p_limit: Int,
    val p_card_types: List<String>? = null,
    val p_artist_ids: List<String>? = null
)
