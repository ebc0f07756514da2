/*
 * Renders the recommended cards block below a 32 dp gap as a lazy list item. The list comes from
 * the current UI state, and taps are reported through onItemClick with the string that
 * RecommendationsSection supplies.
 */
package app.carddetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding

/**
 * Item lambda for the card detail LazyColumn that shows the recommended cards.
 */
internal class CardListItem(
    private val onItemClick: (String) -> Unit,
    private val uiState: State<CardDetailUiState>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    @Suppress("FunctionName", "ComposableNaming", "ComposableNaming")
    override fun invoke(items: LazyItemScope) {
        // The spacer is emitted before the section, so the gap separates this block from the item
        // above it.
        Spacer(Modifier.height(32.dp))
        // read state values
        val recommendedCards = uiState.value.recommendedCards
        val list = recommendedCards
        // Each tap is wrapped in a new lambda that forwards the string unchanged to onItemClick.
        RecommendationsSection(
            cards = list,
            onItemClick = { onItemClick(it) },
            modifier = Modifier.padding(horizontal = 20.dp)
        )
    }
}
