package com.zalrivel.zalrivel.ui.journal

/**
 * Checks a picked file before it is uploaded as post media (the journal and discussion
 * composers): an error message, or null when the file may go. Empty data is refused, and so is
 * data over 10 MB, the app's limit for a picked image (the chat room's picker drops larger ones).
 */
fun validateMediaFile(extension: String, data: ByteArray): String? = when {
    data.isEmpty() -> "檔案是空的"
    data.size > 10 * 1024 * 1024 -> "檔案超過 10MB（.$extension）"
    else -> null
}
