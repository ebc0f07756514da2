/*
 * Renders the group-tagging section of a discussion-creation screen inside a parent Column. It has
 * three parts: a header row with a dismiss action, a status area, and a three-column grid of
 * groups to pick from. All state comes from the caller: isLoading, uiState.errorMessage and
 * selectedGroups decide what the status area shows, while groups and the shared showAllGroups flag
 * decide between an empty-state panel and the grid. Selected groups are dropped from the grid and
 * passed to SelectFandomAction inside a card. Tapping a grid cell hands that group to
 * onGroupToggle, so the caller must update selectedGroups for a group to move from the grid into
 * the card. The grid always ends with one extra cell bound to showAllGroups, and a true value of
 * that flag lifts the eight-group cap.
 */
package app.ui.discussion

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.common.StateUpdateAction
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel

/**
 * Declared as an extension on ColumnScope, so it can only be called from inside a Column. It keeps
 * no state of its own. showAllGroups is taken as a MutableState rather than a Boolean so that the
 * grid and the toggle cell both read the one holder the caller owns.
 */
@Composable
internal fun ColumnScope.GroupSelectionSectionContent(
    isLoading: Boolean,
    uiState: DiscussionCreationState,
    selectedGroups: Set<MusicGroup>,
    groups: List<MusicGroup>,
    onDismiss: () -> Unit,
    viewModel: DiscussionCreationViewModel,
    onGroupToggle: (MusicGroup) -> Unit,
    showAllGroups: MutableState<Boolean>
) {
    // Header row: SpaceBetween pushes the title and prompt column to the start and the 28dp
    // dismiss pill to the end. The pill calls onDismiss directly. Alignment.Top keeps the pill
    // level with the title instead of centring it against both lines of text.
    Column(
        modifier = Modifier.padding(16.dp),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                text = "標記團體",
                                style = AppTypography.sectionTitle,
                                color = AppColors.textPrimary
                            )
                            Text(
                                text = "這個內容和哪個團體有關？",
                                style = AppTypography.caption,
                                color = AppColors.textSecondary
                            )
                        }
                    )
                    Surface(
                        onClick = onDismiss,
                        modifier = Modifier.height(28.dp),
                        shape = RoundedCornerShape(8.dp),
                        color = AppColors.primary.copy(alpha = 0.08f),
                        content = ComposableSlotCache.headerActionContent
                    )
                }
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            if (isLoading) {
                // Loading placeholder with a fixed 100dp height and the spinner and caption
                // centred in it. While it shows, neither the error box nor the selected-groups
                // card is composed.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    contentAlignment = Alignment.Center,
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = AppColors.primary,
                                    strokeWidth = 2.dp
                                )
                                Spacer(
                                    modifier = Modifier.height(8.dp)
                                )
                                Text(
                                    text = "載入團體中...",
                                    style = AppTypography.caption,
                                    color = AppColors.textSecondary
                                )
                            }
                        )
                    }
                )
            } else {
                // Show error message if exists
                if (uiState.errorMessage != null) {
                    // An error takes precedence over the selected-groups card, so a non-null
                    // errorMessage hides the card even when selectedGroups is not empty. The
                    // button's click handler is remembered with viewModel as its key, so the same
                    // instance is reused across recompositions until a different view model is
                    // passed in.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = AppColors.surface,
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(16.dp),
                        contentAlignment = Alignment.Center,
                        content = {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                                content = {
                                    Text(
                                        text = uiState.errorMessage,
                                        style = AppTypography.body,
                                        color = AppColors.error
                                    )
                                    Spacer(
                                        modifier = Modifier.height(8.dp)
                                    )
                                    TextButton(
                                        onClick = remember(viewModel) { SearchHeaderUpdate(viewModel, 2) },
                                        content = ComposableSlotCache.errorActionContent
                                    )
                                }
                            )
                        }
                    )
                } else if (selectedGroups.isNotEmpty()) {
                    // Card for the selected groups
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = AppColors.selectedContainer
                        ),
                        border = BorderStroke(
                            width = 1.dp,
                            color = AppColors.primary.copy(alpha = 0.3f)
                        ),
                        content = { SelectFandomAction(selectedGroups, onGroupToggle) }
                    )
                    // This gap is added only after the card, so with no selections the grid sits
                    // directly under the 16dp header spacer.
                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )
                }
            }
            if (!isLoading && groups.isEmpty() && !showAllGroups.value) {
                // Empty-state panel, shown only when loading has finished, groups is empty and
                // showAllGroups is false. With showAllGroups true, an empty list falls through to
                // the grid instead, which then holds only the trailing toggle cell. This check is
                // separate from the status branch above, so while isLoading is true the else
                // branch below is composed as well, under the spinner.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = AppColors.surfaceVariant,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(vertical = 32.dp),
                    contentAlignment = Alignment.Center,
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = {
                                Icon(
                                    imageVector = Icons.Default.LibraryMusic,
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp),
                                    tint = AppColors.textSecondary
                                )
                                Spacer(
                                    modifier = Modifier.height(12.dp)
                                )
                                Text(
                                    text = "還沒有關注任何團體",
                                    style = AppTypography.subtitle,
                                    color = AppColors.textSecondary
                                )
                                Text(
                                    text = "點擊「管理團體」來搜尋並關注你喜愛的團體",
                                    color = AppColors.textSecondary,
                                    textAlign = TextAlign.Center,
                                    style = AppTypography.caption
                                )
                            }
                        )
                    }
                )
            } else {
                // Show only first 8 groups unless showAllGroups is true
                val displayGroups = if (showAllGroups.value) {
                    // Expanded mode passes every group through with no cap.
                    groups
                } else {
                    // The cap is applied before selected groups are filtered out, so the number of
                    // visible unselected groups can drop below 8. For example, with 10 groups
                    // where 2 of the first 8 are selected, 6 groups remain.
                    groups.take(8)
                }
                // The unselected groups plus one trailing null are split into rows of three. The
                // null marks the position of the toggle cell, so there is always at least one row
                // even when no groups remain. Continuing the example, 6 groups plus the null make
                // 7 cells, which chunk into rows of 3, 3 and 1. The toggle cell's handler is
                // remembered without keys, so it stays bound to whichever showAllGroups holder was
                // present when that position was first composed.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    content = {
                        val rows = displayGroups
                            .filter { group -> !selectedGroups.contains(element = group) }
                            .plus(listOf<MusicGroup?>(null))
                            .chunked(3)
                        rows.forEach { rowGroups ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Top,
                                content = {
                                    rowGroups.forEach { group ->
                                        Box(
                                            modifier = Modifier.weight(1f),
                                            contentAlignment = Alignment.TopStart,
                                            content = {
                                                if (group != null) {
                                                    val isSelected = selectedGroups.contains(group)
                                                    // Each cell sits in a Box weighted 1f, so the
                                                    // button's width is one third of the row after the
                                                    // two 8dp gaps are taken out.
                                                    GroupSelectionButton(
                                                        group = group,
                                                        isSelected = isSelected,
                                                        onClick = remember(onGroupToggle, group) {
                                                            // Keyed on both onGroupToggle and group, so each
                                                            // cell keeps a single handler across recompositions
                                                            // and gets a new one only when the callback or its
                                                            // group changes. The group is captured inside the
                                                            // handler, so without group in the key, a cell
                                                            // reused for a different group would still send the
                                                            // old group to onGroupToggle.
                                                            SendIconContent(onGroupToggle, group, 0)
                                                        }
                                                    )
                                                } else {
                                                    // The trailing null entry is the cell bound to showAllGroups
                                                    Surface(
                                                        onClick = remember { StateUpdateAction(showAllGroups, 16) },
                                                        shape = RoundedCornerShape(12.dp),
                                                        color = Color.Transparent,
                                                        content = { ShowAllGroupsToggle(showAllGroups) }
                                                    )
                                                }
                                            }
                                        )
                                    }
                                    repeat(3 - rowGroups.size) {
                                        // Pads a short last row with weighted spacers so every
                                        // cell keeps one third of the width instead of stretching.
                                        // A row of 1 cell gets 2 spacers, a row of 2 gets 1, and a
                                        // full row of 3 gets none.
                                        Spacer(
                                            modifier = Modifier.weight(1f)
                                        )
                                    }
                                }
                            )
                        }
                    }
                )
            }
        }
    )
}
