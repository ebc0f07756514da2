/*
 * Holds the topic thread lists for a feed screen: a two-item section list and a full list paged
 * ten at a time. Both are filtered by the group ids currently chosen in the shared group
 * selection. State leaves only through the read-only StateFlow. A load first sets isLoading or
 * isLoadingMore, and any call made while one of those is set returns at once. A collector started
 * in init refreshes the full list and the section when the group selection changes. Section loads launch their own
 * coroutine, while full loads suspend in the caller's.
 */
package app.feed.components

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.repository.FeedRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.FeedEditSession

class TopicThreadsViewModel : ViewModel() {
    companion object

    /**
     * Internal so the loading-job extensions in this module can update it directly.
     */
    internal val _state = MutableStateFlow(TopicThreadsUiState())
    val state: StateFlow<TopicThreadsUiState> = _state.asStateFlow()
    
    /**
     * Group ids each list was last loaded successfully with, or null before any success. On
     * refresh, fullViewGroupIds is compared with the current selection to decide whether shown
     * items are stale.
     */
    private var sectionGroupIds: List<String>? = null
    private var fullViewGroupIds: List<String>? = null
    
    private val feedRepository: FeedRepository = FeedRepository.getInstance()
    private val groupSelection: GroupSelectionViewModel = GroupSelectionViewModel.getInstance(null)
    
    init {
        viewModelScope.launch {
            var isFirstEmission = true
            // The first emission is skipped, so only later selection changes trigger a reload,
            // also of a list that reached its end or failed.
            groupSelection.groupsFlow.collect {
                if (isFirstEmission) {
                    isFirstEmission = false
                    return@collect
                }
                loadFullViewTopics(isRefresh = true)
                // the section (the journal tab's two topics) follows the selection too
                loadSectionTopics()
            }
        }
        // and a journal the composer published (FeedEditSession.feedSubmitted)
        viewModelScope.launch { FeedEditSession.getInstance().feedSubmitted.collect { loadSectionTopics() } }
    }
    
    fun loadSectionTopics() {
        viewModelScope.launch {
            // The isLoading flag is shared with full-view refreshes, so a section load is dropped
            // while a refresh runs, and the reverse.
            if (_state.value.isLoading) return@launch
            
            _state.update { it.copy(isLoading = true, errorMessage = null) }
            
            try {
                val selectedGroupIds = groupSelection.filterTypeFlow.value.map { it.id }
                Log.d("TopicThreadsViewModel", "Loading section topics - limit: 2, groupIds: $selectedGroupIds")
                // An empty selection is sent as null groupIds, not as an empty list.
                val result = feedRepository.fetchTopicThreads(
                    limit = 2,
                    offset = 0,
                    groupIds = selectedGroupIds.ifEmpty { null }
                )
                
                _state.update {
                    it.copy(
                        sectionTopicThreads = result,
                        isLoading = false,
                        errorMessage = null
                    )
                }
                sectionGroupIds = selectedGroupIds.toList()
                Log.d("TopicThreadsViewModel", "Loaded ${result.size} topics for section")
            } catch (e: Exception) {
                Log.e("TopicThreadsViewModel", "Error loading section topics", e)
                _state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = "載入主題失敗: ${e.message}"
                    )
                }
            }
        }
    }
    
    suspend fun loadFullViewTopics(isRefresh: Boolean) {
        // Either flag blocks both refresh and load-more, so a refresh asked for during a page load
        // is dropped rather than queued.
        if (_state.value.isLoading || _state.value.isLoadingMore) return

        if (isRefresh) {
            // Refresh restarts at offset 0 but keeps the old items on screen unless the selection
            // differs from the one they were loaded with.
            _state.update { it.copy(isLoading = true, hasMoreTopics = true, errorMessage = null, currentOffset = 0) }
            val currentGroupIds = groupSelection.filterTypeFlow.value.map { it.id }.toList()
            if (fullViewGroupIds != currentGroupIds) {
                _state.update { it.copy(fullViewTopics = emptyList()) }
            }
        } else {
            // Load-more does nothing once a short page has marked the end.
            if (!_state.value.hasMoreTopics) return
            _state.update { it.copy(isLoadingMore = true) }
        }
        
        try {
            val selectedGroupIds = groupSelection.filterTypeFlow.value.map { it.id }
            val limit = 10
            val offset = if (isRefresh) 0 else _state.value.currentOffset
            
            Log.d("TopicThreadsViewModel", "Loading full view topics - limit: $limit, offset: $offset, groupIds: $selectedGroupIds")
            val result = feedRepository.fetchTopicThreads(
                limit = limit,
                offset = offset,
                groupIds = selectedGroupIds.ifEmpty { null }
            )
            
            // A full page means more may follow. From offset 10, ten results give hasMoreTopics
            // true and offset 20, while four results give false and offset 14.
            _state.update { current ->
                current.copy(
                    fullViewTopics = if (isRefresh) result else current.fullViewTopics + result,
                    isLoading = false,
                    isLoadingMore = false,
                    hasMoreTopics = result.size >= limit,
                    errorMessage = null,
                    currentOffset = offset + result.size
                )
            }
            if (isRefresh) {
                fullViewGroupIds = selectedGroupIds.toList()
            }
            Log.d("TopicThreadsViewModel", "Loaded ${result.size} topics for full view")
        } catch (e: Exception) {
            Log.e("TopicThreadsViewModel", "Error loading full view topics", e)
            _state.update {
                it.copy(
                    isLoading = false,
                    isLoadingMore = false,
                    hasMoreTopics = false,
                    errorMessage = "載入主題失敗: ${e.message}"
                )
            }
        }
    }
}
