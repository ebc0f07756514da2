/*
 * Serializable media entry with a URL, optional metadata, and width and height derived from dims.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TenorMediaFormat(
    val url: String,
    val dims: List<Int>? = null,
    val duration: Double? = null,
    val preview: String? = null,
    val size: Int? = null,
) {
    // dims holds [width, height]
    val width: Int? get() = dims?.firstOrNull()
    /**
     * If dims has one element, width and height are equal.
     */
    val height: Int? get() = dims?.lastOrNull()
}
