/*
 * Renders one row of a lazy profile list, picking the layout from the kind given at construction.
 * Review items become numbered labels with a circular position badge. Every other kind becomes a
 * fandom chip whose selected and limit flags come from the shared selected-fandoms state. That
 * same MutableState goes to the label content and to each toggle action, so a change made through
 * any row recomposes the others with fresh flags. Each branch casts the item at the given index,
 * so the items list must hold the element type its kind expects.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalrivel.zalrivel.data.service.FandomWithGroups
import app.ui.theme.AppColors

/**
 * Holds untyped items because one class serves several kinds; a review kind needs
 * IndexedValue<String> entries and the rest need FandomWithGroups entries, or the cast below
 * throws ClassCastException.
 */
private class FandomListItems(
    private val kind: UserProfileItems.Kind,
    private val items: List<Any>,
    private val selected: MutableState<List<Fandom>>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        when (kind) {
            UserProfileItems.Kind.REVIEWS -> {
                // At runtime the cast only checks for IndexedValue; the String type of its value
                // is not verified until the value is read.
                @Suppress("UNCHECKED_CAST")
                val labeled = items[index] as IndexedValue<String>
                // The badge is 1-based, so an IndexedValue with index 0 shows as 1 and index 9
                // shows as 10.
                val displayPosition = labeled.index + 1
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(
                                color = AppColors.accent,
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = displayPosition.toString(),
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = AppColors.textColor,
                                fontWeight = FontWeight.Bold,
                                fontSize = 10.sp
                            )
                        )
                    }
                    // The label sits on a faint accent background at 10% alpha, which matches the
                    // solid accent badge beside it.
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = AppColors.accent.copy(alpha = 0.1f)
                    ) {
                        IndexedLabelContent(
                            text = labeled.value,
                            selected = selected
                        )
                    }
                }
            }

            UserProfileItems.Kind.FRANCHISE_FOLLOW -> {
                val fandomWithGroups = items[index] as FandomWithGroups
                // Membership is tested against the fandom inside the wrapper, not the wrapper
                // itself, so equality of the Fandom type decides selection.
                val isSelected = selected.value.contains(fandomWithGroups.fandom)
                // Selection is capped at three: with three fandoms already selected, every
                // unselected chip gets isLimitReached true, while selected chips always get false.
                val isLimitReached = !isSelected && selected.value.size >= 3
                FandomChip(
                    fandomWithGroups = fandomWithGroups,
                    isSelected = isSelected,
                    isLimitReached = isLimitReached,
                    isFollowMode = true,
                    selectedFandoms = selected.value,
                    onToggle = remember(isSelected) {
                        // Keyed on isSelected, so the action is rebuilt only when this row's
                        // selection flips, and it always captures the current flag.
                        FandomToggleAction(
                            isSelected = isSelected,
                            selected = selected
                        )
                    }
                )
            }

            else -> {
                // This branch is identical to the follow branch except that isFollowMode is false.
                val fandomWithGroups = items[index] as FandomWithGroups
                val isSelected = selected.value.contains(fandomWithGroups.fandom)
                val isLimitReached = !isSelected && selected.value.size >= 3
                FandomChip(
                    fandomWithGroups = fandomWithGroups,
                    isSelected = isSelected,
                    isLimitReached = isLimitReached,
                    isFollowMode = false,
                    selectedFandoms = selected.value,
                    onToggle = remember(isSelected) {
                        FandomToggleAction(
                            isSelected = isSelected,
                            selected = selected
                        )
                    }
                )
            }
        }
    }
}
