/*
 * Pairs one fandom name with the groups whose fandom equals it.
 */
package com.zalrivel.zalrivel.data

import com.zalrivel.zalrivel.domain.model.Group

data class FandomWithGroups(
    val fandom: String,
    val groups: List<Group>
)
