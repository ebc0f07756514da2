/*
 * Loads one calendar item's detail and lets the user delete it, publishing everything through a
 * single EventDetailUiState flow. load() launches fetchDetail() in viewModelScope, and
 * fetchDetail() picks the repository call from type ("activity" or "event"). It sets isLoading,
 * then either maps the response into display fields or records an error message. onConfirmDialog()
 * deletes through the matching repository call, marks the state deleted on success, and then asks
 * the shared CalendarViewModel to refresh.
 */
package ui.calendar

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.DateTimeUtils
import com.zalrivel.zalrivel.data.repository.CalendarRepository
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventDetailViewModel(internal val eventId: UUID, internal val type: String) : ViewModel() {
    companion object

    internal val repository = CalendarRepository()
    
    /**
     * The arguments are positional and follow EventDetailUiState's constructor order, so
     * reordering that class's fields silently changes this starting state: not loading, empty
     * lists and zero counts.
     */
    internal val mutableState = MutableStateFlow(
        EventDetailUiState(
            false, null, "", "", null, null, null, null, null, "其他", null, null, null, null,
            false, emptyList(), emptyList(), false, 0, false, false, 0, 0
        )
    )
    val state: StateFlow<EventDetailUiState> = mutableState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            fetchDetail()
        }
    }

    /**
     * The delete dialog's confirm: deletes the item (the repository lets only its creator do it);
     * success marks the state deleted, a failure shows its message.
     */
    fun onConfirmDialog() {
        viewModelScope.launch {
            // Any type other than "activity" is deleted as an event, whereas fetchDetail() treats
            // an unknown type as a load failure.
            val result = if (type == "activity") repository.deleteActivity(eventId) else repository.deleteEvent(eventId)
            mutableState.update {
                if (result.isSuccess) it.copy(isDeleted = true) else it.copy(error = "刪除失敗：${result.exceptionOrNull()?.message}")
            }
            // The shared calendar refreshes only after a successful delete; a failure leaves it
            // untouched and only sets the error.
            if (result.isSuccess) CalendarViewModel.getInstance().refresh()
        }
    }

    private suspend fun fetchDetail() {
        // Clears any earlier error so a retry does not keep showing a stale message while loading.
        mutableState.update { it.copy(isLoading = true, error = null) }
        try {
            // An unrecognised type yields null here and ends in the "cannot load" error branch
            // below.
            val response = when (type) {
                "activity" -> repository.fetchActivityDetail(eventId)
                "event" -> repository.fetchEventDetail(eventId)
                else -> null
            }

            if (response != null) {
                // A bad timestamp becomes null instead of failing the whole load; a missing
                // endedAt also stays null.
                val startTime = try { DateTimeUtils.parseDateTime(response.startedAt) } catch (e: Exception) { null }
                val endTime = try { response.endedAt?.let { DateTimeUtils.parseDateTime(it) } } catch (e: Exception) { null }
                // For example, a start of March 5 at 14:07 formats as "3月5日 14:07".
                val formatter = DateTimeFormatter.ofPattern("M月d日 HH:mm", Locale.TAIWAN)
                val currentUserId = repository.getCurrentUserId()

                // isOwner is true only when a current user exists and its UUID string equals
                // creatorId exactly. Every GroupItem gets the same creatorGroupId, or its own
                // random UUID when that is absent, and only the first group gets the creator's
                // icon. A malformed creatorGroupId makes UUID.fromString throw, which lands in the
                // catch below.
                mutableState.update { current ->
                    current.copy(
                        isLoading = false,
                        itemType = type,
                        title = response.title,
                        description = response.description,
                        imageUrl = response.mediaUrl,
                        location = response.location,
                        startedAt = startTime?.format(formatter),
                        endedAt = endTime?.format(formatter),
                        type = response.type ?: when (type) {
                            "event" -> "事件"
                            "activity" -> "聚會"
                            else -> "活動"
                        },
                        status = response.status,
                        authorName = response.creatorName,
                        authorAvatar = response.creatorAvatar,
                        userId = response.creatorId,
                        isOwner = currentUserId != null && currentUserId.toString() == response.creatorId,
                        groups = response.groupNames?.mapIndexed { index, name -> 
                            GroupItem(
                                id = response.creatorGroupId?.let { UUID.fromString(it) } ?: UUID.randomUUID(),
                                name = name,
                                iconUrl = if (index == 0) response.creatorGroupIcon else null
                            )
                        } ?: emptyList(),
                        groupNames = response.groupNames ?: emptyList(),
                        hasJoined = response.isJoinedByUser ?: false,
                        joinCount = response.totalJoins ?: 0,
                        hasLiked = response.isLikedByUser ?: false,
                        likeCount = response.totalLikes,
                        commentCount = response.totalComments
                    )
                }
            } else {
                mutableState.update { it.copy(isLoading = false, error = "無法載入活動詳情") }
            }
        } catch (e: Exception) {
            // Repository, parse and UUID errors all end here, and the exception message is shown
            // to the user.
            Log.e("EventDetailViewModel", "Error fetching detail", e)
            mutableState.update { it.copy(isLoading = false, error = "載入失敗: ${e.message}") }
        }
    }
}
