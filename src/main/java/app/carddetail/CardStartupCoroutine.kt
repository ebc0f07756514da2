package app.carddetail

import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.domain.model.Card
import kotlinx.coroutines.launch

/**
 * Card startup coroutine.
 * Launches ButtonClickAction for the card in the view model's scope.
 * @param viewModel The card detail view model
 * @param card The card to process
 */
internal suspend fun cardStartupCoroutine(viewModel: CardDetailViewModel, card: Card) {
    // Launches in viewModelScope, not the caller's scope, and returns without waiting. The action
    // outlives the caller and is cancelled only when the view model is cleared.
    viewModel.viewModelScope.launch {
        LoadRelatedCards(viewModel, card).load()
    }
}
