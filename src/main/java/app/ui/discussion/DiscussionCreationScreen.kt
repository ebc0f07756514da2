/*
 * Collects a discussion's title, body, media, attachments and groups into the view model's mutable
 * UI state, then saves or publishes it. Every edit goes through mutableUiState.update, and the
 * collected uiState recomposes the fields. An effect keyed on editFeedId picks the mode: edit mode
 * clears the form and loads the feed, while create mode resets the draft and may attach an event
 * or activity. Submitting either raises the group reminder, saves, or publishes; the reminder's
 * confirm button publishes anyway. AttachmentSection keeps its preview data in its own remembered
 * state and reloads it whenever the ids in uiState change.
 */
package app.ui.discussion

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.sybeza.SybeZaScreen
import app.profile.MusicSearchSheet
import app.profile.MusicTrack
import app.ui.components.CollectionAlbumSearchSheet
import app.ui.components.eventActivitySearchSheet
import androidx.compose.material3.Card
import com.zalrivel.zalrivel.data.model.ActivityResponse
import com.zalrivel.zalrivel.data.model.EventResponse
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import com.zalrivel.zalrivel.ui.discussion.loadFeed
import com.zalrivel.zalrivel.ui.discussion.publishDiscussion
import com.zalrivel.zalrivel.ui.discussion.saveDiscussion
import session.EditSession
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The discussion creation screen: the top bar (cancel / publish), the title and content fields, the
 * photo and GIF buttons with the picked media, and the picker of the followed groups the post is
 * linked to. Publishing stores the discussion, its
 * feed row and the feed_group rows, then calls onPublished with the new feed id.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DiscussionCreationScreen(
    onBack: () -> Unit,
    onPublished: (String) -> Unit,
    initial: DiscussionCreationViewModel?,
    editFeedId: String? = null,
    eventId: String? = null,
    activityId: String? = null
) {
    // A caller that passes initial shares that instance and its state. Otherwise viewModel()
    // returns the one scoped to the current ViewModelStoreOwner.
    val viewModel = initial ?: viewModel<DiscussionCreationViewModel>()
    // Lambdas below read this snapshot as of the last recomposition, not the live flow value.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Coroutines launched here belong to the composition, so a save or publish still running is
    // cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Edit mode loads the discussion of editFeedId (LoadDiscussionForEditCoroutine); create mode
    // starts empty, keeping only the profile and the groups.
    LaunchedEffect(editFeedId) {
        // This runs on every key change, so create mode records null here as well as edit mode
        // recording the id.
        EditSession.getInstance().setFeedId(editFeedId)
        if (editFeedId != null) {
            // The old title, content, images and groups are blanked first, so values from an
            // earlier draft don't show while loadFeed runs.
            viewModel.mutableUiState.update { it.copy(isEditMode = true, title = "", content = "", selectedImagesData = emptyList(), selectedGroups = emptySet()) }
            loadFeed(viewModel, editFeedId)
        } else {
            // This replaces the whole state with a fresh DiscussionCreationUiState and carries
            // over only the profile, the groups and their two loading flags. isEditMode and any
            // draft fields go back to the data class defaults.
            viewModel.mutableUiState.update { DiscussionCreationUiState(userProfile = it.userProfile, availableGroups = it.availableGroups, isLoadingProfile = it.isLoadingProfile, isLoadingGroups = it.isLoadingGroups) }
            // opened from an event's or activity's 創建討論: attached as the 活動 sheet's pick does
            eventId?.let { viewModel.loadEvent(it) }
            // The two ids are independent: if both are given, both calls run.
            activityId?.let { viewModel.shareActivity(it) }
        }
    }

    // A publish hands the feed id on, then closes the screen through onBack (the + sheet's overlay).
    val onCreated: (String) -> Unit = { id -> onPublished(id); onBack() }
    // The screen's own background over the feed (it takes the taps), the fields scrolling under the bar.
    Surface(modifier = Modifier.fillMaxSize(), color = AppColors.background) { Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        // Submit needs both title and content to be non-blank, so text made only of whitespace
        // keeps it disabled.
        TopNavigationBar(
            onCancel = onBack,
            isEdit = state.isEditMode,
            isLoading = state.isLoading,
            isEnabled = state.title.isNotBlank() && state.content.isNotBlank(),
            onSubmit = {
                // Creating with no group tagged asks first (CreateDiscussionModeCoroutine); an edit goes on.
                if (!state.isEditMode && state.selectedGroups.isEmpty()) {
                    // This only raises the flag; the AlertDialog below is composed while it stays
                    // true.
                    viewModel.mutableUiState.update { it.copy(showGroupSelectionReminder = true) }
                } else if (state.isEditMode) {
                    // Edits get onPublished directly rather than onCreated, so saving does not
                    // also call onBack here.
                    scope.launch { viewModel.saveDiscussion(context, onPublished) { } }
                } else {
                    // The onCreated path calls onPublished with the new id, then onBack.
                    scope.launch { viewModel.publishDiscussion(context, onCreated) { } }
                }
            }
        )
        if (state.showGroupSelectionReminder) {
            // The same dismiss serves the outside tap and the group button. The user goes back to
            // the form to tag groups, with nothing published.
            val dismiss = { viewModel.mutableUiState.update { it.copy(showGroupSelectionReminder = false) } }
            // Confirming closes the dialog first, then publishes with no groups, the same call as
            // the direct publish path.
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = {
                    TextButton(onClick = { dismiss(); scope.launch { viewModel.publishDiscussion(context, onCreated) { } } }) {
                        // Render receives the TextButton's RowScope receiver explicitly.
                        DiscussionTextButtons.PublishDirectly.run { Render(this@TextButton) }
                    }
                },
                dismissButton = {
                    TextButton(onClick = dismiss) { DiscussionTextButtons.SelectGroup.run { Render(this@TextButton) } }
                },
                title = { Text("\u672a\u9078\u64c7\u5718\u9ad4", style = AppTypography.titleStyle) },
                text = { Text("\u4f60\u9084\u6c92\u6709\u70ba\u9019\u500b\u8a0e\u8ad6\u9078\u64c7\u4efb\u4f55\u5718\u9ad4\u3002\u9078\u64c7\u5718\u9ad4\u53ef\u4ee5\u8b93\u7279\u5b9a\u670b\u53cb\u7fa4\u7d44\u770b\u5230\u4f60\u7684\u5167\u5bb9\uff0c\u6216\u662f\u4f60\u53ef\u4ee5\u9078\u64c7\u76f4\u63a5\u767c\u5e03\u5230\u6240\u6709\u4eba\u7684\u52d5\u614b\u3002", style = AppTypography.bodyStyle) }
            )
        }
        // The fields, pickers and previews scroll together under the fixed top bar.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TextField(
                value = state.title,
                onValueChange = { v -> viewModel.mutableUiState.update { it.copy(title = v) } },
                label = { Text("標題") },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            )
            TextField(
                value = state.content,
                onValueChange = { v -> viewModel.mutableUiState.update { it.copy(content = v) } },
                label = { Text("內容") },
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
            // These sheet flags live in composition, not in the view model, so they don't survive
            // a configuration change the way the draft does.
            val showGifPicker = remember { mutableStateOf(false) }
            val showEventSheet = remember { mutableStateOf(false) }
            val showAlbumSheet = remember { mutableStateOf(false) }
            // Each handler is built with the flag of the sheet it belongs to; events and
            // activities share showEventSheet.
            val onEventSelected = OnEventSelected(viewModel, showEventSheet)
            val onActivitySelected = OnActivitySelected(viewModel, showEventSheet)
            val onAlbumSelected = OnAlbumSelected(viewModel, showAlbumSheet)
            if (showEventSheet.value) {
                // A null id from the sheet is dropped, so the handlers only ever receive a real
                // id.
                eventActivitySearchSheet({ id -> id?.let(onEventSelected) }, { id -> id?.let(onActivitySelected) }, { showEventSheet.value = false })
            }
            if (showAlbumSheet.value) {
                CollectionAlbumSearchSheet(onAlbumSelected = onAlbumSelected, onDismiss = { showAlbumSheet.value = false })
            }
            val showMusicSheet = remember { mutableStateOf(false) }
            val onTrackSelected = OnTrackSelected(viewModel, showMusicSheet)
            if (showMusicSheet.value) {
                // The search result is mapped into a MusicTrack. The artist falls back to
                // "Unknown" when the list is empty, and the cover is the first album image's url
                // or null.
                MusicSearchSheet(onDismiss = { showMusicSheet.value = false }, onTrackSelected = { track ->
                    onTrackSelected(MusicTrack(track.id, track.name, track.artists.firstOrNull()?.name ?: "Unknown", track.album.name,
                        track.album.images.firstOrNull()?.url, track.previewUrl, track.externalUrls.spotify, track.durationMs))
                })
            }
            val onGifSelected = OnGifSelected(viewModel, showGifPicker)
            // GetMultipleContents returns a list of Uris, possibly empty, and OnMediaPicked
            // receives it as is.
            val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), OnMediaPicked(viewModel))
            FlowRow(modifier = Modifier.padding(horizontal = 6.dp)) {
                TextButton(onClick = { imagePicker.launch("image/*") }) { PhotoButtonContent() }
                TextButton(onClick = { showGifPicker.value = true }) { GifButtonContent() }
                TextButton(onClick = { showEventSheet.value = true }) { ActivityButtonContent() }
                TextButton(onClick = { showAlbumSheet.value = true }) { Text("收藏冊", color = AppColors.contentColor(), style = AppTypography.labelStyle) }
                TextButton(onClick = { showMusicSheet.value = true }) { MusicButtonContent() }
            }
            FlowRow(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Each picked uri is shown as a 72dp thumbnail; its string form doubles as the
                // content description.
                state.selectedImagesData.forEach { uri ->
                    AsyncImage(model = uri, contentDescription = uri.toString(), modifier = Modifier.padding(2.dp).size(72.dp))
                }
            }
            // The attachments: an event or activity from the calendar's search sheet, a collection album
            AttachmentSection(viewModel)
            if (showGifPicker.value) {
                // The picker's second callback argument is ignored; only the url reaches
                // onGifSelected.
                SybeZaScreen(onGifSelected = { url, _ -> onGifSelected(url) }, onDismiss = { showGifPicker.value = false })
            }
            FlowRow(modifier = Modifier.padding(horizontal = 4.dp)) {
                // Tapping a chip removes that group from the selectedGroups set.
                state.selectedGroups.forEach { group ->
                    SelectedGroupChip(group) {
                        viewModel.mutableUiState.update { it.copy(selectedGroups = it.selectedGroups - group) }
                    }
                }
            }
            FlowRow(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Only groups not already selected are offered, so a group shows either as a chip
                // or here, never both. Membership uses the group's equals.
                state.availableGroups.filter { it !in state.selectedGroups }.forEach { group ->
                    Text(
                        group.name,
                        color = AppColors.secondaryText(),
                        style = AppTypography.button,
                        modifier = Modifier.padding(8.dp).clickable {
                            // Adding to a Set, so a repeated tap cannot duplicate a group.
                            viewModel.mutableUiState.update { it.copy(selectedGroups = it.selectedGroups + group) }
                        }
                    )
                }
            }
            // The view model's error, if any, appears at the end of the scrolling column.
            state.errorMessage?.let { Text(it, modifier = Modifier.padding(16.dp)) }
        }
    } }
}

