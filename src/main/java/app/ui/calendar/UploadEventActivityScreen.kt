/*
 * The sheet that creates or edits an event or activity (MainScreen's "+" location option, the
 * upload_event_or_activity route, and the detail screen's edit button): kind, title, type,
 * description, start and end in Asia/Taipei time, place, contact (activities only), an image and
 * up to five groups. Submitting checks the form in the order the code gives and then hands it to
 * UploadEventActivityViewModel.submit; onSubmit receives the saved item's id and kind.
 */
package app.ui.calendar

import android.graphics.BitmapFactory
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.EventType
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.flow.update
import ui.calendar.UploadEventActivityUiState
import ui.calendar.UploadEventActivityViewModel

/**
 * One pattern serves both to show and to parse the date fields, so a shown value parses back
 * unchanged; minutes are the finest unit.
 */
private val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

/** The first rule the form breaks, or null when it can be sent. */
internal fun uploadFormError(state: UploadEventActivityUiState): String? = when {
    // The checks run top to bottom and only the first failing one is reported. Example: a blank
    // title with no groups reports only the title.
    state.title.isBlank() -> "請輸入活動標題"
    // The title field refuses text over 100 characters, so this catches only state that did not
    // come through that field.
    state.title.length > 100 -> "活動標題最多100字"
    // The type field turns blank text into null, so clearing it lands here.
    state.selectedTypeOption == null -> "請選擇活動類型"
    state.selectedGroupIds.isEmpty() -> "請至少選擇一個相關團體"
    // <= refuses an end equal to the start as well. The start field moves the end on its own, but
    // the end field can still be set at or before the start.
    state.endDate <= state.startDate -> "結束時間必須晚於開始時間"
    state.description.length > 2000 -> "活動描述最多2000字"
    // The location field has no cap of its own, so this rule is the only limit.
    state.location.length > 200 -> "地點資訊最多200字"
    // Contact length is limited only for activities.
    state.eventType == EventType.ACTIVITY && state.contact.length > 200 -> "聯絡方式最多200字"
    // Checked last: a form with six groups and a blank title reports the title. The group chips
    // call toggleGroupSelection with no count check of their own.
    state.selectedGroupIds.size > 5 -> "最多只能選擇5個相關團體"
    else -> null
}

