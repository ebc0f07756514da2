/*
 * Decoration box for a search text field: it aligns the field's text to the start with a small
 * padding and shows a hint only while query is empty.
 */
package ui.collection.album

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

class AlbumSearchPlaceholder(
    val query: String
) {

    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 4.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            if (query.isEmpty()) {
                Text(
                    text = "例：500",
                    style = AppTypography.body,
                    color = AppColors.placeholder
                )
            }
            // innerTextField is drawn after the hint in the same Box, so typed text lies on top,
            // and the hint goes away once query is non-empty.
            innerTextField()
        }
    }
}
