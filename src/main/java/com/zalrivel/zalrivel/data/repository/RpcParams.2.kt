package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

/** RPC parameters for fetch_cards_for_group_v3. */
@Serializable
data class RpcParams(
    val p_group_id: String,
    val p_offset: Int,
    val p_limit: Int,
    val p_card_types: List<String>? = null,
    val p_artist_ids: List<String>? = null
)
