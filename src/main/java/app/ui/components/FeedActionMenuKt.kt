/*
 * Shows a feed post's action menu as a full-width dialog, along with remove-confirm, block-confirm
 * and report dialogs. FeedActionMenu works out whether the signed-in user owns the post and
 * creates four boolean flags. It hands those flags to FeedActionMenuContent, and each flag that is
 * true shows its follow-up dialog next to the menu. The confirm buttons run deleteFeed or
 * blockUser in a coroutine scope tied to this composition. ReportContentDialog keeps the report
 * form's state and passes it to ReportDialogContent.
 */
package app.ui.components

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.FeedRepository
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.domain.model.Feed
import io.github.jan.supabase.gotrue.auth
import app.ui.theme.AppTypography
import app.ui.theme.AppColors.dialogBackground as dialogTint
import app.ui.theme.AppColors.textColor as menuItemTint
import app.deeplink.DeepLinkViewModel
import kotlinx.coroutines.launch

/**
 * One menu row with an icon and a label. When enabled is false, the click handler is switched off
 * and the icon and label use the dimmed tint.
 */
@Composable
fun ActionMenuItem(
    text: String,
    icon: ImageVector,
    tint: Color = menuItemTint(),
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Disabled items are drawn at half opacity
    val display = if (enabled) tint else tint.copy(alpha = 0.5f)

    // clickable comes before padding, so the whole padded row is the touch target, not just the
    // icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = display,
        )

        Spacer(Modifier.width(16.dp))

        Text(
            text = text,
            style = AppTypography.bodyLabel,
            color = display,
        )

        // The weighted spacer takes up the remaining width, which keeps the icon and label pinned
        // to the start of the row.
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun FeedActionMenu(
    feed: Feed,
    visible: Boolean,
    onDismiss: () -> Unit,
    onDelete: (() -> Unit)?,
    onShare: (() -> Unit)? = null,
    onSuccess: (() -> Unit)?,
) {
    // The early return happens before any remember call, so the flags are dropped while the menu
    // is hidden. When visible becomes true again, all four flags start out false.
    if (!visible) return

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val feedRepo = FeedRepository()
    val profileRepo = ProfileRepository()

    // With nobody signed in the id is null, so isOwner is false whatever feed.userId holds.
    val currentUserId = SupabaseService.instance.auth.currentUserOrNull()?.id
    val isOwner = currentUserId != null && feed.userId == currentUserId
    val feedUrl = "https://feeds.example/feed/${feed.id}"

    val deepLinkVM = DeepLinkViewModel.getInstance()

    val showOptions = remember { mutableStateOf(false) }
    val showRemoveConfirm = remember { mutableStateOf(false) }
    val showBlockConfirm = remember { mutableStateOf(false) }
    val showReportDialog = remember { mutableStateOf(false) }

    // Turning off the platform default width lets the content choose its own width. Pressing back
    // or tapping outside calls onDismiss directly, and the flags are left as they are.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
    ) {
        FeedActionMenuContent(
            context,
            feedUrl,
            onDismiss,
            isOwner,
            feed,
            deepLinkVM,
            onDelete,
            showOptions,
            showRemoveConfirm,
            showBlockConfirm,
            showReportDialog,
        )
    }

    // The follow-up dialogs are composed beside the menu dialog, not inside it. Each one is shown
    // only while its flag is true and is hidden again by setting that flag back to false.
    if (showRemoveConfirm.value) {
        AlertDialog(
            onDismissRequest = { showRemoveConfirm.value = false },
            title = { Text("Remove Post") },
            text = {
                Text("Are you sure you want to remove this post? This action cannot be undone.")
            },
            confirmButton = {
                TextButton(
                    onClick = { scope.launch { deleteFeed(feedRepo, feed, context, onSuccess, onDismiss, showOptions, showRemoveConfirm) } },
                ) {
                    Text("Remove")
                }
            },
            dismissButton = {
                TextButton(onClick = { showRemoveConfirm.value = false }) {
                    Text("Cancel")
                }
            },
            containerColor = dialogTint(),
        )
    }

    // Cancelling or dismissing this dialog only clears its own flag, so the action menu stays open
    // underneath.
    if (showBlockConfirm.value) {
        AlertDialog(
            onDismissRequest = { showBlockConfirm.value = false },
            title = { Text("Block User") },
            text = {
                Text("Are you sure you want to block this user? All their posts and meals will be hidden from you immediately.")
            },
            confirmButton = {
                TextButton(
                    onClick = { scope.launch { blockUser(profileRepo, feed, context, onShare, onDismiss, showOptions, showBlockConfirm) } },
                ) {
                    Text("Block", color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { showBlockConfirm.value = false }) {
                    Text("Cancel")
                }
            },
            containerColor = dialogTint(),
        )
    }

    if (showReportDialog.value) {
        // The report targets the post's id and its author's id. On success the dialog's own flag
        // is cleared first, then a toast is shown, and finally onDismiss closes the whole menu.
        ReportContentDialog(
            contentId = feed.id,
            reportedUserId = feed.userId,
            onDismiss = { showReportDialog.value = false },
            onSuccess = {
                showReportDialog.value = false
                Toast.makeText(context, "Report submitted. Thank you for letting us know.", Toast.LENGTH_SHORT).show()
                onDismiss()
            },
        )
    }
}

/**
 * Keeps the chosen category, the free-text description and a submitting flag for one report, and
 * places ReportDialogContent in a full-width dialog. Submitting and the success path happen inside
 * ReportDialogContent using the scope and context passed to it, and dismissing calls onDismiss.
 */
@Composable
fun ReportContentDialog(
    contentId: String,
    reportedUserId: String,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
) {
    // The category and description both start as empty strings, and they are kept only while this
    // dialog stays in the composition.
    val category = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        ),
    ) {
        // The loading flag is passed as isSubmitting, so the content can show that a submission is
        // still in progress.
        ReportDialogContent(
            contentState = category,
            detailsState = description,
            onCancel = onDismiss,
            scope = scope,
            contentId = contentId,
            reportedUserId = reportedUserId,
            onSuccess = onSuccess,
            context = context,
            isSubmitting = loading,
        )
    }
}
