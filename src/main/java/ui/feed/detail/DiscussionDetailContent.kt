/*
 * Composes the discussion detail body as a full-size LazyColumn, padded by the given padding
 * values. The list's items are supplied by an app.profile.SearchTriggerAction instance, which
 * receives the state, actions, context, navigator, coroutine scope and feed id unchanged.
 */
package ui.feed.detail

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

private class DiscussionDetailContent(
    private val state: State<DiscussionDetailUiState>,
    private val viewModel: DiscussionActions,
    private val context: Context,
    private val navigator: NavController,
    private val scope: CoroutineScope,
    private val feedId: String
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues = paddingValues),
            content = app.profile.SearchTriggerAction(state, viewModel, context, navigator, scope, feedId)
        )
    }
}
