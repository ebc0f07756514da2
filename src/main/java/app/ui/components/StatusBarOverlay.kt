/*
 * Draws a full-width strip exactly as tall as the top status bar inset, filled with the given
 * color at the given alpha, so that content underneath is covered.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * 在内容上方绘制状态栏背景
 *
 * @param modifier Modifier 用于定位
 * @param color 状态栏背景颜色
 * @param alpha 透明度（0-1，默认 1.0）
 */
@Composable
fun StatusBarOverlay(
    modifier: Modifier = Modifier,
    color: Color = AppColors.backgroundColor(),
    alpha: Float = 1.0f
) {
    // The top padding of the status bar insets gives the strip height in dp and follows the
    // current window insets.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // When the inset is zero, nothing is drawn at all.
    if (statusBarHeight > 0.dp) {
        // copy(alpha) replaces the color's own alpha rather than scaling it. zIndex orders the
        // strip only among siblings in the same parent.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(statusBarHeight)
                .background(color.copy(alpha = alpha))
                .zIndex(1000f)  // 使用 1000f 确保在最上层
        )
    }
}
