/*
 * Forwards each token emitted by feedStore's state flow to processFeedToken.
 */
package ui.feed

internal suspend fun FeedViewModel.observeFeedsSuspend() {
    feedStore.stateFlow .collect { token -> processFeedToken(token) }
}
