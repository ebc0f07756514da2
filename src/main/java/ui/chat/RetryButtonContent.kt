/*
 * Supplies the retry button's label as a reusable row-scoped composable lambda showing white text.
 */
package ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object RetryButtonContent {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "重試",
            color = Color.White
        )
    }
}
