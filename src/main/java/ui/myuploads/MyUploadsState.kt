/*
 * Holds the My Uploads screen state as an immutable value. The full card list is stored once, and
 * the visible list is recomputed from it on each read of filteredCards, according to the selected
 * status.
 */
package ui.myuploads

import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.VerificationStatus

data class MyUploadsUiState(
    /** 全部卡片（未篩選） */
    val allCards: List<Card> = emptyList(),
    /** 目前篩選狀態 */
    val selectedStatus: UploadStatus = UploadStatus.ALL,
    /** 全域載入狀態 */
    val isLoading: Boolean = false,
    /** 錯誤訊息 */
    val errorMessage: String? = null,
) {
    /** 依目前篩選狀態過濾後的卡片列表 */
    val filteredCards: List<Card>
        get() = when (selectedStatus) {
            UploadStatus.ALL -> allCards
            // Each status filters on effectiveStatus. PUBLISHED matches VERIFIED, so a verified
            // card appears under Published, while ALL returns the same list unfiltered.
            UploadStatus.PENDING -> allCards.filter { it.effectiveStatus == VerificationStatus.PENDING }
            UploadStatus.PUBLISHED -> allCards.filter { it.effectiveStatus == VerificationStatus.VERIFIED }
            UploadStatus.RETURNED -> allCards.filter { it.effectiveStatus == VerificationStatus.RETURNED }
            UploadStatus.REJECTED -> allCards.filter { it.effectiveStatus == VerificationStatus.REJECTED }
        }
}
