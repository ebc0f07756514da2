/*
 * Shows a centered progress spinner in a full-width lazy-list item with 32dp of vertical padding.
 * Because it extends LazyItemScope, it can only be called from inside a lazy list's item content.
 */
package ui.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
internal fun LazyItemScope.LoadingIndicatorItem() {
    val indicatorModifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 32.dp)
    Box(
        modifier = indicatorModifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppColors.surface)
    }
}
