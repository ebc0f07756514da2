/*
 * Decodes a JSON object's user_id field into the userId property.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityOwnerResponse(
    @SerialName("user_id")
    val userId: String
)
