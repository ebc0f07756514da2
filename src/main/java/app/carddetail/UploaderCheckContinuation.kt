/*
 * Sets isCurrentUserUploader in state by comparing the signed-in user's id with the card's
 * uploaderId.
 */
package app.carddetail

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Card
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.update

/**
 * 檢查當前用戶是否為上傳者
 *
 * @param card 小卡資料，用於比對上傳者 ID
 */
internal suspend fun checkUploaderStatus(
    viewModel: CardDetailViewModel,
    card: Card
) {
    try {
        val currentUserId = viewModel.supabaseClient.auth.currentUserOrNull()?.id
        viewModel.mutableState.update {
            // With no signed-in user the id is null, so the flag is true only if uploaderId is
            // null too. On an exception the flag keeps its old value.
            it.copy(isCurrentUserUploader = currentUserId == card.uploaderId)
        }
    } catch (e: Exception) {
        Log.e("CardDetailViewModel", "Error checking user status", e)
    }
}
