/*
 * Renders the album creation sheet as a TopBar plus either the setup or the preview view, chosen
 * by the shared step state. Every value is a MutableState owned by the caller, so edits made here
 * reach every holder of the same state, and recomposition follows their changes. Saving is
 * delegated to a SetupStateAction built from the scope, view model and name/description states.
 */
package ui.collection.album

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.login.LoginContent
import kotlinx.coroutines.CoroutineScope

/**
 * Sheet 主體內容：TopBar 與依目前 step 切換的 preview/setup step view。
 */
class AlbumCreationSheetContent(
    private val onClose: () -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: AlbumCreationViewModel,
    private val onDone: (String) -> Unit,
    private val loginContent: LoginContent,
    private val step: MutableState<SetupStep>,
    private val albumName: MutableState<String>,
    private val isSaving: MutableState<Boolean>,
    private val description: MutableState<String>,
    private val coverUri: MutableState<Uri?>,
    private val errorMessage: MutableState<String?>,
    private val coverPreview: State<String>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Step, name and saving flag are read as plain values here, so the TopBar recomposes
            // when they change; onDone builds a fresh SetupStateAction on every tap and runs it at
            // once.
            TopBar(
                step = step.value,
                albumName = albumName.value,
                isSaving = isSaving.value,
                // 在 preview step 時返回上一步，否則關閉
                onDismiss = {
                    if (step.value == SetupStep.Preview) {
                        // Going back only changes step, so name, description and cover survive the
                        // return to setup.
                        step.value = SetupStep.Setup
                    } else {
                        onClose()
                    }
                },
                onDone = { SetupStateAction(
                    scope,
                    step,
                    viewModel,
                    onDone,
                    isSaving,
                    albumName,
                    description
                ).invoke() }
            )

            when (step.value) {
                // In preview only the name is editable, and the cover shown comes from the
                // read-only coverPreview state rather than from coverUri.
                SetupStep.Preview -> PreviewStepView(
                    albumName = albumName.value,
                    description = description.value,
                    onNameChange = { albumName.value = it },
                    coverPhotoUrl = coverPreview.value
                )
                // Both cover pickers are opened through loginContent, and this view only clears
                // errorMessage.
                SetupStep.Setup -> SetupStepView(
                    coverUri = coverUri.value,
                    description = description.value,
                    onSelectCover = { loginContent.openCoverPicker() },
                    onDismissError = { errorMessage.value = null },
                    onSystemPhotoPicker = { loginContent.openSystemPhotoPicker() },
                    onClearCover = {
                        val currentCover = coverUri.value
                        if (currentCover != null) {
                            // Each clear tap removes one item: the cover if set, otherwise the
                            // description, and with neither nothing changes; with both set, the
                            // first tap clears the cover and the second the description.
                            coverUri.value = null
                        } else if (description.value.isNotEmpty()) {
                            description.value = ""
                        }
                    }
                )
            }
        }
    }
}
