package app.ui.components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkViewModel
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Feed

/** Card content of the feed action menu: a header row, the share action and either the owner's
 *  edit/delete actions or the block/report actions, in a scrollable column. */
@Composable
fun ColumnScope.FeedActionMenuItems(
    context: Context,
    shareLink: String,
    onShare: () -> Unit,
    isOwner: Boolean,
    feed: Feed,
    actions: DeepLinkViewModel,
    onEdit: (() -> Unit)?,
    isBusy: MutableState<Boolean>,
    deleteRequested: MutableState<Boolean>,
    blockRequested: MutableState<Boolean>,
    reportRequested: MutableState<Boolean>,
) {
    // Vertical scrolling keeps every action reachable when the column is taller than the space
    // the menu gets.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // The header row is padded 16dp horizontally and 12dp vertically. Its only child is the
        // share text button.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = onShare) { Text("分享") }
        }
        HorizontalDivider(color = AppColors.dividerColor())
        val shareClick = {
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareLink), null))
            onShare()
        }
        // Every action item is disabled while isBusy is true, so no second action can start
        // during a running one.
        ActionMenuItem("分享連結", Icons.Default.Share, enabled = !isBusy.value, onClick = shareClick)
        // Owners get edit and delete, everyone else gets block and report. Dividers between
        // action items are inset 56dp from the start, unlike the full-width divider under the
        // header.
        if (isOwner) {
            HorizontalDivider(Modifier.padding(start = 56.dp), color = AppColors.dividerColor())
            ActionMenuItem("編輯貼文", Icons.Default.Edit, enabled = !isBusy.value, onClick = { onShare(); onEdit?.invoke() })
            HorizontalDivider(Modifier.padding(start = 56.dp), color = AppColors.dividerColor())
            // Delete and report pass their own tint colours, while share, edit and block use the
            // default.
            ActionMenuItem("刪除貼文", Icons.Default.Delete, AppColors.deleteTint, !isBusy.value) { deleteRequested.value = true }
        } else {
            HorizontalDivider(Modifier.padding(start = 56.dp), color = AppColors.dividerColor())
            ActionMenuItem("封鎖用戶", Icons.Default.Block, enabled = !isBusy.value) { blockRequested.value = true }
            HorizontalDivider(Modifier.padding(start = 56.dp), color = AppColors.dividerColor())
            ActionMenuItem("檢舉內容", Icons.Default.Report, AppColors.reportTint, !isBusy.value) { reportRequested.value = true }
        }
    }
}
