/*
 * Compose content for one history entry: a history icon and the given text grouped at the start,
 * with a small north-west arrow icon at the far end. The outer row spreads those two parts across
 * the full width, and the inner row keeps the icon and text together.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.NorthWest
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Implements a composable that takes a ColumnScope, so an instance can be passed directly as a
 * column's content lambda; the scope argument itself is never read.
 */
class EmptySearchCardContent(
    private val text: String,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        row: ColumnScope,
    ) {
        // SpaceBetween with exactly two children puts the icon-and-text group at the start edge
        // and the arrow at the end edge, inside the 16 dp padding.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner row gives the history icon and text a fixed 12 dp gap, so they stay
            // together however wide the outer row is.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.History,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.iconTint()
                )
                Text(
                    text = text,
                    color = AppColors.textColor(),
                    style = AppTypography.smallBody1
                )
            }
            // Both icons pass a null contentDescription, so accessibility services treat them as
            // decorative and announce only the text.
            Icon(
                imageVector = Icons.Default.NorthWest,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppColors.iconTint()
            )
        }
    }
}
