/*
 * Builds the settings screen. settingsScreen collects the AccountDeletionViewModel's ui state and
 * the notification handler's flows, then fills a LazyColumn with four settingsSection cards plus
 * ItemCardContent and LastUpdatedItem. It keeps one boolean state for each dialog or sheet. Rows
 * only set those flags to true. Each dialog or sheet is composed after the Scaffold while its flag
 * holds, and clears the flag itself when dismissed or when one of its buttons is tapped. The
 * smaller composables in the object are the row, card and divider pieces that these sections are
 * built from.
 */
package ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Contrast
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import android.util.Log
import app.collection.PermissionRequestHandler
import app.collection.ToggleNotificationsAction
import com.zalrivel.zalrivel.MainActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings screen and the section pieces its parts call (settingsSection, settingsItem,
 * divider, privacySection). settingsScreen takes the callbacks MainScreen's settings destination
 * hands it: back, sign-out, and the shortcut rows (NavigationAction 20 to 24 open notifications,
 * blocked_users, my_uploads and onboarding).
 */
object SettingsComposables {

    /**
     * Every flag below is remembered in this composition, so a dialog left open is gone when the
     * screen is composed anew. viewModel defaults to the instance held by the current
     * ViewModelStoreOwner.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun settingsScreen(
        onBack: () -> Unit,
        onSignOut: () -> Unit,
        onNotificationsClick: () -> Unit,
        onBlockedUsersClick: () -> Unit,
        onMyUploadsClick: () -> Unit,
        onOnboardingClick: () -> Unit,
        viewModel: AccountDeletionViewModel = viewModel()
    ) {
        // Reading uiState.value inside the composables below subscribes them to it, so a change of
        // currentTheme recomposes the appearance row's icon and label.
        val uiState = viewModel.uiState.collectAsState()
        val scope = rememberCoroutineScope()
        val showThemeDialog = remember { mutableStateOf(false) }
        // Seeded from currentTheme at the first composition only. remember has no key, so later
        // theme changes do not reset it. It is handed to the theme dialog's rows.
        val themeMode = remember { mutableStateOf(uiState.value.currentTheme) }
        val showLogoutDialog = remember { mutableStateOf(false) }
        val showDeleteDialog = remember { mutableStateOf(false) }
        // Becomes true when the delete confirm is tapped. While it is true, the delete dialog
        // ignores outside dismissal and its confirm button is disabled. In this method only the
        // error dialog's button sets it back to false.
        val deleting = remember { mutableStateOf(false) }
        // Handed to deleteAccountCoroutine along with showErrorDialog. The error dialog shows its
        // text, or an empty text when it is null.
        val deleteError = remember { mutableStateOf<String?>(null) }
        val showErrorDialog = remember { mutableStateOf(false) }
        val showPrivacy = remember { mutableStateOf(false) }
        val showFeedback = remember { mutableStateOf(false) }
        val showIssueReport = remember { mutableStateOf(false) }
        val showClearCacheDialog = remember { mutableStateOf(false) }
        // Keyed on viewModel, so the lambda is rebuilt only for a new view model. It is given
        // showClearCacheDialog, the flag behind the clear-cache dialog, and it draws its rows into
        // the second card.
        val cacheRows = remember(viewModel) { SettingsContentLambda(viewModel, showClearCacheDialog, uiState) }
        val context = LocalContext.current
        // Looked up once with the context of the first composition and kept across recompositions.
        // The same instance supplies both flows below and the scope the toggle runs in.
        val notificationSettings = remember { PermissionRequestHandler.Companion.getInstance(context) }
        val pushSettings = notificationSettings.userSettings.collectAsState()
        // This value is passed as the switch's loading flag, so the switch is disabled while it is
        // true.
        val pushLoading = notificationSettings.pushEnabled.collectAsState()
        // The Unit key makes this run once, when the screen enters the composition, and never
        // again on recomposition.
        LaunchedEffect(Unit) { LoadNotificationSettingsEffect(notificationSettings, null).invokeSuspend(Unit) }
        // Restarts each time the settings value changes, cancelling the run that was still going.
        LaunchedEffect(pushSettings.value) { NotificationSettingsLogger(pushSettings, null).invokeSuspend(Unit) }
        // The cache size row starts at "計算中..." until the cache folders have been measured.
        LaunchedEffect(viewModel) { withContext(Dispatchers.IO) { SettingsObserver(viewModel, null).invokeSuspend(Unit) } }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("設定") },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background)
                )
            },
            containerColor = AppColors.background
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                item {
                    settingsSection {
                        // While the settings are null the switch shows off. The trailing lambda
                        // runs on each switch change.
                        notificationSettingsItem(pushSettings.value?.pushNotificationsEnabled ?: false, pushLoading.value) {
                            // The toggle needs the activity for the permission request.
                            val activity = context as? MainActivity
                            // Without a MainActivity the tap only logs. Nothing changes, so the
                            // switch keeps showing the stored value.
                            if (activity != null) {
                                // Launched in the handler's own scope rather than the screen's
                                // rememberCoroutineScope, so leaving this screen does not cancel
                                // the toggle.
                                notificationSettings.scope.launch { ToggleNotificationsAction(notificationSettings, activity, null).invokeSuspend(Unit) }
                            } else {
                                Log.e("SettingsScreen", "Could not cast context to MainActivity")
                            }
                        }
                        divider()
                        settingsItem(icon = Icons.Default.Notifications, title = "通知", description = null, onClick = onNotificationsClick)
                        divider()
                        settingsItem(icon = Icons.Default.Block, title = "已封鎖用戶", description = null, onClick = onBlockedUsersClick)
                        divider()
                        // An exhaustive when over ThemeMode's three entries, so a new entry will
                        // not compile until it gets an icon here and a label in themeLabel.
                        val themeIcon = when (uiState.value.currentTheme) {
                            ThemeMode.LIGHT -> Icons.Default.LightMode
                            ThemeMode.DARK -> Icons.Default.DarkMode
                            ThemeMode.SYSTEM -> Icons.Default.Contrast
                        }
                        settingsItem(
                            icon = themeIcon,
                            title = "外觀",
                            description = themeLabel(uiState.value.currentTheme),
                            onClick = { showThemeDialog.value = true },
                        )
                    }
                }
                // Invoked with the card's ColumnScope as receiver, so cacheRows places its rows
                // straight into this card's column.
                item { settingsSection { cacheRows.invoke(this) } }
                item {
                    settingsSection {
                        settingsItem(icon = Icons.Default.Upload, title = "我的上傳", description = null, onClick = onMyUploadsClick)
                        divider()
                        settingsItem(icon = Icons.Default.PlayArrow, title = "新手導覽", description = null, onClick = onOnboardingClick)
                        divider()
                        settingsItem(icon = Icons.Default.Lightbulb, title = "意見回饋", description = null, onClick = { showFeedback.value = true })
                        divider()
                        settingsItem(icon = Icons.Default.BugReport, title = "問題回報", description = null, onClick = { showIssueReport.value = true })
                        divider()
                        settingsItem(icon = Icons.Default.Policy, title = "隱私權政策", description = null, onClick = { showPrivacy.value = true })
                        divider()
                        // A new ShareAndRateAction is built on each tap. The second argument is 0
                        // for the rate row and 1 for the share row below.
                        settingsItem(icon = Icons.Default.Star, title = "為我們評分", description = null, onClick = { ShareAndRateAction(viewModel, 0).invoke() })
                        divider()
                        settingsItem(icon = Icons.Default.Share, title = "分享給朋友", description = null, onClick = { ShareAndRateAction(viewModel, 1).invoke() })
                    }
                }
                item { ItemCardContent() }
                item {
                    settingsSection {
                        // The logout row only opens the confirmation. onSignOut is called from the
                        // dialog's confirm button alone.
                        settingsItem(
                            icon = Icons.AutoMirrored.Filled.Logout,
                            title = "登出",
                            description = null,
                            onClick = { showLogoutDialog.value = true },
                            iconColor = AppColors.warning,
                            iconBackgroundColor = AppColors.warning,
                        )
                        divider()
                        // Like logout, this row only opens the confirmation dialog, tinted with
                        // the same warning colour.
                        settingsItem(
                            icon = Icons.Default.Delete,
                            title = "刪除帳號",
                            description = null,
                            onClick = { showDeleteDialog.value = true },
                            iconColor = AppColors.warning,
                            iconBackgroundColor = AppColors.warning,
                        )
                    }
                }
                item { LastUpdatedItem() }
            }
        }

        // Only the Done button and outside dismissal close this dialog. Both just clear the flag,
        // and themeMode keeps whatever the rows left in it.
        if (showThemeDialog.value) {
            AlertDialog(
                onDismissRequest = { showThemeDialog.value = false },
                title = { Text("外觀") },
                text = { ThemeModeRowsContent(viewModel, themeMode, uiState) },
                confirmButton = {
                    TextButton(onClick = { showThemeDialog.value = false }) { ComposeLambdas.SETTINGS_DONE.invoke(Unit) }
                },
            )
        }
        // Confirming clears the flag and builds a RefreshProfileTask with the view model. Cancel
        // and outside dismissal only clear the flag.
        if (showClearCacheDialog.value) {
            AlertDialog(
                onDismissRequest = { showClearCacheDialog.value = false },
                title = { Text("清除快取") },
                confirmButton = {
                    TextButton(onClick = { showClearCacheDialog.value = false; RefreshProfileTask(viewModel) }) { ComposeLambdas.SETTINGS_CLEAR.invoke(Unit) }
                },
                dismissButton = {
                    TextButton(onClick = { showClearCacheDialog.value = false }) { ComposeLambdas.SETTINGS_CLEAR_CANCEL.invoke(Unit) }
                },
            )
        }
        // The confirm button clears the flag first and then calls onSignOut. Cancel and dismissal
        // only close the dialog.
        if (showLogoutDialog.value) {
            AlertDialog(
                onDismissRequest = { showLogoutDialog.value = false },
                title = { Text("登出") },
                text = { Text("確定要登出嗎？") },
                confirmButton = {
                    TextButton(onClick = { showLogoutDialog.value = false; onSignOut() }) { ComposeLambdas.SETTINGS_LOGOUT.invoke(Unit) }
                },
                dismissButton = {
                    TextButton(onClick = { showLogoutDialog.value = false }) { ComposeLambdas.SETTINGS_LOGOUT_CANCEL.invoke(Unit) }
                },
            )
        }
        if (showDeleteDialog.value) {
            AlertDialog(
                onDismissRequest = { if (!deleting.value) showDeleteDialog.value = false },
                title = { Text("刪除帳號") },
                text = { Text("刪除後將無法復原，確定要刪除帳號嗎？") },
                confirmButton = {
                    TextButton(
                        onClick = {
                            deleting.value = true
                            scope.launch {
                                // deleteAccountCoroutine suspends, and the dialog stays open until
                                // it returns. scope ends when settingsScreen leaves the
                                // composition, so the next line does not run if that happens
                                // first.
                                deleteAccountCoroutine(viewModel, onSignOut, deleting, deleteError, showErrorDialog)
                                showDeleteDialog.value = false
                            }
                        },
                        enabled = !deleting.value,
                        colors = ButtonDefaults.textButtonColors(contentColor = AppColors.warning),
                    ) { ComposeLambdas.SETTINGS_DELETE.invoke(Unit) }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteDialog.value = false }) { ComposeLambdas.SETTINGS_DELETE_CANCEL.invoke(Unit) }
                },
            )
        }
        // Its button also sets deleting back to false, which enables the delete confirm again for
        // a retry. Outside dismissal leaves deleting as it is.
        if (showErrorDialog.value) {
            AlertDialog(
                onDismissRequest = { showErrorDialog.value = false },
                text = { Text(deleteError.value ?: "") },
                confirmButton = {
                    TextButton(onClick = { showErrorDialog.value = false; deleting.value = false }) { ComposeLambdas.SETTINGS_CONFIRM.invoke(Unit) }
                },
            )
        }
        // The feedback and issue-report forms open in full-height sheets; their back arrow closes them.
        if (showFeedback.value) {
            // The sheet state is created inside the if, so each opening starts from a new state.
            // The sheet gets its own flag so its content can close it.
            ModalBottomSheet(onDismissRequest = { showFeedback.value = false }, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) { SettingsSheetContent(showFeedback) }
        }
        if (showIssueReport.value) {
            ModalBottomSheet(onDismissRequest = { showIssueReport.value = false }, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) { SettingsSheetDetailContent(showIssueReport) }
        }
        if (showPrivacy.value) {
            // The policy sits in a LazyColumn inside the dialog's text slot, so long text scrolls
            // there. There are ten sections, then the same LastUpdatedItem that ends the screen.
            AlertDialog(
                onDismissRequest = { showPrivacy.value = false },
                title = { Text("隱私權政策") },
                text = {
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        item { ComposeLambdas.PRIVACY_SCOPE.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_COLLECTED_DATA.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_DATA_USE.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_DATA_SHARING.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_COOKIES.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_RIGHTS.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_RETENTION.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_SECURITY.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_MINORS.invoke(Unit) }
                        item { ComposeLambdas.PRIVACY_UPDATES.invoke(Unit) }
                        item { LastUpdatedItem() }
                    }
                },
                confirmButton = {
                    TextButton(onClick = { showPrivacy.value = false }) { ComposeLambdas.SETTINGS_CONFIRM.invoke(Unit) }
                },
            )
        }
    }

    /**
     * Like the icon choice, this when must cover every ThemeMode.
     */
    private fun themeLabel(mode: ThemeMode): String = when (mode) {
        ThemeMode.LIGHT -> "淺色"
        ThemeMode.DARK -> "深色"
        ThemeMode.SYSTEM -> "跟隨系統"
    }

