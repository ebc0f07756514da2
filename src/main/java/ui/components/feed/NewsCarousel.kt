/*
 * Shows a list of news items as a horizontally swipeable pager, with a row of dots under it when
 * there is more than one item. The pager state is shared: it feeds the page count, the autoAdvance
 * call and the dots' selected index. The effect that runs autoAdvance is keyed on the current
 * page.
 */
package ui.components.feed

import com.zalrivel.zalrivel.domain.model.News
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun NewsCarousel(
    newsItems: List<News>,
    onItemClick: (News) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list composes nothing, so the pager is never built with zero pages.
    if (newsItems.isEmpty()) return

    val pagerState = rememberPagerState(pageCount = { newsItems.size })
    // This scope is cancelled when the carousel leaves composition, and it is passed to
    // autoAdvance along with the pager state.
    val coroutineScope = rememberCoroutineScope()

    // restarted whenever the visible page changes
    LaunchedEffect(pagerState.currentPage) {
        // A change of key cancels the previous coroutine before starting this one, so only one
        // autoAdvance call runs at a time.
        autoAdvance(newsItems, pagerState, coroutineScope)
    }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
        ) { page ->
            NewsCarouselPageContent(newsItems, onItemClick, page)
        }

        // page indicator - only show if we have multiple items
        if (newsItems.size > 1) {
            // CenterEnd with a 24dp end padding pins the dots to the right, 16dp below the pager.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 16.dp, end = 24.dp, bottom = 0.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                PageIndicator(
                    currentPage = pagerState.currentPage,
                    count = newsItems.size
                )
            }
        }
    }
}

@Composable
fun PageIndicator(
    currentPage: Int,
    count: Int
) {
    // RoundedCornerShape(50) rounds the corners by 50 percent, giving a pill-shaped backdrop.
    Row(
        modifier = Modifier
            .background(
                color = Color.Black.copy(alpha = 0.3f),
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If currentPage is outside 0 until count, no dot is shown as selected.
        repeat(count) { index ->
            val isSelected = index == currentPage
            val scale by animateFloatAsState(
                targetValue = if (isSelected) 1.2f else 1.0f,
                label = "indicator_scale"
            )

            Box(
                modifier = Modifier
                    .size((8 * scale).dp)
                    .clip(CircleShape)
                    .background(
                        if (isSelected) Color.White else Color.White.copy(alpha = 0.5f)
                    )
            )
        }
    }
}
