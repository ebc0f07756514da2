/*
 * Renders a one-line header for a chosen day. The weekday name sits above a month/day stamp on the
 * left. On the right is a "顯示全部" text button that reports taps through onShowAllClick.
 */
package ui.calendar.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import java.time.LocalDate

@Composable
fun SelectedDateBar(
    selectedDate: LocalDate,
    selectedContentType: Int,
    onShowAllClick: () -> Unit,
    modifier: Modifier
) {

    // Index 0 is left empty because DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so
    // those values index the array directly with no offset.
    val weekdayNames = arrayOf("", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日")
    // For example, a Wednesday has value 3 and picks weekdayNames[3], and a Sunday has value 7 and
    // picks the last entry.
    val weekdayStr = weekdayNames[selectedDate.dayOfWeek.value]
    // Zero-padded month and day, so 5 March becomes "03/05"; the year is not shown.
    val dateStr = "%02d/%02d".format(selectedDate.monthValue, selectedDate.dayOfMonth)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
            Text(text = weekdayStr, color = AppColors.textSecondary(), fontSize = 12.sp, style = AppTypography.caption)
            Text(text = dateStr, color = AppColors.textPrimary(), fontSize = 16.sp, style = AppTypography.title)
        }

        // Clip comes before clickable, so the press ripple gets rounded corners. The padding after
        // clickable enlarges the touch area around the text.
        Text(
            text = "顯示全部",
            color = AppColors.primary,
            fontSize = 15.sp,
            style = AppTypography.body.copy(fontWeight = FontWeight.Medium),
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable { onShowAllClick() }
                .padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }
}
