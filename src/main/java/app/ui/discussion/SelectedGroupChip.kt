/*
 * Shows a selected group as a compact chip: the group name on one accent-coloured line, then a
 * small cancel icon whose tap invokes onCancel.
 */
package app.ui.discussion

import androidx.compose.foundation.clickable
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
fun SelectedGroupChip(group: MusicGroup, onCancel: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // maxLines = 1 keeps a long group name from wrapping the chip onto several lines.
        Text(group.name, color = AppColors.accent, style = AppTypography.label, maxLines = 1)
        Spacer(Modifier.width(4.dp))
        Icon(
            Icons.Filled.Cancel, contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .clickable { onCancel() },
            tint = AppColors.accent.copy(alpha = 0.7f)
        )
    }
}
