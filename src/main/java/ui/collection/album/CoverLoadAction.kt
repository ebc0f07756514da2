/*
 * Suspends while the view model uploads the preset image, then stores the returned URL in cover.
 */
package ui.collection.album

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * 以預設圖片取得封面網址並寫入 cover。
 */
class CoverLoadAction(
    private val viewModel: AlbumCreationViewModel,
    private val context: Context,
    private val preset: Int,
    private val cover: MutableState<String?>
) {
    suspend operator fun invoke() {
        val url = viewModel.uploadPresetImage(context, preset)
        // A null URL leaves cover unchanged.
        if (url != null) cover.value = url
    }
}
