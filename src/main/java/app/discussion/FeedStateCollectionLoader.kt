/*
 * Subscribes to the repository's groups flow with a FeedStateCollector. The collector's baseline
 * lives in four Ref holders, and each call to load creates a fresh set of them.
 */
package app.discussion

import app.groups.GroupFilterType
import kotlin.jvm.internal.Ref

class FeedStateCollectionLoader(
    private val viewModel: DiscussionFeedViewModel
) {
    suspend fun load() {
        val initialized = Ref.BooleanRef()
        val lastState = Ref.ObjectRef<GroupFilterType?>()
        val lastKey = Ref.ObjectRef<String?>()
        val lastFilters = Ref.ObjectRef<Set<String>?>()

        val collector = FeedStateCollector(
            initialized, lastState, lastKey, lastFilters, viewModel
        )
        // Suspends for as long as the groups flow keeps emitting.
        viewModel.repository.groups.collect(collector)
    }
}
