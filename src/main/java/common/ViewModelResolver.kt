package common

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
import com.zalrivel.zalrivel.domain.model.Group
import ui.groupdetail.copyGroupLink

object ViewModelResolver {
    /** The group screen's menu: copy the share link, and the upload and report actions when given. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun GroupMenu(
        group: Group?,
        onUploadClick: (() -> Unit)?,
        onReportClick: (() -> Unit)?,
        onDismiss: () -> Unit,
        modifier: Modifier?
    ) {
        val context = LocalContext.current
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier ?: Modifier) {
            Column(Modifier.padding(16.dp)) {
                if (group != null) TextButton(onClick = { copyGroupLink(context, group); onDismiss() }) { Text("復制團體分享連結") }
                if (onUploadClick != null) TextButton(onClick = { onUploadClick(); onDismiss() }) { Text("上傳小卡") }
                if (onReportClick != null) TextButton(onClick = { onReportClick(); onDismiss() }) { Text("檢舉") }
            }
        }
    }
}
