/*
 * Fills the upload editor's state from a stored event or activity when an existing item is being
 * edited. invoke reads the id and type from the view model, raises the loading flag, fetches the
 * detail that matches the type and hands it to applyResponse, which maps the response into the
 * view model's uiState and clears the flag. Any exception thrown while fetching or mapping clears
 * the flag and sets an error message instead.
 */
package ui.calendar

import android.util.Log
import com.zalrivel.zalrivel.data.model.OptimizedCalendarItemResponse
import com.zalrivel.zalrivel.domain.model.EventType
import kotlinx.coroutines.flow.update

/**
 * Loads an existing event or activity into the editor fields when editing.
 */
internal class LoadExistingItemJob(
    private val viewModel: UploadEventActivityViewModel
) {
    suspend fun invoke() {
        val id = viewModel.eventId
        val type = viewModel.eventType
        Log.d("UploadEventActivityViewModel", "Loading existing item: $id, type: $type")
        viewModel.uiState.update { it.copy(isLoadingExistingItem = true) }
        try {
            // Only the exact strings "event" and "activity" start a fetch; any other type only
            // lowers the loading flag, so nothing is loaded.
            when (type) {
                "event" -> applyResponse(viewModel.calendarRepository.fetchEventDetail(id!!), "Event", EventType.EVENT, false)
                "activity" -> applyResponse(viewModel.calendarRepository.fetchActivityDetail(id!!), "Activity", EventType.ACTIVITY, true)
                else -> viewModel.uiState.update { it.copy(isLoadingExistingItem = false) }
            }
        } catch (e: Exception) {
            Log.e("UploadEventActivityViewModel", "Error loading existing item", e)
            viewModel.uiState.update { it.copy(isLoadingExistingItem = false, errorMessage = "載入失敗：${e.message}") }
        }
    }

    /**
    * Applies loaded item data into state for the selected event/activity type.
    */
    private fun applyResponse(response: OptimizedCalendarItemResponse?, label: String, type: EventType, withContact: Boolean) {
        Log.d("UploadEventActivityViewModel", "Fetched ${label.lowercase()}: title=${response?.title}, type=${response?.type}, location=${response?.location}")

        // A null response only lowers the loading flag: the fields keep their values and no error
        // message is set.
        if (response == null) {
            Log.e("UploadEventActivityViewModel", "$label is null for ID: ${viewModel.eventId}")
            viewModel.uiState.update { it.copy(isLoadingExistingItem = false) }
            return
        }

        // The copy is built from this snapshot and written back whole at the end, so every field
        // not listed keeps the value it had at this point.
        val state = viewModel.uiState.value
        val startTime = viewModel.parseDateTime(response.startedAt)
        // With no end time the end equals the start, e.g. a start of 10:00 with no end also ends
        // at 10:00.
        val endTime = viewModel.parseDateTime(response.endedAt ?: response.startedAt)
        // Names are matched exactly against the groups already loaded in the group repository; a
        // name with no match is dropped, and null groupNames gives an empty set of string ids.
        val groupIds = response.groupNames?.let { names ->
            names.mapNotNull { name ->
                val group = viewModel.groupRepository.uiState.value.groups.firstOrNull { group -> group.name == name }
                Log.d("UploadEventActivityViewModel", "Mapping group name '$name' to ID: ${group?.id}")
                group?.id?.toString()
            }.toSet().also { selected ->
                Log.d("UploadEventActivityViewModel", "Selected group IDs: $selected")
            }
        } ?: emptySet()

        // Events keep the current contact; only activities carry one.
        val updated = state.copy(
            isLoadingExistingItem = false,
            originalTypeOption = response.type,
            originalMediaUrl = response.mediaUrl,
            eventType = type,
            title = response.title ?: "",
            description = response.description ?: "",
            location = response.location ?: "",
            contact = if (withContact) response.contact ?: "" else state.contact,
            selectedTypeOption = response.type,
            startTime = startTime,
            endTime = endTime,
            selectedGroupIds = groupIds
        )
        Log.d("UploadEventActivityViewModel", "Updating state with ${label.lowercase()} data: title=${updated.title}, type=${updated.selectedTypeOption}")
        viewModel.uiState.value = updated
    }
}
