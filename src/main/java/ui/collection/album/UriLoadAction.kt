/*
 * Suspends while the view model uploads the image at uri, then writes the returned URL into cover.
 */
package ui.collection.album

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * 以本機圖片 Uri 取得封面網址並寫入 cover。
 */
class UriLoadAction(
    private val viewModel: AlbumCreationViewModel,
    private val context: Context,
    private val uri: Uri,
    private val cover: MutableState<String?>
) {
    suspend operator fun invoke() {
        val url = viewModel.uploadCoverImage(context, uri)
        // On a null result cover keeps its previous value.
        if (url != null) cover.value = url
    }
}
