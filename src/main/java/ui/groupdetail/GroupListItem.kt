/*
 * Builds a lazy-list item that renders the current artists list through ArtistsSection.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.Group

/**
 * Reads artists from the state while composing, so a new state value recomposes the item, and
 * passes group taps straight to onGroupClick.
 */
fun GroupListItem(
    onGroupClick: (Group) -> Unit,
    state: State<GroupDetailUiState>,
): @Composable LazyItemScope.() -> Unit = {
    val artists = state.value.artists
    val modifier = Modifier.padding(bottom = 24.dp)
    ArtistsSection(
        artists = artists,
        onGroupClick = onGroupClick,
        modifier = modifier
    )
}
