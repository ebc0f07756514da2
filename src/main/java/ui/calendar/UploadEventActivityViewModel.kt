/*
 * Holds the form state for creating, or editing when given an id and type, a calendar event or
 * activity. On creation the form gets default times, then loadEvent loads the groups. With both id
 * and type, loadEvent also fills the form from the repository, converting stored times to Taipei
 * local time, and a polling coroutine is started. Image changes go through CompressImageJob.
 * Submission goes through SubmitEventCoroutine, which receives a snapshot of uiState taken when
 * submit is called.
 */
package ui.calendar

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import com.zalrivel.zalrivel.ZalrivelApplication
import com.zalrivel.zalrivel.data.repository.GroupRepository
import com.zalrivel.zalrivel.domain.model.EventType
import com.zalrivel.zalrivel.data.repository.CalendarRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.UUID

class UploadEventActivityViewModel(
    internal val eventId: UUID? = null,
    internal val eventType: String? = null
) : ViewModel() {
    
    companion object {
        private const val TAG = "UploadEventActivityViewModel"
    }
    
    internal val calendarRepository = CalendarRepository()
    private val groupRepository = GroupRepository(ZalrivelApplication.instance)
    
    /**
     * isEditMode depends on eventId alone, while loading the item and polling both need eventId
     * and eventType.
     */
    val uiState = MutableStateFlow(
        UploadEventActivityUiState(
            isEditMode = eventId != null,
            editItemId = eventId,
            editItemType = eventType
        )
    )
    
    init {
        // Initialize with default times if not editing
        if (eventId == null || eventType == null) {
            // Setting times first gives the form values before the asynchronous load. In edit mode
            // loadEvent overwrites them when details arrive.
            setDefaultTimes()
        }
        loadEvent()
        
        // Only in edit mode
        if (eventId != null && eventType != null) {
            viewModelScope.launch {
                statePollingCoroutine(this@UploadEventActivityViewModel)
            }
        }
    }
    
    private fun setDefaultTimes() {
        // Default start is now in Taipei, and the end is one hour later, e.g. 14:05 to 15:05.
        val now = LocalDateTime.now(ZoneId.of("Asia/Taipei"))
        uiState.update { state ->
            state.copy(
                startDate = now,
                endDate = now.plusHours(1)
            )
        }
    }

    
    /**
     * Stored times become Taipei local time. A string with an offset or a trailing Z is shifted:
     * 02:00Z becomes 10:00. A string with T but no offset is taken as already local. Anything
     * without T, including the empty string used for a missing time, and any parse failure yields
     * the current time.
     */
    private fun parseDateTime(dateTimeStr: String): LocalDateTime {
        return try {
            when {
                // Strings with an offset
                dateTimeStr.contains("T") && dateTimeStr.substringAfter("T").let { it.contains("+") || it.contains("-") } -> 
                    OffsetDateTime.parse(dateTimeStr).atZoneSameInstant(ZoneId.of("Asia/Taipei")).toLocalDateTime()
                
                // This branch is checked after the offset branch; a Z string has no + or - after
                // T, so it falls through to here.
                dateTimeStr.endsWith("Z") -> 
                    LocalDateTime.parse(dateTimeStr.removeSuffix("Z")).atOffset(ZoneOffset.UTC)
                        .atZoneSameInstant(ZoneId.of("Asia/Taipei")).toLocalDateTime()
                
                dateTimeStr.contains("T") -> 
                    LocalDateTime.parse(dateTimeStr)
                
                else -> 
                    LocalDateTime.now(ZoneId.of("Asia/Taipei"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing datetime: $dateTimeStr", e)
            LocalDateTime.now(ZoneId.of("Asia/Taipei")) // Fallback to current time
        }
    }
    
    // Resets the form to a fresh state with default times, then reloads
    internal fun applyDefaultTimes() {
        val now = LocalDateTime.now(ZoneId.of("Asia/Taipei"))
        // The whole state is replaced, so every field except the two times takes the state class's
        // defaults. That includes the edit fields set in the constructor above.
        uiState.update {
            UploadEventActivityUiState(
                startDate = now,
                endDate = now.plusHours(1)
            )
        }
        loadEvent()
    }

    /**
     * Groups load in every mode; the item itself loads only when both id and type are present.
     */
    private fun loadEvent() {
        viewModelScope.launch {
            // Load all groups
            loadGroups()
            
            val id = eventId ?: return@launch
            val type = eventType ?: return@launch
            
            uiState.update { it.copy(isLoading = true, errorMessage = null) }
            
            try {
                val result = calendarRepository.getItemDetails(id, type)
                
                result.onSuccess { eventDetails ->
                    // Convert participants from activity details to member UUIDs
                    val initialParticipantIds = eventDetails.activityDetails?.participants?.map { it.id } ?: emptyList()
                    
                    uiState.update { state ->
                        state.copy(
                            title = eventDetails.title,
                            description = eventDetails.description ?: "",
                            location = eventDetails.location ?: "",
                            startDate = parseDateTime(eventDetails.startTime ?: ""),
                            endDate = parseDateTime(eventDetails.endTime ?: ""),
                            isAllDay = eventDetails.isAllDay,
                            selectedGroupIds = eventDetails.groupIds.toSet(),
                            eventType = EventType.fromValue(type),
                            selectedTypeOption = eventDetails.typeOption,
                            originalTypeOption = eventDetails.typeOption,
                            contact = eventDetails.contact ?: "",
                            originalMediaUrl = eventDetails.mediaUrl,
                            isLoading = false,
                            initialParticipants = initialParticipantIds
                        )
                    }
                }.onFailure {
                    // After the error is set, the times fall back to now and one hour later.
                    uiState.update { state -> state.copy(isLoading = false, errorMessage = "載入活動失敗") }
                    // Even if event load fails, set default times
                    setDefaultTimes()
                }
            } catch (e: Exception) {
                uiState.update { state -> 
                    state.copy(
                        isLoading = false, 
                        errorMessage = "載入活動錯誤: ${e.message}"
                    )
                }
                // Even if event load fails, set default times
                setDefaultTimes()
            }
        }
    }

    /** All groups, and those not yet chosen as the choices; ends the groups' loading. */
    internal suspend fun loadGroups() {
        // A failed group fetch logs and continues with an empty list, so isLoadingGroups is still
        // cleared.
        val groups = try { groupRepository.getAllGroups() } catch (e: Exception) { Log.e(TAG, "Error loading groups", e); emptyList() }
        // availableGroups is computed from selectedGroupIds as they stand at this update. Toggling
        // a selection below changes only selectedGroupIds.
        uiState.update { state ->
            state.copy(allGroups = groups, availableGroups = groups.filter { it.id !in state.selectedGroupIds }, isLoadingGroups = false)
        }
    }

    fun toggleGroupSelection(groupId: String) {
        // Flips membership: with {a}, toggling a gives {} and toggling b gives {a, b}.
        uiState.update { state ->
            val ids = if (groupId in state.selectedGroupIds) state.selectedGroupIds - groupId else state.selectedGroupIds + groupId
            state.copy(selectedGroupIds = ids)
        }
    }

    fun toggleShowAllGroups() {
        uiState.update { it.copy(showAllGroups = !it.showAllGroups) }
    }

    fun updateImage(mimeType: String, bitmap: Bitmap) {
        CompressImageJob(this, mimeType, bitmap)()
    }

    fun clearImage() {
        // All three image fields are cleared together, and hasImageChanged is set.
        uiState.update { it.copy(selectedImageBitmap = null, selectedImageData = null, selectedImageContentType = null, hasImageChanged = true) }
    }

    /** Sends the form as it stands: onSaved gets the saved item's id, onError a message. */
    fun submit(onSaved: (UUID) -> Unit, onError: (String) -> Unit) {
        // The form is read before launching, so edits made after submit is called are not part of
        // this submission.
        val form = uiState.value
        viewModelScope.launch { SubmitEventCoroutine(this@UploadEventActivityViewModel, form, onSaved, onError)() }
    }
}
