/*
 * Resets carousel progress to zero, marks the last two cards through the journal card, then
 * collects the flow with the loading and progress states passed to its collector.
 */
package ui.collection.carousel

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import navigation.CollectionPostUiState

class CarouselCollector(private val journalCard: JournalCardContent,
                         private val scrollProgress: MutableFloatState,
                         private val cardsState: State<List<CollectionPostUiState>>,
                         private val loadingState: MutableState<Boolean>) {

    suspend operator fun invoke(flow: Flow<*>) {
        scrollProgress.floatValue = 0f
        // Needs at least two cards: an empty list throws here, and a single card fails at the
        // index on the next call.
        val lastCard = cardsState.value.lastOrNull()!!
        journalCard.markCard(lastCard)
        journalCard.markCard(cardsState.value[cardsState.value.size - 2])
        try {
            flow.collect(B6.B_2(6, loadingState, scrollProgress))
            loadingState.value = false
            journalCard.setCardVisible(lastCard, false)
        } catch (e: CancellationException) {
            loadingState.value = false
            throw e
        }
    }
}
