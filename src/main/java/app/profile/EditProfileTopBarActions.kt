/*
 * Draws the top bar's bold "完成" save button. It builds a save action once from the repository,
 * context, scope and all the form's state holders, and hands it to the button as its click
 * handler. The button and its label colour both depend on formsenabled and isSaving, so a save in
 * progress greys out the button and blocks a second tap.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope

@Composable
fun RowScope.EditProfileTopBarActions(
    scope: CoroutineScope,
    context: Context,
    repository: ProfileRepository,
    onSaved: () -> Unit,
    formsenabled: Boolean,
    username: MutableState<String>,
    bio: MutableState<String>,
    fandoms: MutableState<String>,
    isPublic: MutableState<Boolean>,
    tags: MutableState<String>,
    error: MutableState<String?>,
    success: MutableState<String?>,
    navigate: MutableState<Boolean>,
    isSaving: MutableState<Boolean>
) {
    // Only scope, context, repository and onSaved are keys. The state holders are not, so the same
    // action object survives every keystroke as long as those four stay the same.
    val saveAction: () -> Unit = remember(scope, context, repository, onSaved) {
        LaunchSaveProfileAction(
            scope = scope,
            context = context,
            repository = repository,
            onSaved = onSaved,
            username = username,
            bio = bio,
            fandoms = fandoms,
            isPublic = isPublic,
            tags = tags,
            error = error,
            success = success,
            navigate = navigate,
            isSaving = isSaving
        )
    }

    // Reading isSaving.value here subscribes this composable to it, so the button enables again as
    // soon as saving ends.
    TextButton(
        onClick = saveAction,
        enabled = formsenabled && !isSaving.value
    ) {
        // Uses the same condition as enabled, so a disabled button always shows textSecondary.
        Text(
            "完成",
            color = if (formsenabled && !isSaving.value) AppColors.surface else AppColors.textSecondary,
            fontWeight = FontWeight.Bold
        )
    }
}
