/*
 * Renders the inside of a button as a single centered row: a calendar icon, a 6dp gap, then a
 * short text label, with 10dp of horizontal padding. It takes no arguments and keeps no state, and
 * click handling lives outside it.
 */
package app.ui.discussion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun ActivityButtonContent() {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility, since the
        // label beside it already names the action.
        Icon(
            Icons.Default.CalendarToday,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = AppColors.contentColor(),
        )
        Spacer(Modifier.width(6.dp))
        Text("活動", color = AppColors.contentColor(), style = AppTypography.labelStyle)
    }
}
