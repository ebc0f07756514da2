/*
 * The date label drawn over a journal card in a journal grid: the day of month above the short
 * month name of the journal's creation time, on a dark translucent badge.
 */
package ui.components.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun JournalDateHeader(
    createdAt: String,
    modifier: Modifier = Modifier
) {
    // Read as the journal grid reads it: no zone, and an unreadable date counts as now.
    val date = remember(createdAt) {
        try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(createdAt) ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }
    val day = remember(date) { SimpleDateFormat("d", Locale.getDefault()).format(date) }
    val month = remember(date) { SimpleDateFormat("MMM", Locale.getDefault()).format(date) }

    Column(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(6.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = day, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Text(text = month, color = Color.White, fontSize = 10.sp)
    }
}
