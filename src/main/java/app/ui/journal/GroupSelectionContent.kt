/*
 * Renders a group-tagging panel: a header with a manage action, a card of the currently selected
 * groups, and then either a three-column grid of the remaining groups or an empty-state
 * placeholder. All data arrives through the constructor. The composable never changes the
 * selection itself; it reports each tap through onGroupToggle, so the caller must supply a new
 * selectedGroups for a group to move between the card and the grid. The only state it writes is
 * showAllState, a caller-owned MutableState that switches the grid between a capped preview and
 * the full list.
 */
package app.ui.journal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zalrivel.zalrivel.domain.model.MusicGroup

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Holds the inputs for one composition; selectedGroups is checked by membership, so MusicGroup
 * equality decides which groups count as selected and are left out of the grid.
 */
class GroupSelectionContent(
    val selectedGroups: Set<MusicGroup>,
    val groups: List<MusicGroup>,
    val onClick: () -> Unit,
    val onGroupToggle: (MusicGroup) -> Unit,
    val showAllState: MutableState<Boolean>
) {
    /**
     * Builds the panel top to bottom: the header row, the selected card when there is a selection,
     * then the grid or the placeholder.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column {
                    Text(
                        "標記團體",
                        color = AppColors.textPrimary(),
                        style = AppTypography.sectionTitle
                    )
                    Text(
                        "這個內容和哪個團體有關？",
                        color = AppColors.textSecondary(),
                        style = AppTypography.caption
                    )
                }
                // Tapping the manage control only forwards to onClick; nothing in this class
                // changes state in response.
                Surface(
                    onClick = onClick,
                    shape = RoundedCornerShape(12.dp),
                    color = AppColors.cardSurface,
                ) { ManageGroupLabel() }
            }
            Spacer(Modifier.height(16.dp))
            // The card and its trailing spacer are both skipped when nothing is selected, so the
            // grid then sits 16dp below the header.
            if (!selectedGroups.isEmpty()) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = AppColors.cardSurface),
                    border = BorderStroke(1.dp, AppColors.accent.copy(alpha = 0.3f))
                ) {
                    FlowRow(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each chip gets a callback that toggles its own group; chips appear in
                        // the iteration order of the set.
                        selectedGroups.forEach { group -> SelectedGroupChip(group) { onGroupToggle(group) } }
                    }
                }
                Spacer(Modifier.height(16.dp))
            }
            // This branch also runs when groups is empty but showAllState is true; rows is then a
            // single row holding only the toggle tile, which lets the user collapse back to the
            // placeholder.
            if (!groups.isEmpty() || showAllState.value) {
                // The cap of 8 is applied before selected groups are filtered out, so the
                // collapsed preview can show fewer than 8 tiles. Example: 10 groups with 2 of the
                // first 8 selected, collapsed, leaves 6 groups plus the null slot, 7 items chunked
                // into rows of 3, 3 and 1. Expanded, it leaves 8 plus null, which makes three full
                // rows.
                val groupsToShow = if (!showAllState.value) groups.take(8) else groups
                // The trailing null slot becomes the tile that toggles showAllState
                val rows = (groupsToShow.filter { it !in selectedGroups } + listOf(null)).chunked(3)
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    for (rowGroups in rows) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            for (group in rowGroups) {
                                // Equal weight gives each slot a third of the row width, including
                                // the toggle tile.
                                Box(modifier = Modifier.weight(1f)) {
                                    if (group != null) {
                                        val isSelected = group in selectedGroups
                                        // Keying on onGroupToggle and group keeps the same lambda
                                        // across recompositions and replaces it when either key
                                        // changes.
                                        val onToggle = remember(onGroupToggle, group) {
                                            { onGroupToggle(group) }
                                        }
                                        GroupSelectionButton(group, isSelected, onToggle)
                                    } else {
                                        // Remembered without keys, so the lambda keeps the
                                        // showAllState captured on first composition; flipping it
                                        // recomposes the grid with the other list and the other
                                        // label.
                                        val onToggleShowAll = remember {
                                            { showAllState.value = !showAllState.value }
                                        }
                                        Surface(
                                            onClick = onToggleShowAll,
                                            shape = RoundedCornerShape(12.dp),
                                            color = Color.Transparent
                                        ) {
                                            // The label follows the current expansion state,
                                            // showing one text while expanded and the other while
                                            // collapsed.
                                            Text(
                                                if (showAllState.value) "收起" else "更多",
                                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
                                                color = AppColors.textSecondary(),
                                                style = AppTypography.caption
                                            )
                                        }
                                    }
                                }
                            }
                            // Pad incomplete rows so every tile keeps the same width
                            repeat(3 - rowGroups.size) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            } else {
                // Placeholder shown only when groups is empty and the grid is collapsed; it has no
                // tap target of its own and points the user to the manage control.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.surfaceMuted(), RoundedCornerShape(12.dp))
                        .padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            imageVector = Icons.Default.LibraryMusic,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            tint = AppColors.textSecondary()
                        )
                        Spacer(Modifier.height(12.dp))
                        Text(
                            "還沒有關注任何團體",
                            color = AppColors.textSecondary(),
                            style = AppTypography.body
                        )
                        Text(
                            "點擊「管理團體」來搜尋並關注你喜愛的團體",
                            color = AppColors.textSecondary(),
                            textAlign = TextAlign.Center,
                            style = AppTypography.caption
                        )
                    }
                }
            }
        }
    }
}
