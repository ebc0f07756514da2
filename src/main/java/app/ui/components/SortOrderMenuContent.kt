/*
 * Fills a dropdown menu with one item per CommentSortOrder value, for two different screens chosen
 * by kind. Both branches run the same steps. They check for skipping, iterate every enum value,
 * and wrap a row-content object in a remembered composable lambda for the item text. They then
 * remember a per-order click handler built by DateFormats and emit a DropdownMenuItem. The
 * branches differ only in the row class (CommentSortOptionContent or SortOrderOption), the group
 * and lambda keys, and the last argument passed to DateFormats (0 or 1). expandedState is used
 * only as a DateFormats argument.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import ui.feed.detail.SortOrderOption
import com.zalrivel.zalrivel.domain.model.CommentSortOrder

/** Dropdown menu content listing every sort order.
 *  kind 0 is the comment section's menu, any other kind the thread screen's sort selector. */
class SortOrderMenuContent(
    val onSelect: (CommentSortOrder) -> Unit,
    val currentOrder: CommentSortOrder,
    val expandedState: MutableState<Boolean>,
    val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val kind = this.kind
        when (kind) {
        0 -> {
            val selectedOrder = currentOrder
            // The item count never varies, so this branch skips entirely when the masked changed
            // bits equal 16 and the composer allows skipping.
            if ((changed and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    908776745,
                    changed,
                    -1,
                    "com.zalrivel.zalrivel.ui.components.CommentSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommentSection.kt:102)",
                )
            }
            // values() returns constants in declaration order, so the menu lists orders in that
            // order. Each pass emits one item, with its check mark decided inside
            // CommentSortOptionContent.
            for (nextOrder in CommentSortOrder.values()) {
                // Key 1066408905 is the same number CommentSortOptionContent uses for its trace
                // start, tying the remembered lambda to that row.
                val text = ComposableLambdaKt.rememberComposableLambda(
                    1066408905,
                    true,
                    CommentSortOptionContent(nextOrder, selectedOrder),
                    composer,
                    54,
                )
                // Each iteration's remembered handler lives in its own replace group, so its slot
                // stays in step with the loop.
                composer.startReplaceGroup(-1331511230)
                val onSelect = this.onSelect
                // Bitwise or makes both changed calls run every time, because each call records
                // its argument for the next comparison, and short-circuiting would skip the second
                // one.
                val invalid = composer.changed(onSelect) or composer.changed(nextOrder)
                var remembered = composer.rememberedValue()
                // Composer.Empty appears on first composition, so a handler is built then and
                // again whenever onSelect or the order changes.
                if (invalid || remembered === Composer.Empty) {
                    remembered = DateFormats(onSelect, nextOrder, expandedState, 0)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.endReplaceGroup()
                AndroidMenu_androidKt.DropdownMenuItem(
                    text,
                    onClick,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    6,
                    508,
                )
            }
            // Closes the trace opened before the loop, and only when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        else -> {
            val selectedOrder2 = currentOrder
            // This branch uses the same skip test as kind 0.
            if ((changed and 17) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1446223154,
                    changed,
                    -1,
                    "com.zalrivel.zalrivel.ui.feed.detail.SortOrderSelector.<anonymous>.<anonymous> (CommentThreadScreen.kt:694)",
                )
            }
            for (nextOrder2 in CommentSortOrder.values()) {
                // The thread screen's rows use SortOrderOption under their own lambda key instead
                // of CommentSortOptionContent.
                val text = ComposableLambdaKt.rememberComposableLambda(
                    154270062,
                    true,
                    SortOrderOption(nextOrder2, selectedOrder2),
                    composer,
                    54,
                )
                composer.startReplaceGroup(-1638283986)
                val onSelect2 = this.onSelect
                // Both changed calls must run here too, so that both slots stay updated.
                val invalid = composer.changed(onSelect2) or composer.changed(nextOrder2)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    // The last argument is 1 here against 0 in the comment-section branch;
                    // everything else passed to DateFormats is the same.
                    remembered = DateFormats(onSelect2, nextOrder2, expandedState, 1)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.endReplaceGroup()
                AndroidMenu_androidKt.DropdownMenuItem(
                    text,
                    onClick,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    6,
                    508,
                )
            }
            // Ends the trace only when one was started for this branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
    }
}
