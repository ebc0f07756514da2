/*
 * Renders the card info section as one lazy list item, reading the current CardDetailUiState on
 * each composition and passing its card, wishlist and collection flags, price, statistics, group
 * and series data down. Wishlist and collection taps go to the view model, while series, artist
 * and group taps go to the three constructor callbacks; collecting opens the album picker.
 */
package app.carddetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item lambda for the card detail LazyColumn that shows the card's info section.
 */
internal class CardInfoItem(
    private val viewModel: CardDetailViewModel,
    private val uiState: State<CardDetailUiState>,
    private val onPrimaryAction: (String) -> Unit,
    private val onSecondaryAction: (String) -> Unit,
    private val onTertiaryAction: (String) -> Unit,
    private val showAlbumSheet: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Reading uiState.value during composition subscribes this item to the state, so any change to
     * it recomposes the section. The card must be non-null by the time this runs, because the
     * non-null assertion on the next line throws otherwise.
     */
    @Composable
    @Suppress("FunctionName", "ComposableNaming", "ComposableNaming")
    override fun invoke(items: LazyItemScope) {
        // read state values
        val card = uiState.value.card!!
        val isInWishlist = uiState.value.isInWishlist
        val isInCollection = uiState.value.isInCollection
        val priceInfo = uiState.value.priceInfo
        val statistics = uiState.value.statistics
        // Wishlist and collection taps go to the view model; series, artist and group taps to the
        // three constructor callbacks.
        CardInfoSection(
            card = card,
            isInWishlist = isInWishlist,
            isInCollection = isInCollection,
            priceInfo = priceInfo,
            statistics = statistics,
            groupInfo = uiState.value.groupInfo,
            seriesInfo = uiState.value.seriesInfo,
            onWishlistClick = { viewModel.toggleWishlist() },
            // Collecting goes through the album picker (an album and a price); a collected card's
            // tap removes it.
            onCollectionClick = { if (isInCollection) viewModel.toggleCollection() else setBooleanState(showAlbumSheet, true) },
            onSeriesClick = onPrimaryAction,
            onArtistClick = onSecondaryAction,
            onGroupClick = onTertiaryAction,
            modifier = Modifier.padding(horizontal = 20.dp)
        )
    }
}
