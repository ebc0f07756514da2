/*
 * Loads an album row by id, then its cards through SupabaseService, and decides editing rights by
 * comparing the album's owner with the signed-in user. Every result is published in its own
 * MutableStateFlow, which callers read and some of which they may also set. removeCard needs a
 * loaded album, because it takes the album id from album. prepareShareImages fills shareImages and
 * coverImage for a share screen and keeps earlier bitmaps between calls.
 */
package ui.collection.album

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.image.share.downloadImageData
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 收藏冊詳情：收藏冊資料、卡片、編輯權限與分享圖片
 */
class AlbumDetailViewModel : ViewModel() {
    /**
     * A separate instance, used for fetchAlbumCards and getCurrentUser. The table queries go
     * through SupabaseService.getInstance().
     */
    private val supabaseService = SupabaseService()

    val album = MutableStateFlow<CollectionAlbum?>(null)
    val cards = MutableStateFlow<List<Card>>(emptyList())
    val isLoading = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)
    val canEdit = MutableStateFlow(false)
    val shareImages = MutableStateFlow<Map<String, Bitmap>>(emptyMap())
    val coverImage = MutableStateFlow<ByteArray?>(null)
    val isPreparingShare = MutableStateFlow(false)

    /**
     * Clears the old error, then loads. A missing row sets only the error and leaves the album and
     * cards as they were. Any exception's message becomes the error. The finally block clears
     * isLoading on every path.
     */
    fun loadAlbum(albumId: String) {
        viewModelScope.launch {
            isLoading.value = true
            error.value = null
            try {
                val loaded = SupabaseService.getInstance().from("collection_album").select {
                    filter { eq("id", albumId) }
                }.decodeSingleOrNull<CollectionAlbum>()
                if (loaded == null) {
                    error.value = "找不到收藏冊"
                } else {
                    album.value = loaded
                    cards.value = supabaseService.fetchAlbumCards(albumId)
                    // canEdit is true when the album's userId equals the signed-in user's id.
                    canEdit.value = loaded.userId == supabaseService.getCurrentUser()?.id
                }
            } catch (e: Exception) {
                Log.e("AlbumDetailViewModel", "Error loading album", e)
                error.value = e.message ?: "載入失敗"
            } finally {
                isLoading.value = false
            }
        }
    }

    fun reload(albumId: String) = loadAlbum(albumId)

    /** 設定儲存後的收藏冊 */
    fun updateAlbum(updated: CollectionAlbum) {
        album.value = updated
    }

    /** 從收藏冊移除小卡 */
    suspend fun removeCard(cardId: String) {
        // Does nothing until an album is loaded.
        val albumId = album.value?.id ?: return
        try {
            SupabaseService.getInstance().from("collection_album_card").delete {
                filter {
                    eq("album_id", albumId)
                    eq("card_id", cardId)
                }
            }
            // The local list changes only after the delete returns without throwing.
            cards.value = cards.value.filter { it.id != cardId }
        } catch (e: Exception) {
            Log.e("AlbumDetailViewModel", "Error removing card", e)
            error.value = e.message ?: "移除失敗"
        }
    }

    /** 下載分享圖所需的卡片圖片（前 12 張）與封面 */
    suspend fun prepareShareImages(cards: List<Card>) {
        // The finally block clears isPreparingShare even when a download or decode throws.
        isPreparingShare.value = true
        try {
            withContext(Dispatchers.IO) {
                val images = shareImages.value.toMutableMap()
                // Takes the first 12 before skipping cached ones. For example, with 20 cards and 5
                // of the first 12 cached, 7 are downloaded and cards after the twelfth are never
                // fetched.
                cards.take(12).filter { it.id !in images }.forEach { card ->
                    // A card whose image can't be had gets a plain grey placeholder: the share screen waits for every card
                    val bytes = card.mediaUrls?.firstOrNull()?.let { downloadImageData(it) }
                    // decodeByteArray returns null for bytes it cannot decode, so such cards also
                    // get the 1×1 grey bitmap.
                    images[card.id] = bytes?.let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }
                        ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.LTGRAY) }
                    // Publishes a copy after each card, so observers see the map grow one card at
                    // a time.
                    shareImages.value = images.toMap()
                }
                // The cover is downloaded again on every call. It is null when the album or its
                // cover URL is missing.
                coverImage.value = album.value?.coverImageUrl?.let { downloadImageData(it) }
            }
        } finally {
            isPreparingShare.value = false
        }
    }
}
