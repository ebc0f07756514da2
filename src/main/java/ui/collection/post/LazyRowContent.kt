/*
 * Two private lazy-list builders append one image item per URL and, when remainingCount is
 * positive, one trailing count card. They differ only in the item composables they use: the Card
 * pair or the Secondary pair.
 */
package ui.collection.post

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

private fun LazyListScope.LazyRowContent(
    items: List<String>,
    remainingCount: Int,
    onImageClick: (String) -> Unit,
    onCardClick: () -> Unit
) {
    // Each URL string becomes one item with no explicit key, so items are tracked by position in
    // the list.
    items(items) { imageUrl ->
        CardImageItem(
            imageUrl = imageUrl,
            onImageClick = onImageClick
        )
    }

    // 剩餘數量卡片（如果有剩餘項目）
    if (remainingCount > 0) {
        // A remainingCount of zero or below adds nothing, so the row ends with its last image.
        item {
            CardCountItem(
                count = remainingCount,
                onClick = onCardClick
            )
        }
    }
}

private fun LazyListScope.SecondaryLazyRowContent(
    items: List<String>,
    remainingCount: Int,
    onImageClick: (String) -> Unit,
    onCardClick: () -> Unit
) {
    items(items) { imageUrl ->
        SecondaryImageItem(
            imageUrl = imageUrl,
            onImageClick = onImageClick
        )
    }

    // 剩餘數量卡片（如果有剩餘項目）
    if (remainingCount > 0) {
        item {
            SecondaryCountItem(
                remainingCount = remainingCount,
                onCardClick = onCardClick
            )
        }
    }
}
