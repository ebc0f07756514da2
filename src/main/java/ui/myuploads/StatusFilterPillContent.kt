/*
 * Lays out the label and optional count of one upload-status filter pill. The caller supplies the
 * colour and the selection state, and this only renders them.
 */
package ui.myuploads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
private fun StatusFilterPillContent(
    status: UploadStatus,
    isSelected: Boolean,
    color: Color,
    count: Int,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection is shown here only through font weight: SemiBold when selected and Medium
        // otherwise.
        Text(
            text = status.label,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium,
            ),
            color = color,
        )
        // A zero or negative count hides the suffix entirely; for example, a count of 3 renders
        // "(3)" in the label colour at 80% alpha.
        if (count > 0) {
            Text(
                text = "($count)",
                style = MaterialTheme.typography.bodySmall,
                color = color.copy(alpha = 0.8f),
            )
        }
    }
}
