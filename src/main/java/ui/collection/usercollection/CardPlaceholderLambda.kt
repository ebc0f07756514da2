/*
 * Draws one album skeleton at a fixed 140 by 200 dp as a lazy list item; the index is not used, so
 * every placeholder is identical.
 */
package ui.collection.usercollection

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CardPlaceholderLambda {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        AlbumSkeletonView(
            modifier = Modifier.size(
                width = 140.dp,
                height = 200.dp
            )
        )
    }
}
