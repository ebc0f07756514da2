package app.ui.components

import androidx.compose.runtime.MutableState

/** Marks a feed-menu action (block, delete) as running or done. */
internal fun setInProgress(state: MutableState<Boolean>, inProgress: Boolean) {
    state.value = inProgress
}
