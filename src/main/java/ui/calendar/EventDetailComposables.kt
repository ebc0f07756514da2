/*
 * The event or activity detail screen (route event_detail/{id}/{type}): image, title with type and
 * status, time and place, tagged groups, description, the author, and the join, like and
 * participants actions. State comes from EventDetailViewModel; join and like run ToggleJoinAction
 * and ToggleLikeAction in the view model's scope.
 */
@file:JvmName("EventDetailComposables")

package ui.calendar

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.ImageContentType
import app.ui.components.OptimizedAsyncImage
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Shows one event or activity and owns the screen's passing UI state: the action sheet, the delete
 * confirmation, and the report sheet with its submitting, sent and error flags. A caller may pass
 * its own view model; otherwise one is created for the id and type. Navigation happens only
 * through the callbacks. A confirmed delete reaches onDeleted through the view model's isDeleted
 * flag, not directly from the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventDetailScreen(
    eventId: UUID,
    itemType: String,
    onBack: () -> Unit,
    onGroupClick: (String) -> Unit,
    onParticipantsClick: () -> Unit,
    onLeaderboardClick: () -> Unit,
    onCommentsClick: () -> Unit,
    onEditClick: (String) -> Unit,
    onDeleted: () -> Unit,
    viewModel: EventDetailViewModel?,
    onCreateDiscussion: () -> Unit = {}
) {
    // The key uses both the id and the type. Opening another item, or the same id as the other
    // type, therefore gets its own EventDetailViewModel instead of the cached one. The factory
    // lambda runs only when no instance exists for that key.
    val vm = viewModel ?: viewModel(key = "event_detail/$eventId/$itemType") { EventDetailViewModel(eventId, itemType) }
    val state by vm.state.collectAsState()
    // Keyed on the view model, so load runs once per instance when the screen enters composition.
    // It runs again only if a different instance is supplied.
    LaunchedEffect(vm) { vm.load() }
    // Runs whenever isDeleted changes. The first false value does nothing, and the change to true
    // calls onDeleted once, which is how a confirmed delete leaves the screen.
    LaunchedEffect(state.isDeleted) { if (state.isDeleted) onDeleted() }
    // These flags use remember rather than rememberSaveable. They go back to closed and empty
    // whenever the screen leaves composition or the activity is recreated.
    var showActions by remember { mutableStateOf(false) }
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showReport by remember { mutableStateOf(false) }
    // reportSubmitting, reportSent and reportError feed EventReportSheet. They are set from the
    // report coroutine and cleared in onDismissResult.
    var reportSubmitting by remember { mutableStateOf(false) }
    var reportSent by remember { mutableStateOf(false) }
    var reportError by remember { mutableStateOf<String?>(null) }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary)
            }
            Box(modifier = Modifier.weight(1f))
            // Only the owner sees the edit shortcut. The same flag goes to the action sheet as
            // canEdit.
            if (state.isOwner) {
                IconButton(onClick = { onEditClick(eventId.toString()) }) {
                    Icon(Icons.Filled.Edit, contentDescription = "編輯", tint = AppColors.textPrimary)
                }
            }
            IconButton(onClick = { showActions = true }) {
                Icon(Icons.Filled.MoreVert, contentDescription = "更多", tint = AppColors.textPrimary)
            }
        }
        when {
            // The full-screen spinner and error appear only while no title has arrived. A reload
            // after content is shown keeps the content on screen, and once a title exists an error
            // is not displayed here at all.
            state.isLoading && state.title.isEmpty() ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            state.error != null && state.title.isEmpty() ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = state.error ?: "", color = AppColors.textSecondary, style = AppTypography.body)
                }
            else -> EventDetailContent(state, vm, onGroupClick, onParticipantsClick, onLeaderboardClick, onCommentsClick)
        }
    }

    // Every action closes the sheet first and then acts. Share copies a link to the clipboard and
    // shows a toast. Delete opens the confirmation dialog instead of deleting. Report opens the
    // report sheet.
    if (showActions) {
        ModalBottomSheet(onDismissRequest = { showActions = false }) {
            // The EventActionSheet value is rebuilt on each recomposition with the current state.
            // with makes it the receiver for its Content call.
            with(
                EventActionSheet(
                    onDismiss = { showActions = false },
                    // the item's share link copied, as the first commit's copy-link action does (ScreenActionLambda, branch 1)
                    onShare = {
                        clipboardManager.setText(AnnotatedString("https://cardshare.example/$itemType/$eventId"))
                        Toast.makeText(context, "連結已複製", Toast.LENGTH_SHORT).show()
                        showActions = false
                    },
                    onCreateDiscussion = { showActions = false; onCreateDiscussion() },
                    canEdit = state.isOwner,
                    kind = itemType,
                    status = state.status,
                    onEdit = { showActions = false; onEditClick(eventId.toString()) },
                    onDelete = { showActions = false; showDeleteDialog = true },
                    onReport = { showActions = false; showReport = true }
                )
            ) { Content() }
        }
    }
    // Confirming closes the dialog and then calls onConfirmDialog. Dismissing or tapping outside
    // only closes it. The prompt reads the title from the current state.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = { TextButton(onClick = { showDeleteDialog = false; vm.onConfirmDialog() }) { Text("刪除", color = AppColors.warning) } },
            dismissButton = { TextButton(onClick = { showDeleteDialog = false }) { Text("取消") } },
            text = { Text("確定要刪除「${state.title}」嗎？") }
        )
    }
    // The sheet stays open while a report is submitted. onDismissResult closes it only when
    // reportSent is true; otherwise it just clears reportError so the form can be sent again.
    if (showReport) {
        ModalBottomSheet(onDismissRequest = { showReport = false }) {
            EventReportSheet(
                eventTitle = state.title,
                onDismiss = { showReport = false },
                onSubmit = { reason, details ->
                    reportSubmitting = true
                    vm.viewModelScope.launch {
                        // The action is built and invoked in one expression inside the view
                        // model's scope, so it keeps running if the sheet is dismissed. The first
                        // lambda stores an error message and the trailing one marks the report
                        // sent. reportSubmitting is cleared once the call returns.
                        ReportItemAction(vm, { reportError = it }, reason, details) { reportSent = true }()
                        reportSubmitting = false
                    }
                },
                isSubmitting = reportSubmitting,
                showSuccess = reportSent,
                errorMessage = reportError,
                onDismissResult = {
                    if (reportSent) showReport = false
                    reportSent = false
                    reportError = null
                }
            )
        }
    }
}

