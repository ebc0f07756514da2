/*
 * Copies every state the source emits into the mirrored state, replacing it whole.
 */
package ui.feed.detail

import kotlinx.coroutines.flow.update

class StateCollector(private val holder: DiscussionActions) {
    suspend operator fun invoke() {
        holder.stateSource.state.collect { holder.mirroredState.update { _ -> it } }
    }
}