/**
 * The view model is keyed by eventId and eventType, so each edited item and the new form (null in
 * both places) get a separate instance.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UploadEventActivityScreen(
    onBackClick: () -> Unit,
    onSubmit: (UUID, String) -> Unit,
    eventId: UUID? = null,
    eventType: String? = null,
    viewModel: UploadEventActivityViewModel = viewModel(key = "upload_event/$eventId/$eventType") { UploadEventActivityViewModel(eventId, eventType) }
) {
    // Every field reads from this one state, and edits go through uiState.update. Typing and the
    // submit check therefore see the same values.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The picked image is decoded in the result callback. A cancelled pick, an unopenable stream
    // or an undecodable image leaves the current image. The MIME type falls back to image/jpeg
    // when the resolver reports none.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            if (bitmap != null) viewModel.updateImage(context.contentResolver.getType(uri) ?: "image/jpeg", bitmap)
        }
    }

    Surface(modifier = Modifier.fillMaxSize(), color = AppColors.background) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBackClick) { Icon(Icons.Filled.Close, contentDescription = "關閉") }
                Text(
                    text = if (state.isEditMode) "編輯活動" else "新增活動",
                    style = AppTypography.title,
                    color = AppColors.textPrimary,
                    modifier = Modifier.weight(1f)
                )
                // The form is checked only on tap, not as fields change, and only the first error
                // is shown, as a toast.
                Button(
                    onClick = {
                        val error = uploadFormError(state)
                        if (error != null) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        } else {
                            // The kind is read before submitting, so onSubmit gets the kind the
                            // form was sent with.
                            val kind = state.eventType.value
                            viewModel.submit(
                                onSaved = { id -> onSubmit(id, kind) },
                                onError = { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
                            )
                        }
                    },
                    enabled = !state.isLoading
                ) {
                    // While isLoading is true the button is disabled and a spinner takes the place
                    // of its label.
                    if (state.isLoading) CircularProgressIndicator(modifier = Modifier.height(16.dp))
                    else Text(if (state.isEditMode) "儲存" else "發佈")
                }
            }
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    EventType.values().forEach { kind ->
                        FilterChip(
                            selected = state.eventType == kind,
                            // Only a new item may change its kind: an edit updates the same table.
                            onClick = { if (!state.isEditMode) viewModel.uiState.update { it.copy(eventType = kind) } },
                            label = { Text(kind.displayName) }
                        )
                    }
                }
                // Text over 100 characters is dropped rather than cut, so a paste that would
                // overflow changes nothing.
                OutlinedTextField(
                    value = state.title,
                    onValueChange = { text -> if (text.length <= 100) viewModel.uiState.update { it.copy(title = text) } },
                    label = { Text("標題") },
                    modifier = Modifier.fillMaxWidth()
                )
                // Free text; clearing it to blank sets the option back to null, which the submit
                // check reports as missing.
                OutlinedTextField(
                    value = state.selectedTypeOption ?: "",
                    onValueChange = { text -> viewModel.uiState.update { it.copy(selectedTypeOption = text.ifBlank { null }) } },
                    label = { Text("類型") },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = state.description,
                    onValueChange = { text -> if (text.length <= 2000) viewModel.uiState.update { it.copy(description = text) } },
                    label = { Text("描述") },
                    modifier = Modifier.fillMaxWidth()
                )
                // Example: with the end at 12:00, a new start of 13:00 moves the end to 14:00,
                // while a new start of 11:00 leaves it at 12:00.
                DateTimeField("開始時間（台北）", state.startDate) { start ->
                    // The end stays only when it is still after the new start; otherwise it moves
                    // to one hour after it.
                    viewModel.uiState.update { it.copy(startDate = start, endDate = if (it.endDate > start) it.endDate else start.plusHours(1)) }
                }
                // The end field moves nothing else; an end at or before the start is caught only
                // on submit.
                DateTimeField("結束時間（台北）", state.endDate) { end -> viewModel.uiState.update { it.copy(endDate = end) } }
                OutlinedTextField(
                    value = state.location,
                    onValueChange = { text -> viewModel.uiState.update { it.copy(location = text) } },
                    label = { Text("地點") },
                    modifier = Modifier.fillMaxWidth()
                )
                // A contact typed before switching to the other kind stays in state, but its
                // length is checked only while ACTIVITY is selected.
                if (state.eventType == EventType.ACTIVITY) {
                    OutlinedTextField(
                        value = state.contact,
                        onValueChange = { text -> viewModel.uiState.update { it.copy(contact = text) } },
                        label = { Text("聯絡方式") },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { pickImage.launch("image/*") }) { Text("選擇圖片") }
                    // Offered for a newly picked image, or for the item's existing image as long
                    // as hasImageChanged is false.
                    if (state.selectedImageBitmap != null || (state.originalMediaUrl != null && !state.hasImageChanged)) {
                        TextButton(onClick = { viewModel.clearImage() }) { Text("移除圖片") }
                    }
                }
                // Only a newly picked bitmap is previewed; the existing image at originalMediaUrl
                // is not drawn here.
                state.selectedImageBitmap?.let { bitmap ->
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = "活動圖片",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().height(180.dp)
                    )
                }
                Text("相關團體", style = AppTypography.body, color = AppColors.textPrimary)
                // Every group gets a chip, shown as selected when its id is in the selected set.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    state.allGroups.forEach { group ->
                        FilterChip(
                            selected = group.id in state.selectedGroupIds,
                            onClick = { viewModel.toggleGroupSelection(group.id) },
                            label = { Text(group.name) }
                        )
                    }
                }
            }
        }
    }
}

/** A date and time typed as yyyy-MM-dd HH:mm; only text that parses reaches onChange. */
@Composable
private fun DateTimeField(label: String, value: LocalDateTime, onChange: (LocalDateTime) -> Unit) {
    // The text is remembered per value. When a parse succeeds, or the start field moves the end,
    // the value changes and the text is rebuilt from it. Text that does not parse yet stays as
    // typed.
    val text = remember(value) { mutableStateOf(value.format(TIME_FORMAT)) }
    // Unparsable text stays on screen but never reaches onChange, so the state keeps the last
    // valid time.
    OutlinedTextField(
        value = text.value,
        onValueChange = { typed ->
            text.value = typed
            runCatching { LocalDateTime.parse(typed, TIME_FORMAT) }.getOrNull()?.let(onChange)
        },
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth()
    )
}