/**
 * The attached event or activity (loaded by loadEventAndActivity, the error card when that fails)
 * and collection album (CollectionAlbumLoader), each card removing its attachment.
 */
@Composable
private fun AttachmentSection(viewModel: DiscussionCreationViewModel) {
    // AttachmentSection collects uiState separately from the screen, so it recomposes on its own
    // when the ids change.
    val state by viewModel.uiState.collectAsState()
    // The preview data and flags below are local to this composable; only the ids and the
    // referenced album live in the view model.
    val loadingPreviews = remember { mutableStateOf(false) }
    val hasError = remember { mutableStateOf(false) }
    val eventData = remember { mutableStateOf<EventResponse?>(null) }
    val activityData = remember { mutableStateOf<ActivityResponse?>(null) }
    val albumData = remember { mutableStateOf<CollectionAlbum?>(null) }
    val albumLoading = remember { mutableStateOf(false) }
    val albumError = remember { mutableStateOf(false) }
    // A change to either id cancels a load still in flight and starts again. Clearing both
    // previews first keeps an old card from showing during the new load.
    LaunchedEffect(state.eventId, state.activityId) {
        eventData.value = null
        activityData.value = null
        loadEventAndActivity(state.eventId, state.activityId, viewModel.supabase, loadingPreviews, hasError, eventData, activityData)
    }
    LaunchedEffect(state.collectionAlbumId) {
        // The album already held in state is shown at once, before CollectionAlbumLoader runs for
        // the id.
        albumData.value = state.referencedAlbumData
        CollectionAlbumLoader(viewModel.supabase, albumData, albumLoading, albumError).load(state.collectionAlbumId)
    }
    // This clears both ids and their referenced data, which restarts the effect above and empties
    // the previews. hasError is reset by hand because nothing else clears it.
    val removeEvent = {
        viewModel.mutableUiState.update { it.copy(eventId = null, activityId = null, referencedEventData = null, referencedActivityData = null) }
        hasError.value = false
    }
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
    // The error card, the event card and the activity card are separate checks, so more than one
    // can show at a time.
    if (hasError.value) Card(modifier, content = eventErrorCardContent(removeEvent))
    eventData.value?.let { event -> Card(modifier) { EventPreviewCardContent(event, removeEvent) } }
    activityData.value?.let { activity ->
        Card(modifier) { Text("📌 ${activity.title}", modifier = Modifier.padding(12.dp).clickable(onClick = removeEvent), style = AppTypography.titleStyle) }
    }
    // Clearing the id restarts the album effect; albumData is also nulled directly so the card
    // disappears on the next frame.
    val removeAlbum = {
        viewModel.mutableUiState.update { it.copy(collectionAlbumId = null, referencedAlbumData = null) }
        albumData.value = null
    }
    // Album cards show only while an id is set, so a stale album or error flag stays hidden after
    // removal.
    if (state.collectionAlbumId != null) {
        if (albumError.value) Card(modifier) { AlbumErrorCardContent(removeAlbum) }
        albumData.value?.let { album -> Card(modifier) { AlbumContentCardContent(album, removeAlbum) } }
    }
}
