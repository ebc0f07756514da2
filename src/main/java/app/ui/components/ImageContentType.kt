package app.ui.components

/** What an image is shown as; OptimizedAsyncImage decodes a still image at this width and height. */
enum class ImageContentType(val width: Int, val height: Int) {
    Feed(1080, 1080),
    Thumbnail(300, 300),
    Avatar(200, 200),
}
