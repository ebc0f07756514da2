/*
 * Shows the current error message in a short snackbar, then clears it in the view model's state so
 * the same message is not shown twice.
 */
package ui.friend

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.update

class ShowSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: FriendViewModel,
    private val state: State<FriendUiState>
) {
    suspend operator fun invoke() {
        if (state.value.errorMessage.isEmpty()) return

        snackbarHostState.showSnackbar(
            message = state.value.errorMessage,
            duration = SnackbarDuration.Short
        )
        // This runs only after showSnackbar returns, once the snackbar is dismissed or times out.
        viewModel._uiState.update { it.copy(errorMessage = "") }
    }
}
