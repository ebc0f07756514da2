/*
 * Formats one LocalDateTime with a fixed pattern and shows the result as body-medium text.
 */
package ui.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.ui.theme.AppTypography

/**
 * Button label for a date/time row: the date when [isDateLabel] is true, else the time.
 */
@Composable
internal fun RowScope.DateTimeLabelContent(
    time: LocalDateTime,
    isDateLabel: Boolean
) {
    val dateTimeFormatter = if (isDateLabel) {
        DateTimeFormatter.ofPattern("yyyy/MM/dd")
    } else {
        // HH is the 24-hour field, so a time of 15:05 shows as 15:05 rather than 03:05.
        DateTimeFormatter.ofPattern("HH:mm")
    }

    val formattedLabel = time.format(dateTimeFormatter)

    Text(
        text = formattedLabel,
        style = AppTypography.bodyMedium
    )
}
