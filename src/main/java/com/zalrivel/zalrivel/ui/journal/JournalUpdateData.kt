/*
 * Serializable journal fields for an update, with mediaUrl sent as media_url.
 */
package com.zalrivel.zalrivel.ui.journal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JournalUpdateData(
    val caption: String,
    val topic: String? = null,
    @SerialName("media_url")
    val mediaUrl: String
)
