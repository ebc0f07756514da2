package com.zalrivel.zalrivel.ui.card.detail

import kotlinx.serialization.Serializable

// Serializable data class for CollectionItem
@Serializable
data class CollectionItem(
    val id: String,
    val user_id: String,
    val card_id: String,
    val album_id: String? = null,
    val acquisition_price: Double? = null
)
