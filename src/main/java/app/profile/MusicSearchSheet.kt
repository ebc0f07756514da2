/*
 * Shows a full-height modal bottom sheet for searching tracks, with each result drawn as a
 * tappable card. MusicSearchSheet owns the query, results, loading flag, error message, selected
 * track, a coroutine scope and the keyboard controller, and hands them all to
 * MusicSearchSheetContent, which draws inside the sheet. TrackItem renders one SpotifyTrack with
 * cover, title, artists and album. The caller's onDismiss goes both to the sheet's dismiss request
 * and to the content.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.data.remote.SpotifyTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * BottomSheet de recherche musicale Spotify.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MusicSearchSheet(
    onDismiss: () -> Unit,
    onTrackSelected: (SpotifyTrack) -> Unit
) {
    // These states are remembered here, above the sheet content, so they keep their values while
    // MusicSearchSheet stays in composition; all start empty, with no error and no search running.
    val searchQuery = remember { mutableStateOf("") }
    val searchResults = remember { mutableStateOf<List<SpotifyTrack>>(emptyList()) }
    val isSearching = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Null means no track has been chosen yet.
    val selectedTrack = remember { mutableStateOf<SpotifyTrack?>(null) }

    // skipPartiallyExpanded = true opens the sheet straight to full height, with no half-open
    // stop.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.backgroundLight
    ) {
        // The MutableState holders are passed, not their values, so both sides read and write the
        // same state.
        MusicSearchSheetContent(
            keyboardController = keyboardController,
            scope = scope,
            onTrackSelected = onTrackSelected,
            onDismiss = onDismiss,
            searchQueryState = searchQuery,
            selectedTrackState = selectedTrack,
            searchResultsState = searchResults,
            isSearchingState = isSearching,
            errorMessageState = errorMessage
        )
    }
}

/**
 * The sheet's body: a search field (each change cancels the running search and starts a debounced
 * new one through searchSpotifyTracks; a blank query clears the list), then a spinner, the error
 * or the results. A tapped track is remembered, handed to onTrackSelected, and the sheet closes.
 */
@Composable
fun MusicSearchSheetContent(
    keyboardController: SoftwareKeyboardController?,
    scope: CoroutineScope,
    onTrackSelected: (SpotifyTrack) -> Unit,
    onDismiss: () -> Unit,
    searchQueryState: MutableState<String>,
    selectedTrackState: MutableState<SpotifyTrack?>,
    searchResultsState: MutableState<List<SpotifyTrack>>,
    isSearchingState: MutableState<Boolean>,
    errorMessageState: MutableState<String?>
) {
    val searchJob = remember { mutableStateOf<Job?>(null) }
    val onQueryChange: (String) -> Unit = { query ->
        searchQueryState.value = query
        searchJob.value?.cancel()
        if (query.isBlank()) {
            searchResultsState.value = emptyList()
            isSearchingState.value = false
            errorMessageState.value = null
        } else {
            searchJob.value = scope.launch { searchSpotifyTracks(query, isSearchingState, errorMessageState, searchResultsState) }
        }
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(
            value = searchQueryState.value,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("搜尋歌曲", color = AppColors.textSecondary) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null, tint = AppColors.textSecondary) },
            trailingIcon = {
                if (searchQueryState.value.isNotEmpty()) {
                    IconButton(onClick = { onQueryChange("") }) {
                        Icon(Icons.Default.Clear, contentDescription = "清除", tint = AppColors.textSecondary)
                    }
                }
            },
            singleLine = true
        )
        val error = errorMessageState.value
        when {
            isSearchingState.value -> Box(Modifier.fillMaxWidth().padding(24.dp), Alignment.Center) {
                CircularProgressIndicator(color = AppColors.textSecondary, modifier = Modifier.size(24.dp))
            }
            error != null -> Text(error, color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            else -> LazyColumn(Modifier.fillMaxWidth().heightIn(max = 600.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(searchResultsState.value, key = { it.id }) { track ->
                    TrackItem(track = track, onClick = {
                        keyboardController?.hide()
                        selectedTrackState.value = track
                        onTrackSelected(track)
                        onDismiss()
                    })
                }
            }
        }
    }
}

/**
 * Item de la liste des résultats de recherche.
 */
@Composable
fun TrackItem(
    track: SpotifyTrack,
    onClick: () -> Unit
) {
    // Card's onClick makes the whole row one touch target.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.backgroundLight)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cover
            val imageUrl = track.album.images.firstOrNull()?.url
            // The image URL is the first album image's URL, or null when there are none; the 60 dp
            // square is clipped before its dark background is drawn, so the background is also
            // rounded.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(AppColors.backgroundDark),
                contentScale = ContentScale.Crop
            )

            // Infos
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
            ) {
                // One line with an ellipsis keeps long text from widening the row; the column's
                // weight(1f) gives it all the width left after the cover and the icon.
                Text(
                    text = track.name,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
                    color = AppColors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Artist names are joined with a comma, so artists "A" and "B" give "A, B"; an
                // empty artist list gives an empty line.
                Text(
                    text = track.artists.joinToString(", ") { it.name },
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The album line uses a smaller style and the secondary colour at 70% alpha.
                Text(
                    text = track.album.name,
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.textSecondary.copy(alpha = 0.7f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // Spotify icon
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF1DB954)),
                contentAlignment = Alignment.Center
            ) {
                // The 14 dp icon is centred in a 24 dp circle, leaving 5 dp on each side.
                Icon(
                    imageVector = Icons.Default.MusicNote,
                    contentDescription = "Spotify",
                    tint = Color.White,
                    modifier = Modifier.size(14.dp)
                )
            }
        }
    }
}
