/*
 * Lays out the upload-card sheet as a full-size scrolling column on the light background and hands
 * all of its rows to UploadCardMenuItems, passing the view model, scope, navigator and shared
 * state straight through.
 */
package app.ui.callbacks

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope

@Composable
fun UploadCardSheetContent(
    pv: PaddingValues,
    vm: ImageEditor,
    scope: CoroutineScope,
    context: Context,
    navigator: NavController,
    isUploading: MutableState<Boolean>,
    hasImages: MutableState<Boolean>,
    uiState: State<UploadCardUiState>
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.backgroundLight),
        contentPadding = pv,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // isUploading and hasImages are passed as MutableState, so the menu items share and can
        // change the same flags the caller holds.
        UploadCardMenuItems(
            viewModel = vm,
            context = context,
            isUploading = isUploading,
            hasImages = hasImages,
            uiState = uiState,
            navigator = navigator,
            scope = scope
        )
    }
}
