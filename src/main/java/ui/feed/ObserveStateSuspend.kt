/*
 * Passes every message emitted by likeStore's state flow to showMessage.
 */
package ui.feed

internal suspend fun FeedViewModel.observeStateSuspend() {
    likeStore.stateFlow .collect { message -> this@observeStateSuspend.showMessage(message) }
}
