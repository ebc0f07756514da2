package com.zalrivel.zalrivel.data.service

import com.zalrivel.zalrivel.domain.model.Group

/**
 * 🎯 FandomWithGroups - Fandom com suas comunidades
 */
data class FandomWithGroups(
    val fandom: String,
    val groups: List<Group>
)
