/*
 * Fills a lazy list item with the empty-collection message, placing a fixed vertical gap before
 * the title, subtitle and click handler view.
 */
package ui.collection.usercollection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.layout.LayoutHelpers

class CollectionTitleContent(
    private val title: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // The spacer comes first so the message sits below a gap of 32.
        LayoutHelpers.spacer(32)
        EmptyCollectionView(title, subtitle, onClick)
    }

}
