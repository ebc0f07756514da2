/*
 * Renders one lazy-list item for a series detail screen from a State of CommentItem: a full-height
 * spinner, an error view with retry, or the card section. The card section shows optional member
 * and type filter rows, then a spinner, an empty state or a four-column card grid, and then
 * recommendations. Retry, filter toggles and paging all call the DiscussionThreadViewModel, whose
 * updates reach this item through uiState.value reads during composition.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkViewModel
import app.profile.CallbackDispatcher
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Implements the composable LazyItemScope function type, so an instance can be passed straight in
 * as item content; every input is fixed at construction and only the value inside uiState changes
 * later.
 */
internal class SeriesDetailItemContent(
    private val viewModel: DiscussionThreadViewModel,
    private val onEmptyAction: DeepLinkViewModel,
    private val uiState: State<CommentItem>,
    private val onCardClick: (String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // isLoading is checked before errorMessage, so the spinner wins while loading is true
            // even if an error message is still set.
            if (uiState.value.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            } else if (uiState.value.errorMessage != null) {
                // The message is re-read through the State getter, which does not smart-cast, so
                // the fallback text only shows if the message turns null between the two reads.
                ErrorView(
                    message = uiState.value.errorMessage ?: "載入失敗",
                    onRetry = remember(viewModel) {
                        { viewModel.fetchSeriesDetail() }
                    },
                )
            } else {
                Text(
                    text = "系列小卡",
                    color = AppColors.textColor(),
                    style = AppTypography.sectionTitle,
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (uiState.value.availableArtists().isNotEmpty()) {
                        // The toggle callback is remembered with viewModel as its key, so the same
                        // lambda instance is passed on every recomposition.
                        FilterRow(
                            label = "成員",
                            items = uiState.value.availableArtists().map { it.id to it.name },
                            selected = uiState.value.selectedArtistIds,
                            onToggle = remember(viewModel) {
                                { artistId: String -> viewModel.toggleArtistFilter(artistId) }
                            },
                        )
                    }
                    // Card types come from CommentItem itself rather than the current state, and
                    // each type string serves as both key and label; the selection still comes
                    // from selectedCardTypes.
                    if (CommentItem.cardTypes().isNotEmpty()) {
                        FilterRow(
                            label = "類型",
                            items = CommentItem.cardTypes().map { it to it },
                            selected = uiState.value.selectedCardTypes,
                            onToggle = remember(viewModel) {
                                { cardType: String -> viewModel.toggleCardTypeFilter(cardType) }
                            },
                        )
                    }
                }
                // isLoadingCards is checked after the header and filters are drawn, so during a
                // card reload the filter rows stay visible with a spinner beneath them.
                if (uiState.value.isLoadingCards) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 100.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = AppColors.Primary)
                    }
                } else if (uiState.value.cards.isEmpty()) {
                    EmptyStateView(
                        roleType = uiState.value.roleType,
                        onAction = onEmptyAction,
                    )
                } else {
                    // The height rounds up by integer division: 5 cards give (5 + 3) / 4 = 2 rows,
                    // or 360dp, and 8 cards also give 2 rows. Zero cards never reach this branch
                    // because the empty state is chosen first.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(4),
                        // One 180dp row for every four cards
                        modifier = Modifier
                            .height(((uiState.value.cards.size + 3) / 4 * 180).dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // JournalStep receives the State itself rather than a copy of its value,
                        // so the grid items read the current card list.
                        JournalStep(
                            uiState = uiState,
                            onCardClick = onCardClick,
                        )
                    }
                    // When hasMore turns false this branch leaves composition, the effect's
                    // coroutine is cancelled and no further loadMore call is launched from here.
                    if (uiState.value.hasMore) {
                        // Keyed on the card count, this runs when the hasMore branch enters
                        // composition and again whenever a finished load adds cards while
                        // hasMore stays true.
                        LaunchedEffect(key1 = uiState.value.cards.size) {
                            viewModel.loadMore()
                        }
                        // This small spinner sits below the grid while a page is appended, so the
                        // existing cards stay visible.
                        if (uiState.value.isLoadingMore) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = AppColors.Primary,
                                )
                            }
                        }
                    }
                }
                // The condition reduces to no more pages or no cards, so recommendations appear
                // after the last page or when the card list is empty.
                if (!uiState.value.hasMore || (uiState.value.hasMore && uiState.value.cards.isEmpty())) {
                    if (uiState.value.recommendations.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(24.dp))
                        // Without a key, one dispatcher is kept while this branch stays composed,
                        // and a new one is created if the recommendations section leaves and
                        // re-enters composition.
                        val onDislikeClick = remember { CallbackDispatcher(8) }
                        RecommendationsSection(
                            uiState.value.recommendations,
                            onDislikeClick,
                        )
                    }
                }
            }
        }
    }
}
