/*
 * Lays out the search screen body, with a search bar on top and one of four content views below,
 * chosen from the current query and UI state. Both are read through State holders, so reading
 * value during composition recomposes this content when they change. Query edits go to the view
 * model, while card, suggestion and add actions go to the callbacks passed in.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.zalrivel.zalrivel.domain.model.Card

internal class SearchScreenContent(
	private val viewModel: TagViewModel,
	private val focusRequester: FocusRequester,
	private val focusManager: FocusManager,
	private val gridState: LazyGridState,
	private val onCardClick: (Card) -> Unit,
	private val onSuggestionClick: (String) -> Unit,
	private val onAddCardClick: (Card) -> Unit,
	private val searchQuery: State<String>,
	private val uiState: State<CardSearchUiState>,
) : @Composable (PaddingValues) -> Unit {
	/**
	 * 搜尋畫面的主要內容。
	 * 垂直排列搜尋列，以及依搜尋狀態顯示的載入中、無結果、最近搜尋或搜尋結果。
	 */
	@Composable
	public override operator fun invoke(paddingValues: PaddingValues) {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(paddingValues),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// Submitting only clears focus, because the query already reaches the view model
			// through onQueryChange on every edit.
			SearchBar(
				query = searchQuery.value,
				onQueryChange = viewModel::updateSearchQuery,
				focusRequester = focusRequester,
				onSearch = { focusManager.clearFocus() },
			)
			// This check comes first, so a load with no cards yet shows the loading view even when
			// the query is empty.
			if (uiState.value.isLoading && uiState.value.cards.isEmpty()) {
				LoadingView()
			} else if (searchQuery.value.isNotEmpty() && uiState.value.cards.isEmpty()
				&& uiState.value.primaryMatches.isEmpty() && uiState.value.otherMatches.isEmpty()
				&& !uiState.value.isLoading
			) {
				// Reached only for a non-empty query with no cards, no primary or other matches,
				// and no load running. For example, the query "abc" with three empty lists lands
				// here.
				NoResultsView(query = searchQuery.value)
			} else if (searchQuery.value.isEmpty()) {
				EmptySearchView(
					recentSearches = uiState.value.recentSearches,
					onRecentSearchClick = viewModel::selectRecentSearch,
					onClearRecentSearches = viewModel::clearRecentSearches,
				)
			} else {
				// A non-empty query that is still loading but already has cards lands here, so
				// existing results stay visible during the load.
				SearchResultsView(
					primaryMatches = uiState.value.primaryMatches,
					otherMatches = uiState.value.otherMatches,
					cards = uiState.value.cards,
					isLoading = uiState.value.isLoading,
					isLoadingMore = uiState.value.isLoadingMore,
					gridState = gridState,
					onCardClick = onCardClick,
					onSuggestionClick = onSuggestionClick,
					onAddCardClick = onAddCardClick,
				)
			}
		}
	}
}
