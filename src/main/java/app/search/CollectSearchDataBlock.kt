/*
 * Suspend block that collects every emission of update's dataStore data flow, passing each to the
 * collector B6.B_2 builds from update and 5.
 */
package app.search

import kotlinx.coroutines.CoroutineScope

final class CollectSearchDataBlock(
    private val update: CalendarMessageUpdate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val searchData = update.dataStore.data
        searchData.collect(B6.B_2(B6.q_2(update, 5), update, 5))
    }
}
