/*
 * Reserves room at the top of a lazy list so the first real item starts below a 60 dp title bar
 * and the status bar.
 */
package app.carddetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 頂部留白項目：標題列高度加上狀態列高度
 */
object TopInsetSpacerItem : @Composable (LazyItemScope) -> Unit {
    /**
     * Height is 60 dp plus the status bar's top inset, for example 60 + 24 = 84 dp on a device
     * with a 24 dp status bar.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // 頂部安全區空間
        Spacer(Modifier.height(60.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))
    }
}
