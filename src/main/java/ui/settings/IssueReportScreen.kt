/*
 * The issue report screen: a severity, a title and a description, sent with the device's info as
 * one issue_report row (SubmitIssueReport). PriorityButton draws one severity card; the screen keeps
 * the form fields and two dialog flags in remembered state, as FeedbackScreen does.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/** One label and value line of the device info card. */
@Composable
fun DeviceInfoRow(label: String, value: String) {
    // SpaceBetween puts the label at the left edge and the value at the right edge of the
    // full-width row.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
        Text(text = value, color = AppColors.textPrimary, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Draws one severity card. When selected, the background is the level's colour at 8% alpha and the
 * border is 1.5 dp of that colour at 30% alpha. Otherwise the card uses the light background and a
 * 1 dp border in the border colour at 50% alpha. The caller's modifier comes first and clickable
 * is chained onto it, so the whole card takes the click.
 */
@Composable
fun PriorityButton(level: SeverityLevel, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) level.color.copy(alpha = 0.08f) else AppColors.backgroundLight
        ),
        border = BorderStroke(
            width = if (selected) 1.5.dp else 1.dp,
            color = if (selected) level.color.copy(alpha = 0.3f) else AppColors.border.copy(alpha = 0.5f)
        )
    ) {
        // Card's content runs with a ColumnScope receiver, and that scope is passed as this to the
        // DialogContent built from the level and the selection.
        DialogContent(level, selected).invoke(this)
    }
}

/**
 * The title, the description and the severity (starting at MEDIUM) are held in remember, so they
 * survive recomposition but not the screen leaving composition. Without an argument, viewModel()
 * supplies the view model scoped to the current owner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IssueReportScreen(
    onBackClick: () -> Unit,
    viewModel: FeedbackActions = viewModel()
) {
    // collectAsState gives a State, and reading state.value below makes the effect keys, the
    // dialogs and the error text follow each emission.
    val state = viewModel.stateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    val title = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val severity = remember { mutableStateOf(SeverityLevel.MEDIUM) }
    val showBackDialog = remember { mutableStateOf(false) }
    val showErrorDialog = remember { mutableStateOf(false) }

    // Keyed on submitSuccess, this effect restarts only when that value changes, and it is handed
    // the back-dialog flag. The next effect is keyed on errorMessage and is handed the
    // error-dialog flag.
    LaunchedEffect(state.value.submitSuccess) { DismissFlagCollector(viewModel, state, showBackDialog, null).invokeSuspend(Unit) }
    LaunchedEffect(state.value.errorMessage) { ErrorFlagSetter(state, showErrorDialog, null).invokeSuspend(Unit) }

    // The Scaffold's padding goes to the content so the form sits below the top bar.
    // IssueReportScreenContent gets the three field states, the collected state and the coroutine
    // scope.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("問題回報") },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.backgroundLight)
            )
        }
    ) { padding ->
        IssueReportScreenContent(viewModel, description, title, severity, state, scope).invoke(padding)
    }

    // Confirming and dismissing both clear the flag and then call onBackClick, so any way of
    // closing this dialog leaves the screen.
    if (showBackDialog.value) {
        AlertDialog(
            onDismissRequest = { showBackDialog.value = false; onBackClick() },
            confirmButton = { TextButton(onClick = { showBackDialog.value = false; onBackClick() }) { ComposeLambdas.ISSUE_REPORT_CONFIRM.invoke(Unit) } },
            title = { Text("感謝你的回報") },
            text = { Text("我們會盡快處理這個問題") },
            containerColor = AppColors.backgroundLight
        )
    }

    // The message text falls back to an empty string while errorMessage is null.
    if (showErrorDialog.value) {
        AlertDialog(
            onDismissRequest = { DismissAction(viewModel, showErrorDialog, 2).invoke() },
            confirmButton = { FeedbackButtonContent2(viewModel, showErrorDialog, 1).invoke(currentComposer, 0) },
            title = { Text("提交失敗") },
            text = { Text(state.value.errorMessage ?: "") },
            containerColor = AppColors.backgroundLight
        )
    }
}
