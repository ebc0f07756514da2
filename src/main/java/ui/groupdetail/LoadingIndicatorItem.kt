/*
 * Supplies a LazyItemScope item body for lazy lists: a full-width Box with 100 dp vertical padding
 * centers a circular progress indicator, so the spinner sits in a tall band while content loads.
 */
package ui.groupdetail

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

/**
 * Loading indicator item for lazy lists - Display centered circular progress
 *
 * 懶加載列表的載入指示器項目 - 顯示置中的圓形進度指示器
 */
val LoadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(vertical = 100.dp), contentAlignment = Alignment.Center) {
        // The spinner color comes from AppColors.surface rather than the indicator's default
        // color.
        CircularProgressIndicator(color = AppColors.surface)
    }
}
