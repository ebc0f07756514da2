/*
 * Lists the message kinds; each serializes as the lowercase string also kept in value.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MessageType(val value: String) {
    @SerialName("text")
    TEXT("text"),
    @SerialName("image")
    IMAGE("image");

    /**
     * Chinese display label; the when has no else branch, so it must cover any added constant.
     */
    val displayName: String
        get() = when (this) {
            TEXT -> "文字訊息"
            IMAGE -> "圖片訊息"
        }
}
