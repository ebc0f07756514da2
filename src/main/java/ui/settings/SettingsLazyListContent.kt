/*
 * Adds five fixed items to a lazy list, in call order, and each item forwards a subset of the
 * caller's state holders. The function keeps no state of its own; it only routes parameters.
 * themeState reaches three of the items. The same ChatListItem composable is used twice, with
 * title indices 0 and 1 and different state pairs.
 */
package ui.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.content.Context
import app.collection.PermissionRequestHandler
import app.profile.ComposeScreenLambda
import app.seriesdetail.ScreenComposableLambda

fun LazyListScope.SettingsLazyListContent(
    enabled: Boolean,
    context: Context,
    preferences: PermissionRequestHandler,
    onAboutClick: () -> Unit,
    darkModeState: State<Boolean>,
    themeState: State<SettingsUiState>,
    showThemeDialog: MutableState<Boolean>,
    viewModel: AccountDeletionViewModel,
    sheetState: MutableState<Boolean>,
    onLicenseClick: () -> Unit,
    showSheet: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>,
    lockedState: MutableState<Boolean>,
    notifyState: MutableState<Boolean>,
    syncState: MutableState<Boolean>,
) {
    item {
        SettingsScreenItem(
            enabled = enabled,
            context = context,
            preferences = preferences,
            onAboutClick = onAboutClick,
            darkModeState = darkModeState,
            themeState = themeState,
            showThemeDialog = showThemeDialog,
        )
    }

    // Note the routing here: themeState is passed as sheetState, sheetState is passed as
    // showSheetState, and a positional 1 follows them.
    item {
        ComposeScreenLambda(
            viewModel = viewModel,
            sheetState = themeState,
            showSheetState = sheetState,
            1,
        )
    }

    item {
        ScreenComposableLambda(
            onLicenseClick = onLicenseClick,
            viewModel = viewModel,
            showSheet = showSheet,
            showBottomSheet = showBottomSheet,
        )
    }

    item {
        ChatListItem(
            title = 0,
            lockedState = lockedState,
            themeState = themeState,
        )
    }

    // This second row puts notifyState into the lockedState slot and syncState into the themeState
    // slot, unlike the row above.
    item {
        ChatListItem(
            title = 1,
            lockedState = notifyState,
            themeState = syncState,
        )
    }
}
