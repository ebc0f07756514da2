/*
 * Renders the body of an artist detail screen as one lazy-list item, showing a loading spinner, an
 * error view with retry, or the loaded content, depending on the current ArtistDetailUiState.
 * Loaded content is a filter chip row, then a refresh spinner, an empty state, or a fixed-height
 * four-column grid filled by JournalStep. User actions go to ArtistDetailViewModel as
 * ArtistDetailAction values. The empty-state retry goes to the DeepLinkViewModel instead. While
 * more pages exist, a keyed effect requests the next page each time the list grows.
 */
package ui.artistdetail

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkViewModel
import app.seriesdetail.JournalStep
import app.ui.components.FilterChip
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Implementing the composable function type lets an instance be passed directly as lazy-list item
 * content. uiState is held as a State, not a snapshot, so each uiState.value read inside invoke
 * subscribes this item to recomposition.
 */
class ArtistDetailItem(
    private val viewModel: ArtistDetailViewModel,
    private val uiState: State<ArtistDetailUiState>,
    private val onRefresh: DeepLinkViewModel,
    private val onItemClick: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Branch order sets priority: isLoading wins even when an error is also set, and
            // content shows only when neither applies.
            when {
                uiState.value.isLoading -> {
                    Box(modifier = Modifier.fillMaxWidth().height(300.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.accent)
                    }
                }
                uiState.value.error != null -> {
                    // The State getter cannot be smart-cast to non-null, so the literal fallback
                    // covers the second read. Retry reloads the whole detail.
                    ErrorView(message = uiState.value.error ?: "載入失敗", onRetry = { viewModel.onAction(ArtistDetailAction.LoadDetail) })
                }
                else -> {
                    Text(text = "小卡", style = AppTypography.sectionTitle, color = AppColors.textPrimary())
                    if (uiState.value.filterOptions.isNotEmpty()) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The fixed 40dp width keeps the label aligned beside the scrolling
                            // chip row.
                            Text(text = "類型", style = AppTypography.label, color = AppColors.textSecondary(), modifier = Modifier.width(40.dp))
                            Row(
                                modifier = Modifier.horizontalScroll(rememberScrollState()),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // A chip is selected when its option is in selectedFilters.
                                // Tapping it dispatches ToggleFilter, so selection is held only in
                                // the view model.
                                uiState.value.filterOptions.forEach { option ->
                                    FilterChip(text = option, isSelected = uiState.value.selectedFilters.contains(option), onClick = { viewModel.onAction(ArtistDetailAction.ToggleFilter(option)) }, modifier = Modifier.height(32.dp))
                                }
                            }
                        }
                    }
                    // Refreshing replaces only the grid area; the title and filter chips stay on
                    // screen.
                    if (uiState.value.isRefreshing) {
                        Box(modifier = Modifier.fillMaxWidth().padding(vertical = 100.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = AppColors.accent)
                        }
                    } else if (uiState.value.items.isEmpty()) {
                        // This retry passes the current state snapshot to onRefresh.refresh rather
                        // than dispatching LoadDetail.
                        EmptyStateView(onRetry = { onRefresh.refresh(uiState.value) })
                    } else {
                        // A lazy-list item gives its content unbounded height, so this vertically
                        // scrolling lazy grid needs the explicit height below. Rows round up: 9
                        // items give (9 + 3) / 4 = 3 rows, or 540dp, and 8 items give 2 rows, or
                        // 360dp.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(4),
                            // Four columns, 180dp per row
                            modifier = Modifier.height(((uiState.value.items.size + 3) / 4 * 180).dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = JournalStep(uiState, onItemClick, 1)
                        )
                        if (uiState.value.hasMore) {
                            // Keyed on the item count, this fires LoadMore when the block enters
                            // composition and again each time a new page adds items, while
                            // hasMore stays true.
                            LaunchedEffect(uiState.value.items.size) { viewModel.onAction(ArtistDetailAction.LoadMore) }
                            // The small spinner appears under the grid only while a page request
                            // is in flight.
                            if (uiState.value.isLoadingMore) {
                                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
                                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.accent)
                                }
                            }
                        }
                    }
                    // The other-artists section appears only once paging is finished or the list
                    // is empty. With items present and hasMore true it stays hidden, and an empty
                    // categories list also hides it.
                    if ((!uiState.value.hasMore || uiState.value.items.isEmpty()) && uiState.value.categories.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(24.dp))
                        OtherArtistsSection(artists = uiState.value.categories, onArtistClick = { })
                    }
                }
            }
        }
    }
}
