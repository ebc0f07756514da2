/*
 * Supplies a lazy-list item lambda that draws a horizontal divider, inset 16dp at the sides and
 * 8dp above and below.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val DividerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}
