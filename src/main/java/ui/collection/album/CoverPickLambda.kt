/*
 * Uploads the picked image through the view model as a suspend lambda and stores the returned
 * cover URL in the shared cover state.
 */
package ui.collection.album

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CoverPickLambda(
    private val viewModel: AlbumCreationViewModel,
    private val context: Context,
    private val uri: Uri,
    private val coverState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val coverUrl = viewModel.uploadCoverImage(context, uri)
        // A null result leaves the previous cover unchanged.
        if (coverUrl != null) {
            coverState.value = coverUrl
        }
    }
}
