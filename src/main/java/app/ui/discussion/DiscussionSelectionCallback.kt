/*
 * Turns selections from pickers into changes on a discussion draft. Each function takes the view
 * model and a dialog-visibility flag and returns a lambda. When called, the lambda either updates
 * mutableUiState directly or launches suspending view-model work, then sets the flag to false to
 * hide the dialog.
 */
package app.ui.discussion

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.MusicTrack
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.Music
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The URL is parsed into a Uri and appended to selectedImagesData. update recomputes the copy from
 * the latest state, so a concurrent change is not lost.
 */
@Composable
internal fun OnGifSelected(viewModel: DiscussionCreationViewModel, dialogVisible: MutableState<Boolean>): (String) -> Unit = { gifUrl ->
    val uri = Uri.parse(gifUrl)
    viewModel.mutableUiState.update { s ->
        s.copy(
            selectedImagesData = s.selectedImagesData + uri,
        )
    }
    dialogVisible.value = false
}

/**
 * launch returns at once, so the dialog closes without waiting for loadEvent to finish.
 */
@Composable
internal fun OnEventSelected(viewModel: DiscussionCreationViewModel, dialogVisible: MutableState<Boolean>): (String) -> Unit = { eventId ->
    viewModel.viewModelScope.launch { viewModel.loadEvent(eventId) }
    dialogVisible.value = false
}

/**
 * shareActivity likewise runs in viewModelScope, and the dialog closes without waiting for it.
 */
@Composable
internal fun OnActivitySelected(viewModel: DiscussionCreationViewModel, dialogVisible: MutableState<Boolean>): (String) -> Unit = { activityId ->
    viewModel.viewModelScope.launch { viewModel.shareActivity(activityId) }
    dialogVisible.value = false
}

/**
 * A null artworkUrl becomes an empty string. track.id fills two positions and spotifyUrl
 * fills two. The content is prefilled only when it is blank after trim, so text the user typed is
 * never replaced.
 */
@Composable
internal fun OnTrackSelected(viewModel: DiscussionCreationViewModel, dialogVisible: MutableState<Boolean>): (MusicTrack) -> Unit = { track ->
    val music = Music(
        track.id,
        "",
        "",
        "",
        track.artworkUrl ?: "",
        track.artist ?: "",
        track.title,
        "spotify",
        track.id,
        "",
        track.previewUrl,
        track.spotifyUrl,
        track.spotifyUrl,
    )
    viewModel.mutableUiState.update { s ->
        s.copy(
            content = if (s.content.trim().isEmpty()) "聽歌感想：${music.trackName} - ${music.artistName}" else s.content,
            musicId = music.id,
            referencedMusicData = music,
        )
    }
    dialogVisible.value = false
}

/**
 * Content is prefilled with the album title only if it is blank after trim: content of three
 * spaces is replaced, while typed text is kept. The album id and object are stored either way.
 */
@Composable
internal fun OnAlbumSelected(viewModel: DiscussionCreationViewModel, dialogVisible: MutableState<Boolean>): (CollectionAlbum) -> Unit = { album ->
    viewModel.mutableUiState.update { s ->
        s.copy(
            content = if (s.content.trim().isEmpty()) "收藏冊分享：${album.title}" else s.content,
            collectionAlbumId = album.id,
            referencedAlbumData = album,
        )
    }
    dialogVisible.value = false
}
