/*
 * Lists the supported streaming platforms with their string keys.
 */
package com.zalrivel.zalrivel.domain.model

/**
 * 支援的音樂串流平台
 */
enum class MusicProviderType(val value: String) {
    SPOTIFY("spotify"),
    APPLE_MUSIC("apple_music");

    companion object {
        /**
         * Exact, case-sensitive match; null or unknown input gives null.
         */
        fun fromString(value: String?): MusicProviderType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
