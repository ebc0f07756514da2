/*
 * Renders the notification screen's body by choosing one of four states from the observed
 * NotificationUiState. These are a spinner for the first load, an error panel with a button, an
 * empty-state panel, or the list wrapped in pull-to-refresh. The branches are checked in a fixed
 * order, so an earlier condition wins when several hold at once. All user actions go through
 * NotificationActions: the error button calls loadMore and the pull gesture calls refresh. Because
 * invoke reads uiState.value, the body recomposes whenever the state object changes.
 */
package app.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Content area of the Notification screen, covering loading, error, empty, and content states.
 *
 * @param callbacks Action callbacks for interactions.
 * @param uiState Observable notification UI state.
 */
class NotificationScreenBody(
    private val callbacks: NotificationActions,
    private val uiState: State<NotificationUiState>,
    private val onOpen: (String) -> Unit = {},
) {
    /**
     * Each branch applies paddingValues to its outermost container, so the content stays inside
     * the area left by the surrounding scaffold bars.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        when {
            // The full-screen spinner shows only before the first load finishes. Once
            // hasInitiallyLoaded is true, a later load with isLoading set falls through to the
            // other branches. For example, isLoading=true, hasInitiallyLoaded=true, no error and
            // three notifications reaches the list branch.
            uiState.value.isLoading && !uiState.value.hasInitiallyLoaded -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(40.dp),
                            color = AppColors.surface,
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = "載入通知中...",
                            color = AppColors.textSecondary,
                            style = AppTypography.bodyStyle,
                        )
                    }
                }
            }
            // This is checked before emptiness, so a failed first load with an empty list shows
            // this error panel instead of the empty message. It also replaces an already loaded
            // list whenever errorMessage is set.
            uiState.value.errorMessage != null -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A null contentDescription marks the icon as decorative, so accessibility
                        // services skip it and the texts below carry the meaning.
                        Icon(
                            imageVector = Icons.Default.NotificationsOff,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = AppColors.textSecondary,
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = "載入失敗",
                            color = AppColors.textPrimary,
                            style = AppTypography.titleStyle,
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // The value is read again here, so the elvis fallback to an empty string
                        // keeps the text non-null.
                        Text(
                            text = uiState.value.errorMessage ?: "",
                            modifier = Modifier.padding(horizontal = 32.dp),
                            color = AppColors.textSecondary,
                            textAlign = TextAlign.Center,
                            style = AppTypography.bodyStyle,
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // Tapping calls loadMore on the callbacks; the button's label comes from
                        // NotificationComposables.buttonContent.
                        Button(
                            onClick = { callbacks.loadMore() },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.surface,
                            ),
                            content = NotificationComposables.buttonContent,
                        )
                    }
                }
            }
            // This is reached only when there is no error and the first-load spinner is not
            // showing. The panel is static and offers no action.
            uiState.value.notifications.isEmpty() -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            imageVector = Icons.Default.NotificationsOff,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = AppColors.textSecondary,
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = "沒有通知",
                            color = AppColors.textPrimary,
                            style = AppTypography.titleStyle,
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        Text(
                            text = "目前沒有任何通知記錄",
                            color = AppColors.textSecondary,
                            style = AppTypography.bodyStyle,
                        )
                    }
                }
            }
            else -> {
                // The pull indicator follows isRefreshing independently of isLoading, and a pull
                // gesture calls refresh. The list itself is drawn by NotificationContent with the
                // same callbacks and state.
                PullToRefreshBox(
                    isRefreshing = uiState.value.isRefreshing,
                    onRefresh = { callbacks.refresh() },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                ) {
                    NotificationContent(uiState.value, callbacks, onOpen)
                }
            }
        }
    }
}
