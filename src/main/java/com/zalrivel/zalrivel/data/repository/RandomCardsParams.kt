/*
 * Serializable holder for one integer, encoded under the key p_limit.
 */
package com.zalrivel.zalrivel.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class RandomCardsParams(
    val p_limit: Int
)
