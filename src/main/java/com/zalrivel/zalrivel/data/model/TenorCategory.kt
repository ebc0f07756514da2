package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable

// ====================================
// DATA CLASSES
// ====================================

@Serializable
data class TenorCategory(
    val searchterm: String,
    val path: String,
    val image: String,
    val name: String
)
