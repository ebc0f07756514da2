/*
 * Renders one list item: a wider title skeleton over a four-column grid placeholder held at 600.dp
 * tall, filled with twelve shimmering cells.
 */
package app.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Skeleton section: a title placeholder above a fixed-height, non-scrollable four-column grid.
val LazyGridLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SkeletonComponents.skeletonText(
            80.dp,
            20.dp,
            Modifier.padding(horizontal = 8.dp),
        )
        // The fixed height bounds the grid, because a vertical lazy grid measured with unbounded
        // height, as inside a vertical lazy list, throws. Turning off user scroll leaves the outer
        // list as the only scroller.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxWidth().height(600.dp),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = false,
            content = { items(12, itemContent = GridItemLambda) },
        )
    }
}
