package app.ui.components

/**
 * リンクプレビューのデータ構造
 */
data class LinkPreviewData(
    val url: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val siteName: String?,
    val iconUrl: String?,
    val resolvedUrl: String?
)
