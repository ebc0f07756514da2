/*
 * Shares the album's grid image with a caption naming the album and its card count, while
 * isSharing tracks progress for the UI.
 */
package ui.collection.album

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.image.share.composeStoryImage
import app.image.share.shareImage
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享收藏冊圖片的背景任務：組合分享文字與圖片後於 IO 執行緒分享。
 */
class ShareAlbumImageTask(
    private val isSharing: MutableState<Boolean>,
    private val bitmapState: MutableState<Bitmap?>,
    private val album: CollectionAlbum,
    private val cards: List<Card>,
    private val context: Context
) {
    suspend operator fun invoke() {
        isSharing.value = true
        val gridImage = bitmapState.value
        // Without a bitmap nothing is shared, but isSharing still goes true and then back to
        // false.
        if (gridImage != null) {
            try {
                // With title "Summer" and 12 cards the caption ends in " · Summer · 12 張"; the
                // same string is passed as both text arguments.
                val shareText = "Cardverse 小卡圖鑑 · " + album.title + " · " + cards.size + " 張"
                val storyImage = composeStoryImage(gridImage)
                withContext(Dispatchers.IO) {
                    // Falls back to the plain grid image when composeStoryImage returns null.
                    shareImage(
                        context,
                        storyImage ?: gridImage,
                        shareText,
                        shareText
                    )
                }
            } catch (e: Exception) {
                // 分享失敗時忽略，僅重設分享狀態
            }
        }
        // Reached after a share, a caught exception or a missing bitmap, so the flag is reset in
        // each case.
        isSharing.value = false
    }
}
