/*
 * Turns a picked media item into the journal draft's selected media. Depending on kind, the
 * argument is cast to a nullable Uri or to a File. The media type is guessed from the lowercased
 * URI text. The URI and that type are then written together into the view model's UI state, and
 * settings are shown. Both branches use the same classification and state update and differ only
 * in how they get the URI.
 */
package app.ui.journal

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A kind of 0 expects a Uri? argument, and any other kind expects a non-null File; an argument of
 * the wrong type fails the cast.
 */
class MediaPickedCallback(private val kind: Int, private val viewModel: JournalCreationViewModel) :
    (Any?) -> Unit {
    override operator fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    viewModel.viewModelScope.launch {
                        val uriString = uri.toString().lowercase()
                        val mediaType =
                            when {
                                uriString.contains("video") || uriString.endsWith(".mp4") ||
                                        uriString.endsWith(".mov") ->
                                    MediaType.VIDEO
                                uriString.endsWith(".gif") -> MediaType.ANIMATED_GIF
                                else -> MediaType.IMAGE
                            }
                        viewModel.uiStateFlow.update { current ->
                            current.copy(
                                    selectedMediaUri = uri,
                                    mediaType = mediaType
                            )
                        }
                    }
                    // Runs as soon as launch returns, without waiting for the coroutine's state
                    // update.
                    viewModel.showSettings()
                }
            }
            else -> {
                val mediaFile = p1 as java.io.File
                val uri = Uri.fromFile(mediaFile)
                viewModel.viewModelScope.launch {
                    val uriString = uri.toString().lowercase()
                    val mediaType =
                        when {
                            uriString.contains("video") || uriString.endsWith(".mp4") ||
                                    uriString.endsWith(".mov") ->
                                MediaType.VIDEO
                            uriString.endsWith(".gif") -> MediaType.ANIMATED_GIF
                            else -> MediaType.IMAGE
                        }
                    viewModel.uiStateFlow.update { current ->
                        current.copy(
                                selectedMediaUri = uri,
                                mediaType = mediaType
                        )
                    }
                }
                viewModel.showSettings()
            }
        }
    }
}
