package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.components.CollectionReportViewModel
import app.ui.components.SendButtonContent
import app.ui.components.submitReport
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series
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

    /** The report form on a group, artist or series: its text goes to the view model's report. */
    @Composable
    fun CollectionReportContent(group: Group?, artist: Artist?, series: Series?, onDismiss: () -> Unit, viewModel: CollectionReportViewModel) =
        CollectionReportContent(onDismiss, viewModel) { submitReport(viewModel, group, artist, series, it) }

    /** The report form: a blank text can't be sent; a stored report closes it, a failure shows its message. */
    @Composable
    fun CollectionReportContent(onDismiss: () -> Unit, viewModel: CollectionReportViewModel, onSend: (MutableState<String>) -> Unit) {
        val content = remember { mutableStateOf("") }
        // a form opened again starts without the last one's result
        remember { viewModel.submitSuccess.value = null; viewModel.submitError.value = null }
        val isSubmitting = viewModel.isSubmitting.collectAsState()
        val submitSuccess = viewModel.submitSuccess.collectAsState()
        val submitError = viewModel.submitError.collectAsState()
        LaunchedEffect(submitSuccess.value) { if (submitSuccess.value == true) onDismiss() }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("檢舉") },
            text = {
                Column {
                    OutlinedTextField(value = content.value, onValueChange = { content.value = it }, label = { Text("回報內容") })
                    submitError.value?.let { Text(it, color = AppColors.warning) }
                }
            },
            confirmButton = {
                Button(onClick = { onSend(content) }, enabled = content.value.trim().isNotEmpty() && !isSubmitting.value) { SendButtonContent(isSubmitting) }
            },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
        )
    }
}
