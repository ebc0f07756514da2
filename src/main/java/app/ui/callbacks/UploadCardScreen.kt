/*
 * The upload-card screen (upload_card?groupId&seriesId&artistIds): a top bar with back, and the
 * form of UploadCardSheetContent. The route's optional ids pre-fill the group, series and artists
 * once the editor's lists are loaded.
 */
package app.ui.callbacks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

/**
 * Takes the route's three optional ids as raw strings; initialArtistIds is one comma-separated
 * string, and the editor comes from the default viewModel() factory unless one is passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadCardScreen(
    navController: NavController,
    initialGroupId: String?,
    initialSeriesId: String?,
    initialArtistIds: String?,
    viewModel: ImageEditor = viewModel()
) {
    val context = LocalContext.current
    // Jobs launched in this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Passed on as a State rather than its value, so the sheet content reads the latest editor
    // state itself.
    val uiState = viewModel.ui.collectAsState()
    // These two flags are owned by this screen but passed into the sheet content; they start false
    // and are lost when the screen leaves composition.
    val isUploading = remember { mutableStateOf(false) }
    val hasImages = remember { mutableStateOf(false) }
    // Flips from false to true once the group list arrives, which restarts the effect below with
    // the new key.
    val groupsLoaded = uiState.value.availableGroups.isNotEmpty()

    // Applied once the groups are loaded, since choosing a group filters series and artists.
    LaunchedEffect(groupsLoaded) {
        // The effect also runs on first composition, while groupsLoaded is still false; this guard
        // skips that run.
        if (groupsLoaded) {
            // Group is set before series, so the series id is applied after the group has filtered
            // the lists.
            initialGroupId?.let { viewModel.selectGroup(it) }
            initialSeriesId?.let { viewModel.selectSeries(it) }
            // Empty pieces are dropped: "a,,b" gives [a, b], and an empty string gives an empty
            // list.
            initialArtistIds?.let { ids -> viewModel.setArtistIds(ids.split(",").filter { it.isNotEmpty() }) }
        }
    }

    // The Scaffold's inner padding is handed to the form so it is laid out below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("上傳小卡") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { pv ->
        UploadCardSheetContent(pv, viewModel, scope, context, navController, isUploading, hasImages, uiState)
    }
}
