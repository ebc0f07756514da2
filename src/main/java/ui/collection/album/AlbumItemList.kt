/*
 * Draws one entry of a lazy list or grid, picking the widget by kind. Kind 0 is a selectable card,
 * 1 an artist chip, 2 a chip for a plain string, 3 a group follow button, and any other value a
 * group selection card. Each branch checks its key against selectedKeys and sends that same key to
 * onToggle, so the caller owns the selection set.
 */
package ui.collection.album

import androidx.compose.runtime.Composable
import app.groups.GroupFollowButton
import app.onboarding.GroupSelectionCard
import app.ui.components.FilterChip
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.MusicGroup

class AlbumItemList(
    val items: List<Any?>,
    val selectedKeys: Set<String>,
    val onToggle: (String) -> Unit,
    val kind: Int
) {

    // itemScope is the LazyGridItemScope (kinds 0, 3 and others) or LazyItemScope (kinds 1, 2) of the list.
    @Composable
    operator fun invoke(itemScope: Any, index: Int) {
        // The element at index must have the type that matches kind. A null or mismatched element
        // makes the cast throw, and an index outside items throws IndexOutOfBoundsException.
        when (kind) {
            0 -> {
                val card = items[index] as Card
                val isSelected = selectedKeys.contains(card.id)
                SelectableCardItem(
                    card = card,
                    isSelected = isSelected,
                    onClick = { onToggle(card.id) }
                )
            }
            1 -> {
                val artist = items[index] as Artist
                val isSelected = selectedKeys.contains(artist.id)
                FilterChip(
                    label = artist.name,
                    isSelected = isSelected,
                    onClick = { onToggle(artist.id) }
                )
            }
            2 -> {
                // For kind 2 the string serves as both label and key, so equal strings share one
                // selection state.
                val value = items[index] as String
                val isSelected = selectedKeys.contains(value)
                FilterChip(
                    label = value,
                    isSelected = isSelected,
                    onClick = { onToggle(value) }
                )
            }
            3 -> {
                val group = items[index] as MusicGroup
                val isSelected = selectedKeys.contains(group.id)
                GroupFollowButton(
                    group = group,
                    isFollowing = isSelected,
                    onToggle = { onToggle(group.id) }
                )
            }
            else -> {
                val group = items[index] as Group
                val isSelected = selectedKeys.contains(group.id)
                GroupSelectionCard(
                    group = group,
                    isSelected = isSelected,
                    onToggle = { onToggle(group.id) }
                )
            }
        }
    }
}
