/*
 * Renders the notification list screen. NotificationScreen obtains a shared NotificationActions,
 * collects its uiState, and wraps the body in a Scaffold whose top bar offers back navigation and
 * mark-all-read. NotificationContent groups the visible notifications with
 * NotificationCategory.fromDate and emits a header followed by rows for each category. It ends the
 * list with a show-more button that asks the actions object for the thirty-day list. Tapping a row
 * that has a link passes the URL up to the screen, which routes it through DeepLinkHandler.
 */
package app.notification

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.NotificationCategory

/**
 * Full-width section label showing the category title on the screen background, placed above each
 * group of rows.
 */
@Composable
fun NotificationCategoryHeader(category: NotificationCategory) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = category.title,
            style = AppTypography.titleSmall.copy(
                color = AppColors.onSurface,
                fontSize = 14.sp
            )
        )
    }
}

/**
 * The rows come from the actions object's current state, while the show-more button's visibility
 * and spinner come from the uiState parameter.
 */
@Composable
fun NotificationContent(
    uiState: NotificationUiState,
    viewModel: NotificationActions,
    onOpen: (String) -> Unit = {}
) {
    // Only the first ten notifications are listed until more have been requested
    val displayList = if (viewModel._uiState.value.showingMore) {
        viewModel._uiState.value.notifications
    } else {
        // Example: with 25 notifications and showingMore false, items 0 to 9 are kept; take
        // returns the whole list when it has ten or fewer.
        viewModel._uiState.value.notifications.take(10)
    }

    // groupBy keeps the input order inside each group, so rows within a category stay in the order
    // the repository returned them.
    val grouped = displayList.groupBy { item -> NotificationCategory.fromDate(item.createdAt) }
    // Sorting by ordinal orders sections by the enum's declaration order rather than by first
    // appearance in the data, and only categories that have items get a header.
    val orderedCategories = grouped.keys.sortedBy { it.ordinal }

    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
        orderedCategories.forEach { category ->
            item {
                NotificationCategoryHeader(category)
            }
            val categoryItems = grouped[category].orEmpty()
            // Ids are used as keys, so they must be unique across all sections, because Compose
            // rejects duplicate keys in one lazy list. A row whose actionUrl is null does nothing
            // on tap.
            items(items = categoryItems, key = { item -> item.id }) { item ->
                NotificationRow(
                    notification = item,
                    onMarkAsRead = { viewModel.markAsRead(it) },
                    onTap = { item.actionUrl?.let(onOpen) }
                )
            }
        }
        // The button stays until a thirty-day load succeeds, which sets showingMore and lifts the
        // ten-item cap.
        if (!uiState.showingMore) {
            item {
                ShowMoreButton(
                    isLoading = uiState.isLoadingMore,
                    onClick = { viewModel.loadThirtyDaysNotifications() }
                )
            }
        }
    }
}

@Composable
fun NotificationScreen(
    navController: NavController,
    // Shared instance, created on first use
    actions: NotificationActions = remember {
        // remember keeps the chosen instance across recompositions, and an existing instance is
        // reused without taking the lock.
        NotificationActions.instance ?: synchronized(NotificationActions) {
            NotificationActions().also { NotificationActions.instance = it }
        }
    }
) {
    // The State holder itself goes to the body so that it reads the latest value, while the
    // delegated uiState feeds the top bar.
    val uiStateHolder = actions.uiState.collectAsState()
    val uiState by uiStateHolder
    val context = LocalContext.current

    Scaffold(
        topBar = {
            NotificationTopBar(
                hasUnread = uiState.unreadCount > 0,
                onBack = { navController.popBackStack() },
                onMarkAllRead = { actions.markAllAsRead() }
            )
        },
        containerColor = AppColors.background
    ) { innerPadding ->
        // A notification's link opens its item through the app's deep-link routes.
        NotificationScreenBody(actions, uiStateHolder) { url ->
            DeepLinkHandler(context, navController, DeepLinkViewModel.getInstance()).handleUri(Uri.parse(url))
        }(innerPadding)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationTopBar(
    hasUnread: Boolean,
    onBack: () -> Unit,
    onMarkAllRead: () -> Unit
) {
    // The action slot is told whether anything is unread and receives the mark-all-read callback;
    // the back arrow only pops the navigation stack.
    TopAppBar(
        title = { Text(text = "通知") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = { NotificationTopBarAction(hasUnread, onMarkAllRead).run { invoke() } },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBar)
    )
}

@Composable
fun ShowMoreButton(isLoading: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Taps are ignored while loading, so a second thirty-day request cannot start from here
        // until the first one finishes.
        Surface(
            modifier = Modifier.clickable(enabled = !isLoading, onClick = onClick),
            shape = RoundedCornerShape(12.dp),
            color = AppColors.primary.copy(alpha = 0.1f),
            border = ButtonDefaults.outlinedButtonBorder(enabled = true)
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // The spinner takes the label's place inside the same padded box.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text(text = "顯示更多")
                }
            }
        }
    }
}
