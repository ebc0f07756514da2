/*
 * Draws a placeholder layout of a link preview card: a full-width image block, then a text area
 * with a title bar, two description bars and a short URL bar. Every block uses the same flat
 * AppColors.background fill, so only the shapes hint at the final card's layout. It is a lambda
 * with a ColumnScope receiver, so it can only be invoked inside a Column. LinkPreviewLoading has
 * the same type, so either can be passed where that type is expected.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * The total height is fixed at 240 dp: 140 dp for the image block plus 100 dp for the text area
 * below it.
 */
internal val LinkPreviewSkeleton: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 圖片佔位
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .then(
                    androidx.compose.ui.Modifier.background(
                        AppColors.background
                    )
                )
        )

        // The height is fixed at 100 dp so the weighted Spacer below has a bounded space to fill,
        // which holds the URL bar at the bottom of this area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 標題佔位
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .then(
                        androidx.compose.ui.Modifier.background(
                            AppColors.background
                        )
                    )
            )
            // 描述佔位
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .then(
                        androidx.compose.ui.Modifier.background(
                            AppColors.background
                        )
                    )
            )
            // The second description bar is 70% of the width, so the two lines look like a
            // paragraph that ends short rather than two equal bars.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(14.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .then(
                        androidx.compose.ui.Modifier.background(
                            AppColors.background
                        )
                    )
            )
            // The weight comes from this inner Column's ColumnScope. It takes whatever height the
            // bars and 4 dp gaps leave, which pushes the URL bar below it to the bottom edge.
            Spacer(Modifier.weight(1f))
            // URL 佔位
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(12.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .then(
                        androidx.compose.ui.Modifier.background(
                            AppColors.background
                        )
                    )
            )
        }
    }
}
