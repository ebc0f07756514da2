package ui.calendar

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.repository.CalendarRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.UUID

class UploadEventActivityViewModel(
    private val eventId: UUID? = null,
    private val eventType: String? = null
) : ViewModel() {
    
    companion object {
        private const val TAG = "UploadEventActivityViewModel"
    }
    
    private val calendarRepository = CalendarRepository()
    private val groupViewModel = GroupSelectionViewModel.getInstance(null)
    
    private val _uiState = MutableStateFlow(
        UploadEventActivityUiState(
            isEditMode = eventId != null,
            editItemId = eventId,
            editItemType = eventType
        )
    )
    val uiState: StateFlow<UploadEventActivityUiState> = _uiState.asStateFlow()
    
    init {
        // Initialize with default times if not editing
        if (eventId == null || eventType == null) {
            // Only a new event gets default times here; in edit mode they come from the loaded
            // event.
            setDefaultTimes()
        }
        // Runs in both modes: groups always load, and the event fetch is skipped when there is no
        // id or type.
        loadEvent()
        
        // Only in edit mode
        if (eventId != null && eventType != null) {
            viewModelScope.launch {
                // Polling runs in viewModelScope, so it stops when the ViewModel is cleared.
                ui.calendar.StatePollingCoroutine(this@UploadEventActivityViewModel)
            }
        }
    }
    
    private fun setDefaultTimes() {
        // Defaults use Taipei local time, and the end is one hour after the start, e.g. 14:30
        // gives 14:30–15:30.
        val now = LocalDateTime.now(ZoneId.of("Asia/Taipei"))
        _uiState.update { state ->
            state.copy(
                startDate = now,
                endDate = now.plusHours(1)
            )
        }
    }

    
    /**
     * Any input that fails to parse is logged and replaced with the current Taipei time rather
     * than thrown.
     */
    private fun parseDateTime(dateTimeStr: String): LocalDateTime {
        return try {
            when {
                // Strings with an offset
                dateTimeStr.contains("+") || dateTimeStr.contains("-") && dateTimeStr.contains("T") -> 
                    OffsetDateTime.parse(dateTimeStr).atZoneSameInstant(ZoneId.of("Asia/Taipei")).toLocalDateTime()
                
                dateTimeStr.endsWith("Z") -> 
                    LocalDateTime.parse(dateTimeStr.removeSuffix("Z")).atOffset(ZoneOffset.UTC)
                        .atZoneSameInstant(ZoneId.of("Asia/Taipei")).toLocalDateTime()
                
                // A string with 'T' and no offset is taken as already being Taipei local time,
                // with no conversion.
                dateTimeStr.contains("T") -> 
                    LocalDateTime.parse(dateTimeStr)
                
                else -> 
                    LocalDateTime.now(ZoneId.of("Asia/Taipei"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing datetime: $dateTimeStr", e)
            // An empty string, which is what a missing start or end time arrives as, ends up as
            // the current time.
            LocalDateTime.now(ZoneId.of("Asia/Taipei")) // Fallback to current time
        }
    }
    
    // Resets the form to a fresh state with default times, then reloads
    private fun applyDefaultTimes() {
        val now = LocalDateTime.now(ZoneId.of("Asia/Taipei"))
        _uiState.update {
            // This builds a fresh state instead of copying, so every field except the two dates
            // goes back to the UiState defaults.
            UploadEventActivityUiState(
                startDate = now,
                endDate = now.plusHours(1)
            )
        }
        // loadEvent still reads the constructor's eventId and eventType, not the reset state.
        loadEvent()
    }

    private fun loadEvent() {
        viewModelScope.launch {
            // Load all groups
            groupViewModel.loadGroups()
            
            // Groups are requested before this early return, so create mode still gets them.
            val id = eventId ?: return@launch
            val type = eventType ?: return@launch
            
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            try {
                val result = calendarRepository.getItemDetails(id, type)
                
                result.onSuccess { eventDetails ->
                    // Convert participants from activity details to member UUIDs
                    val initialParticipantIds = eventDetails.activityDetails?.participants?.map { it.id } ?: emptyList()
                    
                    // Clear any previous selections and pre-select the event's group
                    groupViewModel.clearSelection()
                    // The selection is cleared first, so the toggle starts from an empty
                    // selection.
                    if (eventDetails.groupId != null) {
                        groupViewModel.toggleGroupSelection(eventDetails.groupId)
                    }
                    
                    // A null description or location becomes an empty string, and a null time
                    // becomes the current time via parseDateTime.
                    _uiState.update { state ->
                        state.copy(
                            title = eventDetails.title,
                            description = eventDetails.description ?: "",
                            location = eventDetails.location ?: "",
                            startDate = parseDateTime(eventDetails.startTime ?: ""),
                            endDate = parseDateTime(eventDetails.endTime ?: ""),
                            isAllDay = eventDetails.isAllDay,
                            selectedGroupId = eventDetails.groupId,
                            isLoading = false,
                            initialParticipants = initialParticipantIds
                        )
                    }
                }.onFailure {
                    // setDefaultTimes copies the state, so this error message survives it.
                    _uiState.update { state -> state.copy(isLoading = false, error = "載入活動失敗") }
                    // Even if event load fails, set default times
                    setDefaultTimes()
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown by getItemDetails itself or inside the
                // onSuccess block.
                _uiState.update { state -> 
                    state.copy(
                        isLoading = false, 
                        error = "載入活動錯誤: ${e.message}"
                    )
                }
                // Even if event load fails, set default times
                setDefaultTimes()
            }
        }
    }
}
