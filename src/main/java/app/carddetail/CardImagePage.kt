/*
 * Draws one page of a card's image gallery pager, loading the media URL at that page's index and
 * cropping it to fill the page.
 */
package app.carddetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui.components.OptimizedAsyncImage
import com.zalrivel.zalrivel.domain.model.Card

/**
 * Pager lambda for card image gallery.
 */
internal class CardImagePage(
    private val card: Card,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    @Suppress("FunctionName", "ComposableNaming", "ComposableNaming")
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // page indexes card.mediaUrls directly, so the pager's page count must not exceed
        // mediaUrls.size or the lookup throws IndexOutOfBoundsException. For example, with 3 URLs
        // only pages 0 to 2 are valid.
        OptimizedAsyncImage(
            url = card.mediaUrls.orEmpty()[page],
            contentDescription = card.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
