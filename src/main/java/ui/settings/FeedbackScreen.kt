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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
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
        CategoryButtonContent(item, selected).invoke(this)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(
    onBackClick: () -> Unit,
    viewModel: FeedbackActions = viewModel()
) {
    // Each new FeedbackUiState emitted by stateFlow triggers recomposition with the latest value.
    val state = viewModel.stateFlow.collectAsState()
    // Coroutines launched in this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Plain remember keeps these values across recompositions but not across configuration changes
    // or process death.
    val content = remember { mutableStateOf("") }
    val contact = remember { mutableStateOf("") }
    // The form starts with the first category preselected.
    val category = remember { mutableStateOf(ProfileItemModel.IDEA) }
    val showBackDialog = remember { mutableStateOf(false) }
    val showErrorDialog = remember { mutableStateOf(false) }

    // React to a successful submission
    LaunchedEffect(state.value.submitSuccess) { AutoSaveSettingsEffect(viewModel, state, showBackDialog, null).invokeSuspend(Unit) }

    // Show error dialog effect
    LaunchedEffect(state.value.errorMessage) { ErrorDialogEffect(state, showErrorDialog, null).invokeSuspend(Unit) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("意見回饋") },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.backgroundLight)
            )
        }
    ) { padding ->
        FeedbackScreenContent(scope, viewModel, contact, content, state, category, padding)
    }

    // The back dialog exists in the tree only while its flag is true.
    if (showBackDialog.value) {
        AlertDialog(
            onDismissRequest = { showBackDialog.value = false; onBackClick() },
            confirmButton = { TextButton(onClick = { showBackDialog.value = false; onBackClick() }) { ComposeLambdas.FEEDBACK_CONFIRM.invoke(Unit) } },
            title = { Text("感謝你的回饋") },
            text = { Text("我們已收到你的意見") },
            containerColor = AppColors.backgroundLight
        )
    }

    // The error dialog is drawn on top of the Scaffold, after it, and only while its flag is true.
    if (showErrorDialog.value) {
        AlertDialog(
            onDismissRequest = { DismissAction(viewModel, showErrorDialog, 0).invoke() },
            confirmButton = { FeedbackButtonContent2(viewModel, showErrorDialog, 0).invoke(currentComposer, 0) },
            title = { Text("提交失敗") },
            text = { Text(state.value.errorMessage ?: "") },
            containerColor = AppColors.backgroundLight
        )
    }
}
