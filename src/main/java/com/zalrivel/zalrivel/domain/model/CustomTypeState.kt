/*
 * Holds UI state for entering a custom type label and emoji, and builds the label text from them.
 */
package com.zalrivel.zalrivel.domain.model

data class CustomTypeState(
    val isVisible: Boolean = false,
    val customTypeText: String = "",
    val customTypeEmoji: String = "",
    val showEmojiPicker: Boolean = false
) {
    val formattedCustomType: String
        get() = if (isValidCustomType) {
            // Example: text "  Gym " with a blank emoji gives "【 Gym 】📌 ", while blank text gives
            // an empty string.
            val emoji = customTypeEmoji.ifBlank { "📌" }
            "【 ${customTypeText.trim()} 】$emoji "
        } else {
            ""
        }

    val isValidCustomType: Boolean
        get() = customTypeText.isNotBlank()
}
