/*
 * Routes one-argument UI callbacks to state changes on several view models and controllers,
 * choosing the target by the integer fixed at construction. Each instance is bound to one owner
 * object, which invoke casts to the type that its functionId expects, so a wrong owner or argument
 * type throws ClassCastException. Most branches rewrite an immutable UI state held in a
 * MutableStateFlow through update, whose lambda may run more than once when writes contend. Two
 * branches launch suspending message calls, and two set a query value directly. Every branch
 * returns Unit.
 */
package app.seriesdetail

import androidx.lifecycle.viewModelScope
import ui.calendar.CalendarCommentDetailViewModel
import ui.calendar.UploadEventActivityViewModel
import ui.collection.post.CollectionPostCreationViewModel
import com.zalrivel.zalrivel.domain.model.CustomTypeState
import com.zalrivel.zalrivel.domain.model.EventType
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import app.sybeza.SybeZaViewModel
import app.ui.callbacks.ImageEditor
import app.ui.imagesearch.ImageSearchController
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.search.TagViewModel

/**
 * Shared implementation of several bound function references; [functionId] selects the target.
 */
class DiscussionCallbackAdapter(
    arity: Int,
    owner: Any?,
    klass: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
    val functionId: Int,
) : FunctionReferenceImpl(arity, owner, klass, name, descriptor, flags), Function1<Any?, Any?> {
    /**
     * Dispatches on functionId: 0 and 1 go to the thread view model, 2 to 6 to the image editor, 7
     * to calendar comments, 8 to 19 to event upload, 20 to image search, 21 to 24 to post
     * creation, 25 to 27 to search queries, and 28 and every other id to discussion creation. The
     * casts on receiver, the bound owner, and on p1 are the only type checks.
     */
    override fun invoke(p1: Any?): Any? =
        when (functionId) {
            0 -> {
                val viewModel = receiver as DiscussionThreadViewModel
                val text = p1 as kotlin.String
                // The send runs in the view model's scope, so invoke returns before it finishes
                // and the work is cancelled when that scope is cleared.
                viewModel.viewModelScope.launch { viewModel.sendMessage(text) }
                Unit
            }
            1 -> {
                val viewModel = receiver as DiscussionThreadViewModel
                val text = p1 as kotlin.String
                // Uses the same launch pattern as sending, so the edit also completes after invoke
                // has returned.
                viewModel.viewModelScope.launch { viewModel.editMessage(text) }
                Unit
            }
            2 -> {
                val editor = receiver as ImageEditor
                // A new query clears any earlier error, and the copied state passes through
                // normalized before it is stored.
                editor.uiState.update { it.copy(searchQuery = p1 as kotlin.String, error = null).normalized() }
                Unit
            }
            3 -> {
                (receiver as ImageEditor).handleTextInput(p1 as kotlin.String)
                Unit
            }
            4 -> {
                (receiver as ImageEditor).handleTextSubmit(p1 as kotlin.String)
                Unit
            }
            5 -> {
                (receiver as ImageEditor).handleSelection(p1 as kotlin.collections.Set<kotlin.String>)
                Unit
            }
            6 -> {
                val editor = receiver as ImageEditor
                // Setting the Instagram URL also clears the error, then normalizes the state the
                // same way as a query change.
                editor.uiState.update { it.copy(instagramUrl = p1 as kotlin.String, error = null).normalized() }
                Unit
            }
            7 -> {
                val viewModel = receiver as CalendarCommentDetailViewModel
                // Stores the draft comment text as typed, with no length limit.
                viewModel.uiState.update { it.copy(newCommentInput = p1 as kotlin.String) }
                Unit
            }
            8 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                // Only the name field of the nested custom type state changes; its other fields,
                // including hasError, are kept.
                viewModel.uiState.update {
                    it.copy(
                        customTypeState = it.customTypeState.copy(
                            nameInput = p1 as kotlin.String,
                        ),
                    )
                }
                Unit
            }
            9 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                // Editing the description also resets hasError, unlike editing the name.
                viewModel.uiState.update {
                    it.copy(
                        customTypeState = it.customTypeState.copy(
                            descriptionInput = p1 as kotlin.String,
                            hasError = false,
                        ),
                    )
                }
                Unit
            }
            10 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                val text = p1 as kotlin.String
                // Input longer than 100 characters is dropped, not truncated, so pasting 120
                // characters leaves the title unchanged.
                if (text.length <= 100) viewModel.uiState.update { it.copy(title = text) }
                Unit
            }
            11 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                val text = p1 as kotlin.String
                // Same rule as the title with a limit of 1000: longer input keeps the previous
                // description.
                if (text.length <= 1000) viewModel.uiState.update { it.copy(description = text) }
                Unit
            }
            12 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                // Location and registration URL are stored as given, without length or format
                // checks.
                viewModel.uiState.update { it.copy(location = p1 as kotlin.String) }
                Unit
            }
            13 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                viewModel.uiState.update { it.copy(registrationUrl = p1 as kotlin.String) }
                Unit
            }
            14 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                val type = p1 as EventType
                // Any type change resets the custom type text and its nested state; choosing EVENT
                // also empties registrationUrl, while other types keep it.
                viewModel.uiState.update {
                    it.copy(
                        selectedType = type,
                        registrationUrl = if (type == EventType.EVENT) "" else it.registrationUrl,
                        customTypeText = null,
                        customTypeState = CustomTypeState(),
                    )
                }
                Unit
            }
            15 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                val text = p1 as kotlin.String
                // The literal "custom" opens the custom type dialog instead of storing a value;
                // any other text becomes customTypeText and resets the custom type state.
                if (text == "custom") {
                    viewModel.uiState.update {
                        it.copy(
                            customTypeText = null,
                            customTypeState = it.customTypeState.copy(showDialog = true),
                        )
                    }
                } else {
                    viewModel.uiState.update {
                        it.copy(
                            customTypeText = text,
                            customTypeState = CustomTypeState(),
                        )
                    }
                }
                Unit
            }
            16 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                val start = p1 as java.time.LocalDateTime
                viewModel.uiState.update {
                    // The end is kept only if strictly after the new start; otherwise it moves to
                    // start plus one hour, so a start of 10:00 with an end of 09:30 or 10:00 gives
                    // an end of 11:00.
                    val end = if (it.endTime > start) it.endTime else start.plusHours(1)
                    it.copy(startTime = start, endTime = end)
                }
                Unit
            }
            17 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                val end = p1 as java.time.LocalDateTime
                // An end not strictly after the current start is ignored, so the state always
                // keeps start before end.
                viewModel.uiState.update { if (end > it.startTime) it.copy(endTime = end) else it }
                Unit
            }
            18 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                val isAllDay = p1 as Boolean
                viewModel.uiState.update { state ->
                    if (isAllDay) {
                        // Turning all-day on widens each endpoint to its whole day: 09:30 to 11:00
                        // becomes 00:00 to 23:59:59, each on its own date.
                        state.copy(
                            isAllDay = true,
                            startTime = state.startTime.toLocalDate().atStartOfDay(),
                            endTime = state.endTime.toLocalDate().atTime(23, 59, 59),
                        )
                    } else {
                        // A range of 00:00 to 23:59 is treated as an all-day event.
                        val isCurrentlyAllDay = state.startTime.hour == 0 &&
                            state.startTime.minute == 0 &&
                            state.endTime.hour == 23 &&
                            state.endTime.minute == 59
                        // Only hours and minutes are compared, so seconds are ignored. From 00:00
                        // to 23:59, the start moves to the current hour in the Asia/Taipei zone on
                        // the same date, for example 14:00, and the end moves to 15:00. Any other
                        // range is left as it is.
                        val start =
                            if (isCurrentlyAllDay) {
                                state.startTime.toLocalDate().atTime(
                                    java.time.LocalDateTime.now(
                                        java.time.ZoneId.of("Asia/Taipei"),
                                    ).hour,
                                    0,
                                )
                            } else {
                                state.startTime
                            }
                        state.copy(
                            isAllDay = false,
                            startTime = start,
                            endTime = if (isCurrentlyAllDay) start.plusHours(1) else state.endTime,
                        )
                    }
                }
                Unit
            }
            19 -> {
                val viewModel = receiver as UploadEventActivityViewModel
                val domain = p1 as kotlin.String
                viewModel.uiState.update { state ->
                    val set = state.allowedEmailDomains.toMutableSet()
                    // Toggles the domain: a present entry is removed and an absent one is added.
                    // Matching is exact string equality.
                    if (set.contains(domain)) set.remove(domain) else set.add(domain)
                    state.copy(allowedEmailDomains = set)
                }
                Unit
            }
            20 -> {
                val controller = receiver as ImageSearchController
                val group = p1 as kotlin.String?
                controller.uiState.update { it.copy(selectedGroup = group) }
                // Logs each selection under a fixed tag, including a null group.
                android.util.Log.d("ImageSearchViewModel", "Selected group: $group")
                Unit
            }
            21 -> {
                val viewModel = receiver as CollectionPostCreationViewModel
                val text = p1 as kotlin.String
                // Captions over 500 characters are dropped whole, just like the event title.
                if (text.length <= 500) {
                    viewModel.uiState.update { it.copy(caption = text) }
                }
                Unit
            }
            22 -> {
                val viewModel = receiver as CollectionPostCreationViewModel
                val index = (p1 as kotlin.Number).toInt()
                // filterIndexed drops only the item at index, so an index outside the list leaves
                // it unchanged. A Number such as a Long is narrowed with toInt first.
                viewModel.uiState.update { state ->
                    state.copy(selectedImageUris = state.selectedImageUris.filterIndexed { i, _ -> i != index })
                }
                Unit
            }
            23 -> {
                val viewModel = receiver as CollectionPostCreationViewModel
                val cardId = p1 as kotlin.String
                // Removes every card whose id matches, so duplicates go together, and no match
                // changes nothing.
                viewModel.uiState.update { state ->
                    state.copy(selectedCards = state.selectedCards.filterNot { it.id == cardId })
                }
                Unit
            }
            24 -> {
                val viewModel = receiver as CollectionPostCreationViewModel
                val cardId = p1 as java.util.UUID
                // Toggles the UUID's membership in the expanded collection by building a new one
                // with plus or minus, not by mutating the old one.
                viewModel.uiState.update { state ->
                    state.copy(
                        expandedAlbumCards =
                            if (state.expandedAlbumCards.contains(cardId)) {
                                state.expandedAlbumCards - cardId
                            } else {
                                state.expandedAlbumCards + cardId
                            },
                    )
                }
                Unit
            }
            25 -> {
                val viewModel = receiver as TagViewModel
                // Writes the query straight into its value holder rather than through a uiState
                // update.
                viewModel.query.value = p1 as kotlin.String
                Unit
            }
            26 -> {
                val viewModel = receiver as TagViewModel
                // Performs the same assignment as id 25 on the same kind of receiver.
                viewModel.query.value = p1 as kotlin.String
                Unit
            }
            27 -> {
                val viewModel = receiver as SybeZaViewModel
                // Stores the search query in uiState without trimming or validation.
                viewModel.uiState.update { it.copy(query = p1 as kotlin.String) }
                Unit
            }
            28 -> {
                val viewModel = receiver as DiscussionCreationViewModel
                // The discussion title is stored without a length limit.
                viewModel.uiState.update { it.copy(title = p1 as kotlin.String) }
                Unit
            }
            else -> {
                // Reached for every id not matched above, including negative ids.
                val viewModel = receiver as DiscussionCreationViewModel
                val index = (p1 as kotlin.Number).toInt()
                viewModel.uiState.update { state ->
                    val updatedImages = state.selectedImageUris.toMutableList()
                    // removeAt throws IndexOutOfBoundsException for an index outside the list,
                    // unlike the filterIndexed removal used for post creation.
                    updatedImages.removeAt(index)
                    state.copy(selectedImageUris = updatedImages)
                }
                Unit
            }
        }
}
