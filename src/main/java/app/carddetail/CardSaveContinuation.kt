/*
 * Only forwards the card to the view model's fetchRelatedData; nothing is saved here.
 */
package app.carddetail

import com.zalrivel.zalrivel.domain.model.Card

/**
 * 重新抓取小卡的相關資料
 *
 * @param card 小卡基本資訊
 */
internal suspend fun saveCard(
    viewModel: CardDetailViewModel,
    card: Card
) {
    viewModel.fetchRelatedData(card)
}
