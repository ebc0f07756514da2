/*
 * Only re-runs the view model's wishlist status check; nothing else happens here.
 */
package app.carddetail

/**
 * 重新檢查心願清單狀態
 */
internal suspend fun updateCard(viewModel: CardDetailViewModel) {
    viewModel.checkWishlistStatus()
}
