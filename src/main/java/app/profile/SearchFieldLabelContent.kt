/*
 * Draws the trailing part of a search field: kind 0 shows a clear button only while the input text
 * is non-empty, and any other kind passes the text to FullScreenImageViewer together with a
 * ClearSelectionAction over the same two states.
 */
package app.profile

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ui.chat.FullScreenImageViewer

class SearchFieldLabelContent(
    val input: MutableState<String>,
    val state: MutableState<String>,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> if ((input.value as String).length > 0) {
                IconButton(
                    onClick = remember {
                        ClearSelectionAction(
                            input,
                            state,
                            1,
                        )
                    },
                    content = ChatListUiState.clearIconContent,
                )
            }

            else -> {
                (input.value as String).also {
                    FullScreenImageViewer(
                        it,
                        remember {
                            // The two states are passed in the reverse order from the kind 0
                            // branch, along with kind 13.
                            ClearSelectionAction(
                                state,
                                input,
                                13,
                            )
                        },
                    )
                }
            }
        }
    }
}
