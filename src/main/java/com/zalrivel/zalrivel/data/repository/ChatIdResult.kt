/*
 * Holds one string id that kotlinx.serialization can encode and decode; internal, so visible only
 * within this module.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatIdResult(val id: String)
