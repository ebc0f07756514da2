/*
 * Renders the body of an action sheet for a calendar item. A top row holds only the dismiss
 * button. Below it, share and create-discussion rows appear for every viewer, followed by either
 * edit and delete or a report row, depending on canEdit. Each tap goes straight to the matching
 * caller-supplied callback, and the class keeps no state of its own.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * kind is only ever compared with "event" and "activity". status may be null, which counts as
 * neither verified nor rejected.
 */
class EventActionSheet(
    val onDismiss: () -> Unit,
    val onShare: () -> Unit,
    val onCreateDiscussion: () -> Unit,
    val canEdit: Boolean,
    val kind: String,
    val status: String?,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val onReport: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With SpaceBetween and a 1dp spacer as the second child, the dismiss button stays
            // pinned to the start edge.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.0.dp, vertical = 8.0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = onDismiss) {
                    Text("取消")
                }
                Spacer(modifier = Modifier.width(1.0.dp))
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ActionSheetButton(
                    title = "分享連結",
                    icon = Icons.Default.Share,
                    tint = AppColors.textPrimary,
                    onClick = onShare)
                // Dividers are inset 60dp and placed just before the next button, so exactly one
                // separates any two adjacent rows.
                HorizontalDivider(modifier = Modifier.padding(start = 60.0.dp))
                ActionSheetButton(
                    title = "創建討論",
                    icon = Icons.Default.Forum,
                    tint = AppColors.textPrimary,
                    onClick = onCreateDiscussion)
                if (canEdit) {
                    HorizontalDivider(modifier = Modifier.padding(start = 60.0.dp))
                    // Activities are always editable; other kinds only until verified or rejected
                    val showEdit = kind == "activity" || (status != "verified" && status != "rejected")
                    // Example: kind "event" with status "verified" hides edit while delete
                    // remains. A null status shows edit.
                    if (showEdit) {
                        // Only kind "event" takes the first label; "activity" and any other kind
                        // get the second one.
                        ActionSheetButton(
                            title = if (kind == "event") "編輯事件" else "編輯聚會",
                            icon = Icons.Default.Edit,
                            tint = AppColors.textPrimary,
                            onClick = onEdit)
                        // This divider exists only alongside edit. When edit is hidden, the
                        // divider above the check alone separates create-discussion from delete.
                        HorizontalDivider(modifier = Modifier.padding(start = 60.0.dp))
                    }
                    // Delete is offered to every editor whatever the status, tinted with the
                    // warning colour.
                    ActionSheetButton(
                        title = if (kind == "event") "刪除事件" else "刪除聚會",
                        icon = Icons.Default.Delete,
                        tint = AppColors.warning,
                        onClick = onDelete)
                } else {
                    // Viewers who cannot edit get only the report row, in the secondary text
                    // colour.
                    HorizontalDivider(modifier = Modifier.padding(start = 60.0.dp))
                    ActionSheetButton(
                        title = if (kind == "event") "回報事件" else "回報聚會",
                        icon = Icons.Default.Flag,
                        tint = AppColors.textSecondary,
                        onClick = onReport)
                }
            }
        }
    }
}
