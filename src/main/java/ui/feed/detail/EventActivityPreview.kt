/*
 * Draws a one-row preview of an event or activity discussion: an icon, with the title, start time
 * and location stacked to its right. Event fields take precedence over activity fields, and
 * optional lines are omitted when blank. Content is an extension on ColumnScope, so it must be
 * called from inside a Column.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.Discussion

class EventActivityPreview(
    private val discussion: Discussion,
    private val title: String
) {
    @Composable
    public fun ColumnScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A discussion with an event id gets the calendar icon, and any other discussion gets
            // the people icon. The icon is decorative, so it has no content description.
            Icon(
                imageVector = if (discussion.eventId != null) Icons.Filled.CalendarToday else Icons.Filled.People,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppColors.surface
            )
            // Weight 1f gives the text column all the width left after the icon and spacing, so
            // ellipsized lines cut off at the row edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = title,
                    color = AppColors.textPrimary(),
                    style = AppTypography.bodyLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // A non-null event time wins even when blank, so an empty event time hides this
                // line rather than falling back to the activity time.
                val startedAt = discussion.eventStartedAt ?: discussion.activityStartedAt
                if (!startedAt.isNullOrBlank()) {
                    Text(
                        text = startedAt,
                        color = AppColors.textSecondary(),
                        style = AppTypography.bodySmall
                    )
                }
                // Location follows the same rule: a non-null event location is used as is.
                val location = discussion.eventLocation ?: discussion.activityLocation
                if (!location.isNullOrBlank()) {
                    Text(
                        text = location,
                        color = AppColors.textSecondary(),
                        style = AppTypography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
