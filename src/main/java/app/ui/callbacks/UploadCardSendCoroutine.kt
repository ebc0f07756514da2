/*
 * Uploads a card through the view model, then opens the new card's detail screen on success or
 * shows a toast on failure.
 */
package app.ui.callbacks

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.navigation.NavController
import kotlin.coroutines.cancellation.CancellationException

suspend fun UploadCardSendCoroutine(
    viewModel: ImageEditor,
    context: Context,
    navigator: NavController,
    uiState: State<UploadCardUiState>
) {
    try {
        // The view model's own state is read after this returns (uiState is only updated on a later frame), so it reflects the finished upload.
        val success = viewModel.uploadCard(context)
        if (success) {
            // 上傳成功，導航到卡片詳情頁面
            viewModel.ui.value.uploadedCard?.let { card ->
                navigator.navigate("card_detail/${card.id}") {
                    // 清除返回堆疊
                    popUpTo("upload_card?groupId={groupId}&seriesId={seriesId}&artistIds={artistIds}") { inclusive = true }
                }
            } ?: run {
                // 如果無法獲取卡片，返回上一頁
                navigator.popBackStack()
            }
        } else {
            // 顯示錯誤訊息
            val errorMsg = viewModel.ui.value.errorMessage
            Toast.makeText(
                context,
                errorMsg ?: "上傳失敗",
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Other exceptions are logged and shown in a long toast instead of reaching the caller.
        Log.e("UploadCardScreen", "Upload error", e)
        Toast.makeText(
            context,
            "上傳時發生錯誤：${e.message}",
            Toast.LENGTH_LONG
        ).show()
    }
}
