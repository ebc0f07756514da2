/*
 * A feedback screen. CategoryButton draws one selectable category card. FeedbackScreen collects
 * the view model's state and keeps the form fields and two dialog flags in local remembered state.
 * It passes these into the content and dialog helpers. Two LaunchedEffect blocks restart whenever
 * submitSuccess or errorMessage changes value, so each new result triggers its effect exactly once
 * per change.
 */
package ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.ButtonLabelLambda
import app.profile.ClearMenuItemAction
import app.profile.LabelContentLambda
import app.profile.ScreenSlotLambda
import app.ui.theme.AppColors

@Composable
fun CategoryButton(
    item: ProfileItemModel,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // A selected card gets a faint surface tint and a 1.5 dp border at 0.3 alpha. An unselected
    // card uses the light background and a 1 dp border at half alpha. The clickable is chained
    // after the caller's modifier, so it applies inside any padding the caller set.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) {
                AppColors.surface.copy(alpha = 0.08f)
            } else {
                AppColors.backgroundLight
            }
        ),
        border = BorderStroke(
            width = if (selected) 1.5.dp else 1.dp,
            color = if (selected) {
                AppColors.surface.copy(alpha = 0.3f)
            } else {
                AppColors.border.copy(alpha = 0.5f)
            }
        )
    ) {
        CategoryButtonContent(item, selected)
    }
}

@Composable
fun FeedbackScreen(
    onBackClick: () -> Unit,
    viewModel: FeedbackActions = viewModel()
) {
    // Each new FeedbackUiState emitted by stateFlow triggers recomposition with the latest value.
    val state by viewModel.stateFlow.collectAsState()
    // Coroutines launched in this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Plain remember keeps these values across recompositions but not across configuration changes
    // or process death.
    var content by remember { mutableStateOf("") }
    var contact by remember { mutableStateOf("") }
    // The form starts with the GENERAL category preselected.
    var category by remember { mutableStateOf(ProfileItemModel.GENERAL) }
    var showBackDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }

    // React to a successful submission
    LaunchedEffect(state.submitSuccess) { AutoSaveSettingsEffect(viewModel, state, showBackDialog) }

    // Show error dialog effect
    LaunchedEffect(state.errorMessage) { ErrorDialogEffect(state, showErrorDialog) }

    Scaffold(
        topBar = { ScreenSlotLambda(2, onBackClick) }
    ) { padding ->
        FeedbackScreenContent(viewModel, category, content, contact, state, scope)
    }

    // The back dialog exists in the tree only while its flag is true.
    if (showBackDialog) {
        AlertDialog(
            onDismissRequest = { ClearMenuItemAction(onBackClick, showBackDialog, 3) },
            confirmButton = { ButtonLabelLambda(onBackClick, showBackDialog, 1) },
            title = SettingsComposables2.contentLambdaH,
            text = SettingsComposables2.contentLambdaI,
            containerColor = AppColors.backgroundLight
        )
    }

    // The error dialog is drawn on top of the Scaffold, after it, and only while its flag is true.
    if (showErrorDialog) {
        AlertDialog(
            onDismissRequest = { DismissAction(viewModel, showErrorDialog, 0) },
            confirmButton = { FeedbackButtonContent2(viewModel, showErrorDialog, 0) },
            title = SettingsComposables2.contentLambdaK,
            text = { LabelContentLambda(state, 2) },
            containerColor = AppColors.backgroundLight
        )
    }
}
