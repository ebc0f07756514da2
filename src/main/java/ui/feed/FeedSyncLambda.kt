/*
 * A suspending callback that, when invoked with a coroutine scope, runs one sync through the given
 * repository.
 */
package ui.feed

import app.discussion.SyncRepository
import kotlinx.coroutines.CoroutineScope

class FeedSyncLambda(
    private val syncRepository: SyncRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        syncRepository.sync()
    }
}
