/*
 * Supplies a full-width lazy-grid item showing a fixed end-of-list message, centred, in the
 * secondary colour and hint style, padded 16dp above and below.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * fillMaxWidth is what lets TextAlign.Center centre the text across the whole grid row instead of
 * within the text's own width.
 */
private val NoMoreResultsItem: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        text = "沒有更多結果",
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        color = AppColors.textSecondary,
        style = AppTypography.hintStyle,
        textAlign = TextAlign.Center
    )
}
