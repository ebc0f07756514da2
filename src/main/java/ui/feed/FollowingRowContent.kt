/*
 * Follows the same pattern as the recommended row, but with 4 dp gaps and a MultiLambda as item
 * content, built from the list's State, the view model and one item lambda.
 */
package ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.profile.MultiLambda

internal class FollowingRowContent(
    private val actions: FeedViewModel,
    private val itemContent: (news.model.NewsItem) -> Unit,
    private val itemsState: State<List<FeedItem>>
) {
    @Composable
    operator fun invoke() = LazyRow(
        contentPadding = PaddingValues(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        content = remember(actions, itemContent) {
            MultiLambda(itemsState, actions, itemContent, 15)
        }
    )
}
