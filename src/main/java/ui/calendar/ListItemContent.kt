/*
 * Draws the entry at a given index of a lazy list from an untyped list shared with the caller, and
 * routes clicks on groups or cards to one callback. The caller must keep the list's element types
 * in line with variant, because invoke() casts without checks.
 */
package ui.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CardView
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group

/**
 * Lazy list item content: variant 0 renders a clickable group entry,
 * any other variant renders a row of up to four cards.
 */
class ListItemContent(
    val items: ArrayList<Any?>,
    val onItemClick: (Any) -> Unit,
    val variant: Int
) {
    /**
     * index must be valid for items. The scope parameter is not read.
     */
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        when (variant) {
            0 -> {
                // A null or non-Group element fails this cast and throws during composition.
                val group = items[index] as Group
                Surface(
                    modifier = Modifier.clickable { onItemClick(group) },
                    shape = RoundedCornerShape(6.dp),
                    color = AppColors.primary.copy(alpha = 0.1f)
                ) {
                    GroupContent(group = group)
                }
            }
            else -> {
                // Only the List type is checked at runtime; a non-Card element fails only when
                // CardView receives it.
                val header = items[index] as List<Card>
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each card gets weight 1f, so all cards share the row width equally.
                    header.forEach { card ->
                        CardView(
                            card = card,
                            onClick = { onItemClick(card) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // Fill remaining slots if fewer than 4 cards
                    repeat(4 - header.size) {
                        // With 3 cards one spacer is added, which keeps each card at a quarter of
                        // the width. With 5 or more the count is negative, repeat runs zero times,
                        // and the cards split the row evenly.
                        androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
