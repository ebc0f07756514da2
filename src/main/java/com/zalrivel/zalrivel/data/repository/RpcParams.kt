package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

/**
 * Property names are sent as-is as the RPC's named parameters. One of the three ids names the
 * artist, group or series whose cards are asked for (fetch_cards_for_{artist|group|series}_v3);
 * ids left null are not sent.
 */
@Serializable
data class RpcParams(
    val p_artist_id: String? = null,
    val p_group_id: String? = null,
    val p_series_id: String? = null,
    val p_offset: Int,
    val p_limit: Int,
    val p_card_types: List<String>? = null,
    val p_artist_ids: List<String>? = null
)
