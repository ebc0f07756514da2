/*
 * Shows a grey message centred in a full-width, 400 dp tall box when the discussion list is empty,
 * using a no-results text while a search is active and a general empty text otherwise.
 */
package ui.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.EmptyDiscussionItem(uiState: FeedUiState) {
    Box(modifier = Modifier.fillMaxWidth().height(400.dp), contentAlignment = Alignment.Center) {
        Text(
            text = if (uiState.isSearchActive) "找不到相關的討論內容" else "暫無討論內容",
            color = Color.Gray,
        )
    }
}
