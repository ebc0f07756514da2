/*
 * Draws one selectable report-reason row: the reason's own icon, its description filling the
 * middle, and a trailing check or empty-circle marker. The caller supplies the reason and whether
 * it is selected, and only the icon tints and the marker glyph change with selection.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun RowScope.ReportReasonRowContent(
    reason: ReportReason,
    selected: Boolean,
) {
    // The inner Row sets its own full width, padding and 12dp gaps, so the outer RowScope receiver
    // does not set this row's layout.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon is decorative, with a null content description, because the description text
        // beside it carries the meaning.
        Icon(
            imageVector = reason.icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (selected) AppColors.surface else AppColors.textSecondary,
        )

        // The weight of 1f makes the text take all the width the two fixed-size icons leave, which
        // pushes the marker to the end.
        Text(
            text = reason.description,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            style = AppTypography.label,
        )

        // The marker uses the same tint rule as the leading icon, so both switch colour together
        // when selected changes.
        Icon(
            imageVector = if (selected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (selected) AppColors.surface else AppColors.textSecondary,
        )
    }
}
