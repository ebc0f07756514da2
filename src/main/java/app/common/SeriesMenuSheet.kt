/*
 * Shows a bottom sheet with up to three buttons: the share-link button only when a series is
 * given, and the upload and report buttons only when their callbacks are non-null. Each button
 * runs its action and then onDismiss.
 */
package app.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.seriesdetail.shareSeriesLink
import com.zalrivel.zalrivel.domain.model.Series

/** The series screen's menu: copy the share link, and the upload and report actions when given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeriesMenuSheet(
    onUploadClick: (() -> Unit)?,
    onReportClick: (() -> Unit)?,
    series: Series?,
    onDismiss: () -> Unit,
    modifier: Modifier?
) {
    val context = LocalContext.current
    // A null modifier falls back to a plain Modifier.
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier ?: Modifier) {
        Column(Modifier.padding(16.dp)) {
            if (series != null) TextButton(onClick = { shareSeriesLink(context, series); onDismiss() }) { Text("復制系列分享連結") }
            if (onUploadClick != null) TextButton(onClick = { onUploadClick(); onDismiss() }) { Text("上傳你的小卡") }
            if (onReportClick != null) TextButton(onClick = { onReportClick(); onDismiss() }) { Text("檢舉") }
        }
    }
}
