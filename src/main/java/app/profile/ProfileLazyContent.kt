/*
 * Adds profile and collection rows to a lazy list by emitting items into a given LazyListScope and
 * passing the callbacks to the composables that draw each row. ProfileLazyContent always emits
 * exactly two items. CollectionLazyContent chooses its items from the content list and the loading
 * flag.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import com.zalrivel.zalrivel.domain.model.UserProfile

internal fun ProfileLazyContent(
    lazyListScope: LazyListScope,
    profile: UserProfile,
    friendshipStatus: FriendshipStatus,
    isActionInProgress: Boolean,
    headerItems: List<Any?>,
    onItemClick: (Any?) -> Unit,
    showContent: Boolean,
    viewModel: OtherProfileViewModel,
    onFriendAction: (Any?) -> Unit,
    onMessageClick: (Any?) -> Unit,
    onReportClick: (Any?) -> Unit
) {
    // Emission order sets display order, so the header sits above the action row.
    lazyListScope.item {
        ProfileHeader(
            profile,
            friendshipStatus,
            isActionInProgress,
            headerItems,
            onItemClick
        )
    }

    lazyListScope.item {
        ReportActions(
            showContent,
            viewModel,
            onFriendAction,
            onMessageClick,
            onReportClick,
            friendshipStatus,
            onItemClick
        )
    }
}

internal fun CollectionLazyContent(
    lazyListScope: LazyListScope,
    displayContent: List<Any?>,
    isLoading: Boolean,
    showTabs: Boolean,
    tabs: List<Any?>,
    onTabSelected: (Any?) -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (Any?) -> Unit,
    onItemLongClick: (Any?) -> Unit,
    emptyTitle: String,
    emptyMessage: String
) {
    // The tab header item is emitted whatever the content, so the tabs and refresh stay reachable
    // when the list is empty.
    lazyListScope.item {
        CollectionItemsContent(
            showTabs,
            tabs,
            onTabSelected,
            onRefresh
        )
    }

    if (displayContent.isNotEmpty()) {
        lazyListScope.item {
            ComposeScreenLambda(
                displayContent,
                onItemClick,
                onItemLongClick
            )
        }
    }

    // Empty content while loading adds no item here: an empty list with isLoading true shows only
    // the header, and with isLoading false shows the header plus the empty message.
    if (displayContent.isEmpty() && !isLoading) {
        lazyListScope.item {
            CollectionTitleContent(
                emptyTitle,
                emptyMessage,
                onRefresh
            )
        }
    }
}
