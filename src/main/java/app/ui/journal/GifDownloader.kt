/*
 * Downloads the whole body at the given URL into memory and returns it as bytes, using a 30 000 ms
 * (30 second) connect timeout and the same read timeout.
 */
package app.ui.journal

import kotlinx.coroutines.CoroutineScope

class GifDownloader(private val url: String) : suspend (CoroutineScope) -> ByteArray {
    override suspend operator fun invoke(scope: CoroutineScope): ByteArray {
        try {
            val urlObject = java.net.URL(url)
            val connection = urlObject.openConnection()
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            return connection.getInputStream().use { inputStream -> inputStream.readBytes() }
        } catch (e: Exception) {
            android.util.Log.e("JournalCreationViewModel", "Failed to download GIF from URL", e)
            // Callers receive a new generic exception carrying only this message; the original
            // exception appears only in the log above.
            throw Exception("Failed to download GIF")
        }
    }
}
