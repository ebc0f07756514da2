package app.ui.discussion

import android.net.Uri
import androidx.compose.runtime.Composable
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import kotlinx.coroutines.flow.update

/** Adds the picked images, keeping at most five in the post. */
@Composable
internal fun OnMediaPicked(viewModel: DiscussionCreationViewModel): (List<Uri>) -> Unit = { uris ->
    if (uris.isNotEmpty()) {
        // Caps the post at five images. For example, with 3 already attached, take(2) keeps only
        // the first two picked.
        viewModel.mutableUiState.update { s ->
            s.copy(selectedImagesData = s.selectedImagesData + uris.take((5 - s.selectedImagesData.size).coerceAtLeast(0)))
        }
    }
}

/** Adds the pending image uri when the result is true. */
@Composable
internal fun OnDraftReturned(viewModel: DiscussionCreationViewModel): (Boolean) -> Unit = { changed ->
    if (changed) {
        // cameraImageUri is read before update. If it is null, nothing is added.
        viewModel.mutableUiState.value.cameraImageUri?.let { url ->
            viewModel.mutableUiState.update { s ->
                if (s.selectedImagesData.size < 5) s.copy(selectedImagesData = s.selectedImagesData + url) else s
            }
        }
    }
}
