/*
 * Holds everything a discussion feed list needs and, when invoked inside a BoxScope, draws a
 * full-size LazyColumn whose rows come from FeedListContent. The class keeps no state of its own.
 * Every constructor value is handed through unchanged, so this class only sets the list's size,
 * padding and spacing.
 */
package ui.feed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discussion.DiscussionNavigator
import app.profile.FeedListContent
import com.zalrivel.zalrivel.domain.model.Journal
import kotlinx.coroutines.CoroutineScope

 class DiscussionFeedContent(
     private val context: Context,
     private val refreshState: State<Boolean>,
     private val headerContent: LazyListScope.() -> Unit,
     private val footerContent: LazyListScope.() -> Unit,
     private val items: List<Journal>,
     private val viewModel: SearchViewModel,
     private val callbacks: FeedViewModel,
     private val navigator: DiscussionNavigator,
     private val scope: CoroutineScope
 ) {

    @Composable
    operator fun BoxScope.invoke() {
        // The 60 dp bottom padding lets the last row scroll 60 dp past the list's bottom edge,
        // while the first row sits flush with the top.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = 0.dp, bottom = 60.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp) // Space between cards
        ) {
            // This call runs in the LazyColumn's LazyListScope, which is where it can add rows.
            // Arguments go in constructor order, so any change to its parameter list must be
            // matched here.
            FeedListContent(context, refreshState, headerContent, footerContent, items, viewModel, callbacks, navigator, scope)
        }
    }
}
