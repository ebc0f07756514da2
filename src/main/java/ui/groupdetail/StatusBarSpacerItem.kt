package ui.groupdetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Top spacer as tall as the status bar plus the extra inset plus 60dp
fun StatusBarSpacerItem(extraTopInset: Float): @Composable LazyItemScope.() -> Unit = {
    val statusBarTop = (WindowInsets.statusBars.asPaddingValues().calculateTopPadding().value + extraTopInset).dp
    Spacer(modifier = Modifier.height(60.dp + statusBarTop))
}
