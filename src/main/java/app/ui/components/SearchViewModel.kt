/*
 * Holds search state for events and activities and fills it by calling a fuzzy-search Postgres
 * function through Supabase PostgREST. Callers such as the coroutine actions set isLoading around
 * performSearchInternal, which only writes searchResults and errorMessage. Observers read the
 * state through the read-only state flow, while mutableState stays internal so those callers can
 * update it.
 */
package app.ui.components

import androidx.lifecycle.ViewModel
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.ui.components.SearchParams
import com.zalrivel.zalrivel.ui.components.SearchResult
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 事件活動搜尋 ViewModel
 * @description 處理事件活動搜尋與結果顯示
 */
class SearchViewModel : ViewModel() {
    /**
     * Internal state:搜尋狀態
     */
    internal val mutableState = kotlinx.coroutines.flow.MutableStateFlow(
        EventActivitySearchState(
            searchText = "",
            isLoading = false,
            allItems = emptyList(),
            searchResults = emptyList(),
            errorMessage = null
        )
    )
    internal val state: StateFlow<EventActivitySearchState> = mutableState.asStateFlow()

    private val supabase = SupabaseService.getInstance()


    /**
     * 執行搜尋
     * @param query 搜尋文字
     */
    internal suspend fun performSearchInternal(query: String) {
        try {
            val searchResults = supabase.postgrest.rpc(
                "search_events_activities_fuzzy",
                parameters = SearchParams(query)
            ).decodeList<SearchResult>()

            // Maps each RPC row into OptimizedCalendarItemResponse by position; the start time
            // fills two slots, and the remaining slots get null or an empty string.
            val optimizedResults = searchResults.map { result ->
                OptimizedCalendarItemResponse(
                    result.id, result.title, result.description, result.started_at, result.ended_at,
                    result.started_at, null, result.item_type, result.media_url, "",
                    null, null, null, null, null,
                    result.like_count, result.comment_count, null, null, null,
                    null, result.group_names, result.participant_count, null, null,
                    null, result.location, null, result.event_type, null
                )
            }

            // Keeps at most the first 20 mapped results, so 35 matches show 20, and clears any
            // earlier error.
            mutableState.update {
                it.copy(
                    searchResults = optimizedResults.take(20),
                    errorMessage = null
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception from the call or from decoding is caught here, so callers never
            // see it; the list is emptied and the message is stored for display.
            println("[EventActivitySearchViewModel] Search failed: $e")
            mutableState.update {
                it.copy(
                    searchResults = emptyList(),
                    errorMessage = "搜尋失敗：${e.message}"
                )
            }
        }
    }

}
