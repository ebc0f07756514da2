/*
 * Shows a group's avatar filling its parent and cropped to fit. Coil loads it asynchronously from
 * a URL that ViewModelResolver.sizedImageUrl builds from the size 120 and the group's avatar URL.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import com.zalrivel.zalrivel.domain.model.Group
import util.ViewModelResolver

internal class GroupAvatar(
    val group: Group,
) {
    @Composable
    operator fun invoke() {
        // The size 120 is passed as is, whatever the size of the parent.
        val s = ViewModelResolver.sizedImageUrl(120, group.avatarUrl)
        val contentScale = ContentScale.Crop
        AsyncImage(
            model = s,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )
    }
}
