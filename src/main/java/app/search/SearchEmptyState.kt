/*
 * Supplies a lazy-list item for a search screen with nothing to show yet: a large search icon, a
 * title and a centred hint stacked vertically.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Children are spaced 16dp apart and centred horizontally across the full width, so the icon and
 * both texts share one axis.
 */
private val SearchEmptyState: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = AppColors.textMuted
        )
        Text(
            text = "搜尋小卡",
            style = AppTypography.labelStyle,
            color = AppColors.textPrimary
        )
        // The hint may wrap onto several lines, so TextAlign.Center keeps each line centred under
        // the title.
        Text(
            text = "輸入小卡名稱、團體、系列或成員名稱",
            style = AppTypography.hintStyle,
            color = AppColors.textSecondary,
            textAlign = TextAlign.Center
        )
    }
}
