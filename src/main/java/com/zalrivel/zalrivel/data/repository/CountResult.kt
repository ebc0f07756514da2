/*
 * Decodes rows that hold optional id columns, each null when absent.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class CountResult(
    val user_id: String? = null,
    val activity_id: String? = null,
    val event_id: String? = null,
    val id: String? = null
)
