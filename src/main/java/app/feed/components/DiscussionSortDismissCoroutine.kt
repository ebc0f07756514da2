package app.feed.components

import androidx.compose.runtime.MutableState
import app.discussion.SortMode

// Applies the chosen sort mode, then closes the menu.
internal suspend fun DiscussionSortDismissCoroutine(
    onSelect: suspend (SortMode) -> Unit,
    item: SortMode,
    expanded: MutableState<Boolean>,
) {
    onSelect(item)
    // Closes only after onSelect returns. If it throws, the menu stays open.
    expanded.value = false
}
