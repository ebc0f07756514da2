/*
 * Builds the lazy-list body of the group detail screen from the current UI state. It picks items
 * by a fixed priority: loading first, then error, then loaded content. A status bar spacer always
 * leads and the sectionHeaderLambda item always closes the list, whatever the branch.
 */
package ui.groupdetail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.deeplink.DeepLinkViewModel
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group
import ui.calendar.ListItemContent
import ui.calendar.TopBarTitleLambda
import ui.feed.KeyFactory

fun LazyListScope.GroupDetailLazyContent(
    statusBarHeight: Float,
    uiState: State<GroupDetailUiState>,
    viewModel: GroupDetailViewModel,
    onGroupClick: (Group) -> Unit,
    onItemClick: (Card) -> Unit,
    onClick: (Card) -> Unit,
    deepLinkViewModel: DeepLinkViewModel,
) {
    item { StatusBarSpacerItem(statusBarHeight) }
    // While loading, only the app bar item sits between the leading and trailing items, and error
    // and content fields are not read.
    if (uiState.value.isLoading) { item(content = GroupMenuLambdas.appBarLambda) } else {
        if (uiState.value.errorMessage != null) { item { ErrorMessageItem(viewModel, uiState) } } else {
            if (uiState.value.artists.isNotEmpty()) { item { GroupListItem(onGroupClick, uiState) } }
            if (uiState.value.series.isNotEmpty()) { item { CardListItem(onItemClick, uiState) } }
            item(content = GroupMenuLambdas.emptyStateLambda)
            item { FilterChipsItem(viewModel, uiState) }
            // While filters are being applied, a loading item replaces the whole card grid and its
            // paging items.
            if (uiState.value.isApplyingFilters) { item(content = GroupMenuLambdas.loadingLambda) } else {
                if (uiState.value.cards.isNotEmpty()) {
                    // Cards are laid out four per row.
                    val rows = uiState.value.cards.chunked(4)
                    // For example, 10 cards give rows of 4, 4 and 2, and KeyFactory supplies each
                    // row's key.
                    items(rows, key = KeyFactory()) { row -> ListItemContent(row, onClick) }
                    if (uiState.value.hasMoreCards && !uiState.value.isLoadingMoreCards) { item { TopBarTitleLambda(viewModel) } }
                    if (uiState.value.isLoadingMoreCards) { item(content = GroupMenuLambdas.errorLambda) }
                } else {
                    // This item appears only when there are no cards and the first load has
                    // finished, so an empty list before that shows nothing here.
                    if (uiState.value.hasLoadedInitially) { item { GroupHeaderItem(deepLinkViewModel, uiState) } }
                }
            }
        }
    }
    item(content = GroupMenuLambdas.sectionHeaderLambda)
}
