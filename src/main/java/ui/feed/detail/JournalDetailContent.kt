/*
 * Journal detail body: a full-size Box holding a LazyColumn whose items come from ContentBuilder.
 * When more than one journal is listed, floating previous/next buttons are added. The column
 * applies the scaffold padding and sets dragState on any drag, and the buttons are hidden while
 * that flag is set. Previous and next go to the view model, and currentIndex decides which button is
 * enabled.
 */
package ui.feed.detail

import android.content.Context
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import ui.feed.detail.DiscussionActions
import app.profile.ContentBuilder
import kotlinx.coroutines.CoroutineScope

class JournalDetailContent(
    private val uiState: State<JournalDetailState>,
    private val viewModel: JournalDetailViewModel,
    private val context: Context,
    private val navigator: DiscussionActions,
    private val scope: CoroutineScope,
    private val dragState: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(p0: PaddingValues) {

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(p0)
                    .pointerInput(Unit) {
                        // Keying pointerInput on Unit installs the detector once and keeps it
                        // across recompositions. Each drag change is marked consumed, and this
                        // code only ever sets dragState to true.
                        detectDragGestures(
                            onDrag = { change, _ ->
                                change.consume()
                                dragState.value = true
                            },
                        )
                    },
                content = ContentBuilder(uiState, viewModel, context, navigator, scope, 11),
            )

            // Floating navigation buttons for journal browsing
            if (uiState.value.journalList.size > 1) {
                // With three journals, index 0 enables only next and index 2 enables only
                // previous. A single journal hides the buttons.
                FloatingNavigationButtons(
                    showUp = uiState.value.currentIndex > 0,
                    showDown = uiState.value.currentIndex < uiState.value.journalList.size - 1,
                    onUp = { viewModel.onPrevious() },
                    onDown = { viewModel.onNext() },
                    isVisible = !dragState.value,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 100.dp),
                )
            }
        }

    }

}
