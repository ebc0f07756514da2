/*
 * Chooses the single action button shown in a top bar from three flags, checked in priority order:
 * loading first, then the first action, then the second. When none is set, nothing is drawn. Each
 * branch builds its click handler inside remember, so the handler is not recreated on every
 * recomposition.
 */
package app.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ui.collection.album.ImageSearchCallback

internal class TopBarContent(
    private val onRetake: (ByteArray) -> Unit,
    private val onConfirm: () -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val captureState: MutableState<Boolean>,
    private val showFirstAction: MutableState<Boolean>,
    private val firstActionState: MutableState<Boolean>,
    private val showSecondAction: MutableState<Boolean>,
    private val secondActionState: MutableState<Boolean>
) {

    @Composable
    operator fun RowScope.invoke() {
        when {
            isLoading.value -> {
                // With no keys, this callback is built once for this position in the composition
                // and keeps the arguments it was first given.
                val onClick = remember { ImageSearchCallback(captureState, 9) }
                TextButton(
                    onClick = onClick,
                    content = ButtonContent.loadingActionContent
                )
            }
            showFirstAction.value -> {
                // Keyed on the two callbacks, so a new handler is built when either one changes;
                // the state and number passed differ per branch.
                val onClick = remember(onRetake, onConfirm) {
                    ErrorTextContent(onRetake, onConfirm, firstActionState, 1)
                }
                TextButton(
                    onClick = onClick,
                    content = ButtonContent.firstActionContent
                )
            }
            showSecondAction.value -> {
                val onClick = remember(onRetake, onConfirm) {
                    ErrorTextContent(onRetake, onConfirm, secondActionState, 2)
                }
                TextButton(
                    onClick = onClick,
                    content = ButtonContent.secondActionContent
                )
            }
        }
    }
}
