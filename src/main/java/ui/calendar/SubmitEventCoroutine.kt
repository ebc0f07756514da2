/*
 * Submits the upload form by choosing one of four repository calls: create or update, for an event
 * or an activity. The shared view-model state is marked as loading while the call runs. Form
 * fields are normalised first, and on success the saved entity ID goes to onSaved. Any failure,
 * whether a failed result or a thrown exception, becomes a message for onError, and the loading
 * flag is cleared in every case.
 */
package ui.calendar

import android.util.Log
import com.zalrivel.zalrivel.domain.model.CreateActivityData
import com.zalrivel.zalrivel.domain.model.CreateEventData
import com.zalrivel.zalrivel.domain.model.EventType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import java.util.UUID

/**
 * Creates or updates an event or activity from the form state,
 * then reports the saved ID or an error message.
 */
class SubmitEventCoroutine(
    private val viewModel: UploadEventActivityViewModel,
    private val form: UploadEventActivityUiState,
    private val onSaved: (UUID) -> Unit,
    private val onError: (String) -> Unit
) {
    /**
     * Runs the submission once from a coroutine; the form given at construction is what gets sent,
     * even if the view model's state changes while this runs.
     */
    suspend operator fun invoke() {
        val eventId = viewModel.eventId
        val stateFlow = viewModel.uiState
        val ctx = viewModel

        val isEditing = form.isEditMode
        val eventType = form.eventType

        // Clears any earlier error before the request so a stale message is not shown next to the
        // new attempt.
        stateFlow.update { it.copy(isLoading = true, errorMessage = null) }

        try {
            val finalTitle = form.title.trim()
            val finalDescription = form.description.trim()
            val finalStartDate = form.startDate
            val finalEndDate = form.endDate
            // Blank optional text becomes null instead of an empty string, so the repository
            // receives no location or contact; non-blank values are trimmed.
            val finalLocation = form.location.ifBlank { null }?.trim()
            val finalContact = form.contact.ifBlank { null }?.trim()

            val finalImgData = form.selectedImageData
            val finalImgType = form.selectedImageContentType

            // Group IDs are parsed here; a malformed ID string throws, and the catch below turns
            // that into an error message.
            val finalGroups = form.selectedGroupIds.map { UUID.fromString(it) }
            // True when the existing image should be removed on update
            val imageChanged = form.run { hasImageChanged && selectedImageData == null }

            // The update path runs only when edit mode also has an event ID; without an ID the
            // form is created as a new entry.
            val result = if (isEditing && eventId != null) {
                // Events and activities differ only in that activities also carry the contact
                // field.
                if (eventType == EventType.EVENT) {
                    ctx.calendarRepository.updateEvent(
                        eventId,
                        CreateEventData(
                            title = finalTitle,
                            description = finalDescription,
                            startedAt = finalStartDate,
                            endedAt = finalEndDate,
                            location = finalLocation,
                            imageData = finalImgData,
                            contentType = finalImgType,
                            groupIds = finalGroups,
                            type = form.selectedTypeOption
                        ),
                        imageChanged
                    )
                } else {
                    ctx.calendarRepository.updateActivity(
                        eventId,
                        CreateActivityData(
                            title = finalTitle,
                            description = finalDescription,
                            startedAt = finalStartDate,
                            endedAt = finalEndDate,
                            location = finalLocation,
                            contact = finalContact,
                            imageData = finalImgData,
                            contentType = finalImgType,
                            groupIds = finalGroups,
                            type = form.selectedTypeOption
                        ),
                        imageChanged
                    )
                }
            } else {
                if (eventType == EventType.EVENT) {
                    ctx.calendarRepository.createEvent(
                        CreateEventData(
                            title = finalTitle,
                            description = finalDescription,
                            startedAt = finalStartDate,
                            endedAt = finalEndDate,
                            location = finalLocation,
                            imageData = finalImgData,
                            contentType = finalImgType,
                            groupIds = finalGroups,
                            type = form.selectedTypeOption
                        )
                    )
                } else {
                    ctx.calendarRepository.createActivity(
                        CreateActivityData(
                            title = finalTitle,
                            description = finalDescription,
                            startedAt = finalStartDate,
                            endedAt = finalEndDate,
                            location = finalLocation,
                            contact = finalContact,
                            imageData = finalImgData,
                            contentType = finalImgType,
                            groupIds = finalGroups,
                            type = form.selectedTypeOption
                        )
                    )
                }
            }

            if (!result.isFailure) {
                // On update the result value is not read and the existing ID is reported; on
                // create the result holds the new UUID.
                val finalEntityId = if (isEditing && eventId != null) eventId else result.getOrNull() as UUID
                Log.d("UploadEventActivityViewModel", "Successfully ${if (isEditing) "updated" else "created"} ${eventType.value} with ID: $finalEntityId")

                if (!isEditing) {
                    // Only a newly created entry calls applyDefaultTimes on the view model; edits
                    // skip it.
                    ctx.applyDefaultTimes()
                }
                // The calendar's month shows the new or changed item at once
                CalendarViewModel.getInstance().refresh()
                onSaved.invoke(finalEntityId)
            } else {
                // A failed result that has no exception message falls back to a fixed user-facing
                // text.
                val exceptionMsg = result.exceptionOrNull()?.message ?: "上傳失敗，請稍後再試"
                Log.e("UploadEventActivityViewModel", "Failed to ${ if (isEditing) "update" else "create" } ${eventType.value}: $exceptionMsg")

                onError(exceptionMsg)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("UploadEventActivityViewModel", "Error ${ if (isEditing) "updating" else "uploading" } ${eventType.value}", e)
            // Thrown exceptions get a fixed prefix, so the user sees the exception's own text
            // after it.
            onError("上傳失敗：${e.message}")
        } finally {
            // Runs on success, failure and exception alike, so the loading indicator is always
            // turned off.
            stateFlow.update { it.copy(isLoading = false) }
        }
    }
}
