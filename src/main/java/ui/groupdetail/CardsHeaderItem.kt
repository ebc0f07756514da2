package ui.groupdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Cards header item - Display "小卡" section header
 *
 * 卡片標題項目 - 顯示「小卡」區段標題
 */
val CardsHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "小卡",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppColors.textPrimary,
        style = AppTypography.headerStyle
    )
}
