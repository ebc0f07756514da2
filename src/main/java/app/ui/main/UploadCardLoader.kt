/*
 * Reads a nullable triple of group id, artist id set and series id from Compose state, then builds
 * an "upload_card" route and navigates to it. Only the values that are set go into the query
 * string. After navigating, it launches ClearJournalTask in the view model's scope. When the state
 * holds null, nothing happens.
 */
package app.ui.main

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.deeplink.ClearJournalTask
import app.deeplink.DeepLinkViewModel
import java.util.UUID
import kotlinx.coroutines.launch

class UploadCardLoader(
    private val state: State<Triple<UUID?, Set<*>, UUID?>?>,
    private val navigator: NavController,
    private val viewModel: DeepLinkViewModel
) {
    suspend fun load() {
        val s = state.value
        if (s != null) {
            val groupId = s.first
            val artistIds = s.second
            val seriesId = s.third
            // Only the parameters that are set end up in the query string
            val route = buildString {
                append("upload_card")
                val params = mutableListOf<String>()
                if (groupId != null) params.add("groupId=$groupId")
                if (seriesId != null) params.add("seriesId=$seriesId")
                // Artist ids are joined by commas, so group g with artists a and b gives
                // "upload_card?groupId=g&artistIds=a,b".
                if (artistIds.isNotEmpty()) params.add("artistIds=${artistIds.joinToString(",")}")
                if (params.isNotEmpty()) append("?${params.joinToString("&")}")
            }
            navigator.navigate(route)
            // The journal task is launched rather than awaited, so load returns without waiting
            // for it to finish.
            viewModel.viewModelScope.launch {
                ClearJournalTask(viewModel).invokeSuspend(Unit)
            }
        }
    }
}
