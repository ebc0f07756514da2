/*
 * Refreshes the fandom results from the current query text.
 */
package app.profile

import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.data.service.FandomManager

internal class FandomSearchJob(
    val fandomManager: FandomManager,
    val queryState: MutableState<String>,
    val allFandoms: MutableState<List<Any?>>,
    val fandomResults: MutableState<List<Any?>>
) {
    suspend fun run() {
        // An empty query shows the full list without searching; any other text, even a single
        // space, goes to searchFandomsWithGroups.
        fandomResults.value = if (queryState.value.isEmpty()) allFandoms.value else fandomManager.searchFandomsWithGroups(queryState.value)
    }
}
