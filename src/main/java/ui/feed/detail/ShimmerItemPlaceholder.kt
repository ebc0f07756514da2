/*
 * Supplies a plain rounded grey block for lazy-list slots, 100dp wide and 150dp tall because of
 * the 2:3 aspect ratio.
 */
package ui.feed.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ShimmerItemPlaceholder {
    /**
     * The receiver and Int parameter match the itemContent shape of the lazy-list items(count)
     * call, so instance can be passed there directly.
     */
    val instance: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        Box(
            modifier = Modifier
                .width(100.dp)
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Gray.copy(alpha = 0.2f))
        )
    }
}
