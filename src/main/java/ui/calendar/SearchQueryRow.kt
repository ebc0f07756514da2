/*
 * Shows a single full-width row that offers to search for the typed text: a search icon, the query
 * quoted inside the caption, and a trailing arrow. The row only renders. It has no click handler
 * of its own, so any tap handling has to come from whatever wraps it.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
fun ColumnScope.SearchQueryRow(query: String) {
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.Companion.size(20.dp),
            tint = AppColors.textPrimary
        )
        // Fixed 12dp gap between the search icon and the caption.
        Spacer(modifier = Modifier.Companion.width(12.dp))
        // weight(1f) gives the caption all width left after the two 20dp icons, which pushes the
        // arrow to the far end. The query is wrapped in quotes as is: "abc" shows 搜尋 "abc", and an
        // empty query shows 搜尋 "".
        Text(
            text = "搜尋 \"$query\"",
            modifier = Modifier.Companion.weight(1f),
            color = AppColors.textPrimary,
            style = AppTypography.body
        )
        // Uses the secondary text tint, so the arrow reads as a hint rather than as part of the
        // caption.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.Companion.size(20.dp),
            tint = AppColors.textSecondary
        )
    }
}
