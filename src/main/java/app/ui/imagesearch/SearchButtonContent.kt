/*
 * Fills a button row with its label: while isSearching is true, a small white spinner appears
 * beside "搜尋中...", and otherwise only "搜尋" is shown. The text and spinner are both drawn in white.
 */
package app.ui.imagesearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 搜尋按鈕內容
 */
@Composable
fun RowScope.SearchButtonContent(
    isSearching: Boolean
) {
    Row(
        modifier = Modifier.padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner is placed before the text, so the label shifts right while searching. The
        // 8dp spacing applies only when both items are present.
        if (isSearching) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
        Text(
            text = if (isSearching) "搜尋中..." else "搜尋",
            style = MaterialTheme.typography.bodyMedium,
            color = Color.White
        )
    }
}
