package com.zalrivel.zalrivel.domain.model

/**
 * value holds the lowercase wire string, while displayName is only the user-facing label.
 */
enum class MessageType(val value: String) {
    TEXT("text"),
    IMAGE("image");

    val displayName: String
        get() = when (this) {
            TEXT -> "文字訊息"
            IMAGE -> "圖片訊息"
        }
}
