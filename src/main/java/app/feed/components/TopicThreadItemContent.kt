/*
 * Renders a journal card skeleton placeholder as the content of a lazy list item.
 */
package app.feed.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.TopicThreadItemContent(index: Int) {
    JournalCardSkeleton()
}
