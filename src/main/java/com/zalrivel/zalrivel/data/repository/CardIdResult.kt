/*
 * Wraps one id string, serialized as an object with a single id key.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class CardIdResult(val id: String)
