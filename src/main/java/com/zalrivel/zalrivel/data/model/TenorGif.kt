/*
 * Holds one GIF item decoded with kotlinx.serialization, mapping snake_case keys through
 * SerialName and defaulting most fields so that missing keys still decode.
 */
package com.zalrivel.zalrivel.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TenorGif(
    val id: String,
    val title: String? = null,
    @SerialName("content_description") val contentDescription: String? = null,
    @SerialName("content_rating") val contentRating: String? = null,
    @SerialName("hascaption") val hasCaption: Boolean? = null,
    @SerialName("media_formats") val mediaFormats: Map<String, TenorMediaFormat>? = null,
    val created: Double = 0.0,
    val itemurl: String = "",
    val url: String = "",
    val tags: List<String>? = null,
    val flags: List<String>? = null,
    val hasaudio: Boolean? = null
) {
    /**
     * These getters store nothing: each call looks up its key in mediaFormats and yields null when
     * the map or that entry is absent.
     */
    val gif: TenorMediaFormat? get() = mediaFormats?.get("gif")
    val mp4: TenorMediaFormat? get() = mediaFormats?.get("mp4")
    val tinyGif: TenorMediaFormat? get() = mediaFormats?.get("tinygif")
    val nanoGif: TenorMediaFormat? get() = mediaFormats?.get("nanogif")
    /**
     * This one reads the "gifpreview" key.
     */
    val preview: TenorMediaFormat? get() = mediaFormats?.get("gifpreview")
}
