/*
 * Renders a selected music group as a compact chip: the group's name on one line, then a small
 * cancel icon that calls onRemove when tapped. Only the icon reacts to taps, not the text or the
 * row around it.
 */
package app.ui.journal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.MusicGroup
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun SelectedGroupChipContent(group: MusicGroup, onRemove: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // maxLines 1 keeps long names from wrapping, so the chip stays one text line high.
        Text(
            text = group.name,
            color = AppColors.primary,
            maxLines = 1,
            style = AppTypography.bodyMedium
        )
        Spacer(Modifier.width(4.dp))
        // The tap target is just the 14dp icon, and the null contentDescription leaves it without
        // a spoken label.
        Icon(
            imageVector = Icons.Filled.Cancel,
            contentDescription = null,
            modifier = Modifier.size(14.dp).clickable { onRemove() },
            tint = AppColors.primary.copy(alpha = 0.7f)
        )
    }
}
