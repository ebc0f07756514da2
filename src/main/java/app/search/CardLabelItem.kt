/*
 * Supplies a lazy-grid item that renders one fixed label in the primary text colour and label
 * style, padded 8dp above and below.
 */
package app.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * It takes no parameters, so every use renders identical text.
 */
private val CardLabelItem: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        text = "小卡",
        modifier = Modifier.padding(vertical = 8.dp),
        style = AppTypography.labelStyle,
        color = AppColors.textPrimary
    )
}