/** One row of the action sheet: icon and title in the given tint. */
@Composable
fun ActionSheetButton(title: String, icon: ImageVector, tint: Color, onClick: () -> Unit) {
    // The result of ActionSheetButtonContent becomes the TextButton's row content. The button
    // fills the width with 8 dp of side padding.
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), content = ActionSheetButtonContent(icon, tint, title))
}

/**
 * Lays out the loaded item in one scrolling column with 12 dp between sections. The order is
 * image, title, details, groups, description, the join and like row, then the counts row. Join and
 * like launch in the view model's scope, so a toggle finishes even if the screen goes away.
 */
@Composable
private fun EventDetailContent(
    state: EventDetailUiState,
    vm: EventDetailViewModel,
    onGroupClick: (String) -> Unit,
    onParticipantsClick: () -> Unit,
    onLeaderboardClick: () -> Unit,
    onCommentsClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Skipped for a null or empty URL. When shown, the image spans the full width at a fixed
        // 220 dp height.
        state.imageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            OptimizedAsyncImage(
                url = url,
                contentDescription = state.title,
                modifier = Modifier.fillMaxWidth().height(220.dp),
                options = ImageContentType.Feed
            )
        }
        EventDetailTitleSection(state.title, state.type, state.status)
        EventDetails(state.startedAt, state.endedAt, state.location, state.authorName)
        if (state.groups.isNotEmpty()) {
            Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each group name is tappable and passes the group's UUID as a string to
                // onGroupClick.
                state.groups.forEach { group ->
                    Text(
                        text = group.name,
                        style = AppTypography.caption,
                        color = AppColors.primary,
                        modifier = Modifier.clickable { onGroupClick(group.id.toString()) }
                    )
                }
            }
        }
        state.description?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, style = AppTypography.body, color = AppColors.textPrimary, modifier = Modifier.padding(horizontal = 16.dp))
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabled while isJoinLoading is true, so a tap during a pending toggle cannot launch
            // a second one.
            Button(
                onClick = { vm.viewModelScope.launch { ToggleJoinAction(vm)() } },
                enabled = !state.isJoinLoading,
                shape = RoundedCornerShape(12.dp),
                // joined: outlined, as EventJoinButtonContent then draws its label in the brand colour
                colors = if (state.hasJoined) ButtonDefaults.outlinedButtonColors() else ButtonDefaults.buttonColors(),
                border = if (state.hasJoined) BorderStroke(1.dp, AppColors.surface) else null
            ) {
                EventJoinButtonContent(isSubmitting = state.isJoinLoading, isJoined = state.hasJoined)
            }
            // The like button has no loading guard, unlike join: each tap launches a new
            // ToggleLikeAction.
            IconButton(onClick = { vm.viewModelScope.launch { ToggleLikeAction(vm)() } }) {
                Icon(
                    if (state.hasLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = "喜歡",
                    tint = if (state.hasLiked) AppColors.primary else AppColors.textSecondary
                )
            }
            Text(text = "${state.likeCount}", style = AppTypography.caption, color = AppColors.textSecondary)
        }
        Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The counts come straight from the state; these buttons only call the navigation
            // callbacks.
            TextButton(onClick = onParticipantsClick) { Text("${state.joinCount} 人參加") }
            TextButton(onClick = onLeaderboardClick) { Text("排行榜") }
            TextButton(onClick = onCommentsClick) { Text("${state.commentCount} 則留言") }
        }
    }
}

/** Title, then the type and, when set, the review status. */
@Composable
fun EventDetailTitleSection(title: String, type: String, status: String?) {
    // The caption joins type and status with a middle dot. Type "meetup" with status "pending"
    // gives "meetup · pending", and a null or empty status leaves just "meetup".
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = title, style = AppTypography.title, color = AppColors.textPrimary)
        Text(
            text = if (status.isNullOrEmpty()) type else "$type · $status",
            style = AppTypography.caption,
            color = AppColors.textSecondary
        )
    }
}

/** Time range, place and author, each line only when known. */
@Composable
fun EventDetails(startedAt: String?, endedAt: String?, location: String?, authorName: String?) {
    // With no start time no time line is shown, even if an end time exists. Start "10:00" with end
    // "12:00" gives "10:00 - 12:00", and a null end leaves "10:00".
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        startedAt?.let {
            Text(text = if (endedAt != null) "$it - $endedAt" else it, style = AppTypography.body, color = AppColors.textPrimary)
        }
        // An empty location is skipped. An empty author name still adds an empty line, because
        // only null is checked for it.
        location?.takeIf { it.isNotEmpty() }?.let { Text(text = it, style = AppTypography.body, color = AppColors.textSecondary) }
        authorName?.let { Text(text = it, style = AppTypography.caption, color = AppColors.textSecondary) }
    }
}
