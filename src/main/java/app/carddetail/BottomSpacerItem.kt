/*
 * Adds fixed empty space after the last lazy-list item.
 */
package app.carddetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 底部空間項目
 */
object BottomSpacerItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // This is a flat 100 dp that ignores window insets, unlike the top spacer, which adds the
        // status bar height.
        Spacer(Modifier.height(100.dp))
    }
}