    /** A rounded card holding a column of rows. */
    @JvmStatic
    @Composable
    fun settingsSection(content: @Composable ColumnScope.() -> Unit) {
        // Cards fill the width with 12dp corners. The LazyColumn spaces them 24dp apart.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.backgroundLight),
        ) {
            // content is passed to Column as it is, so callers write rows in ColumnScope and can
            // use its modifiers.
            Column(verticalArrangement = Arrangement.Top, content = content)
        }
    }

    /** One settings row: a tinted icon, the title and an optional description or trailing content. */
    @JvmStatic
    @Composable
    fun settingsItem(
        icon: ImageVector,
        title: String,
        description: String?,
        onClick: (() -> Unit)?,
        trailing: (@Composable () -> Unit)? = null,
        iconColor: Color = AppColors.accent,
        iconBackgroundColor: Color = AppColors.accent,
    ) {
        // clickable is applied before padding, so the whole row, padding included, is the touch
        // target. With a null onClick the row takes no clicks, as in the switch row, which acts
        // only through its Switch.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 36dp rounded square filled with iconBackgroundColor at 12% alpha, holding a 20dp
            // icon in iconColor. The logout and delete rows pass the warning colour for both.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .background(iconBackgroundColor.copy(alpha = 0.12f), RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(imageVector = icon, contentDescription = null, tint = iconColor, modifier = Modifier.size(20.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) lets the text take the space that is left, so trailing content sits at
            // the row's right end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyLarge)
                if (description != null) {
                    Text(text = description, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
            trailing?.invoke()
        }
    }

    @JvmStatic
    @Composable
    fun divider() {
        // A start padding of 68dp is 16 (row padding) plus 36 (icon box) plus 16 (spacer), so the
        // line begins under the titles and not under the icons.
        HorizontalDivider(modifier = Modifier.padding(start = 68.dp), color = AppColors.border.copy(alpha = 0.3f))
    }

    /** One titled paragraph of the privacy policy. */
    @JvmStatic
    @Composable
    fun privacySection(title: String, content: String) {
        // The title uses titleSmall in SemiBold and the body uses bodyMedium in the secondary
        // colour, 8dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, color = AppColors.textPrimary, style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Text(text = content, color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
