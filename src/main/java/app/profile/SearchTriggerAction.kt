/*
 * One callback class that works as one of four unrelated handlers, chosen by the constructor that
 * built it: a search-as-you-type track search, a receiver for picked image bytes, a calendar grid
 * item emitter and a discussion list item emitter. Each constructor fills only its own group of
 * lateinit fields and fixes kind. invoke then casts its argument to the type that kind expects and
 * uses only that group. A caller must pass a String, a nullable ByteArray, a LazyGridScope or a
 * LazyListScope to match how the instance was built.
 */
package app.profile

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.calendar.CalendarItemKey
import app.ui.callbacks.ImageEditor
import com.zalrivel.zalrivel.data.remote.SpotifyTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.calendar.components.LazyItemContent2
import ui.feed.detail.DiscussionActions
import ui.feed.detail.DiscussionCommentsItem
import ui.feed.detail.DiscussionFooterItem
import java.time.LocalDate

class SearchTriggerAction : (Any?) -> Unit {
    /**
     * Fixed at construction: 0 search, 1 image, 2 calendar grid, anything else discussion list;
     * invoke branches on it.
     */
    private val kind: Int

    /**
     * Shared by the search and discussion modes; left unset in the other two, where reading it
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    // Search field
    private lateinit var searchQuery: MutableState<String>
    /**
     * Holds the running search so the next keystroke can cancel it.
     */
    private lateinit var searchJob: MutableState<Job?>
    private lateinit var searchResults: MutableState<List<SpotifyTrack>>
    private lateinit var isSearching: MutableState<Boolean>
    private lateinit var searchError: MutableState<String?>

    // Picked image bytes
    private lateinit var imageEditor: ImageEditor
    private lateinit var isBackImage: MutableState<Boolean>
    private lateinit var selectedImageUri: MutableState<Uri?>
    private lateinit var showCropper: MutableState<Boolean>
    private lateinit var cropImageUri: MutableState<Uri?>
    private lateinit var cameraOutputUri: MutableState<Uri?>

    // Calendar grid
    private lateinit var days: List<*>
    private lateinit var entries: List<*>
    private lateinit var markedDates: Set<*>
    private lateinit var label: String
    private lateinit var selectedDate: LocalDate
    private lateinit var onDateClick: (LocalDate) -> Unit

    // Discussion list
    private lateinit var discussionState: State<*>
    private lateinit var discussionActions: DiscussionActions
    private lateinit var context: Context
    private lateinit var navController: NavController
    private lateinit var footerText: String

    /**
     * Image mode: isBackImage decides which card side gets the bitmap, and the URI and cropper
     * states are cleared after every delivery.
     */
    constructor(
        imageEditor: ImageEditor,
        isBackImage: MutableState<Boolean>,
        selectedImageUri: MutableState<Uri?>,
        showCropper: MutableState<Boolean>,
        cropImageUri: MutableState<Uri?>,
        cameraOutputUri: MutableState<Uri?>
    ) {
        kind = 1
        this.imageEditor = imageEditor
        this.isBackImage = isBackImage
        this.selectedImageUri = selectedImageUri
        this.showCropper = showCropper
        this.cropImageUri = cropImageUri
        this.cameraOutputUri = cameraOutputUri
    }

    /**
     * Search mode: all state comes in as Compose MutableState objects from the caller, so writes
     * here recompose the caller's UI.
     */
    constructor(
        searchQuery: MutableState<String>,
        coroutineScope: CoroutineScope,
        searchJob: MutableState<Job?>,
        searchResults: MutableState<List<SpotifyTrack>>,
        isSearching: MutableState<Boolean>,
        searchError: MutableState<String?>
    ) {
        kind = 0
        this.searchQuery = searchQuery
        this.coroutineScope = coroutineScope
        this.searchJob = searchJob
        this.searchResults = searchResults
        this.isSearching = isSearching
        this.searchError = searchError
    }

    constructor(
        discussionState: State<*>,
        discussionActions: DiscussionActions,
        context: Context,
        navController: NavController,
        coroutineScope: CoroutineScope,
        footerText: String
    ) {
        kind = 3
        this.discussionState = discussionState
        this.discussionActions = discussionActions
        this.context = context
        this.navController = navController
        this.coroutineScope = coroutineScope
        this.footerText = footerText
    }

    constructor(
        days: List<*>,
        entries: List<*>,
        markedDates: Set<*>,
        label: String,
        selectedDate: LocalDate,
        onDateClick: (LocalDate) -> Unit
    ) {
        kind = 2
        this.days = days
        this.entries = entries
        this.markedDates = markedDates
        this.label = label
        this.selectedDate = selectedDate
        this.onDateClick = onDateClick
    }

    /**
     * A value of the wrong type for kind fails the cast with ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val query = value as String
                searchQuery.value = query
                // Cancelling first means only the newest query can publish results: typing "ab"
                // then "abc" stops the "ab" search before the "abc" one starts.
                searchJob.value?.cancel()
                // Blank input such as "  " clears the list without starting a search.
                if (query.isBlank()) {
                    searchResults.value = emptyList()
                } else {
                    searchJob.value = coroutineScope.launch { searchSpotifyTracks(query, isSearching, searchError, searchResults) }
                }
            }
            1 -> {
                val bytes = value as ByteArray?
                if (bytes != null) {
                    // Bytes that do not decode give a null bitmap, so neither image changes.
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    if (bitmap != null) {
                        if (isBackImage.value) {
                            imageEditor.setBackImage(bitmap)
                        } else {
                            imageEditor.setFrontImage(bitmap)
                        }
                    }
                }
                // Runs even when bytes are null or undecodable, so the cropper always closes and
                // the picked and camera URIs are dropped.
                selectedImageUri.value = null
                showCropper.value = false
                cropImageUri.value = null
                cameraOutputUri.value = null
            }
            2 -> {
                val gridScope = value as LazyGridScope
                // One grid cell per day, keyed by CalendarItemKey; every cell gets the same
                // entries, marks, label, selection and click callback.
                gridScope.items(days, key = CalendarItemKey) { day ->
                    LazyItemContent2(day, entries, markedDates, label, selectedDate, onDateClick)
                }
            }
            else -> {
                // Adds three list items in fixed order: header, comments, footer.
                val listScope = value as LazyListScope
                listScope.item {
                    DiscussionHeaderItem(discussionState, discussionActions, context, navController, coroutineScope)
                }
                listScope.item {
                    DiscussionCommentsItem(discussionActions, navController, discussionState)
                }
                listScope.item {
                    DiscussionFooterItem(discussionState, navController, footerText)
                }
            }
        }
    }
}
