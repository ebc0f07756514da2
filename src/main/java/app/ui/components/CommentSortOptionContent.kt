/*
 * Draws one row of the comment sort menu: the sort order's display name at the start, and a check
 * mark at the end only when the row's order equals the selected order. The row is built directly
 * on the Composer. It can skip when nothing changed, starts or reuses a row layout node, writes
 * its measure policy, composition locals, key hash and modifier, and emits the text and an
 * optional icon inside it. It finishes by closing the node and any trace it opened.
 * SortOrderMenuContent creates one instance per order and passes it in as a menu item's text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui.helpers.ComposeNodeHelper
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.CommentSortOrder

/** Row shown in one comment sort menu item: the order's name and a check mark when it is the selected order. */
class CommentSortOptionContent(
    val option: CommentSortOrder,
    val selected: CommentSortOrder,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val option = this.option
        val selected = this.selected
        // Skips the whole body when the low two bits of changed equal 2 and the composer reports
        // it may skip, leaving the previously emitted row in place.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1066408905,
                    changed,
                    -1,
                    "com.zalrivel.zalrivel.ui.components.CommentSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommentSection.kt:105)",
                )
            }
            val modifier = Modifier.fillMaxWidth()
            val spaceBetween = Arrangement.SpaceBetween
            val centerVertically = Alignment.CenterVertically
            // SpaceBetween with CenterVertically pushes the label to the start and the check mark
            // to the end of the full-width row, both centred vertically.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
            val hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val it = composer.currentCompositionLocalMap
            val modifier2 = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion = ComposeUiNode.Companion
            val factory = companion.constructor
            // Node operations need an applier, so a missing one is reported before any node is
            // touched.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition a fresh row node is created from the factory; on recomposition
            // the existing node at this slot is reused instead.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val nodeComposer = Updater.constructor_impl(composer)
            // The block returned here is handed to updateCompositeKeyHash below together with the
            // hash.
            val block = ComposeNodeHelper.setNodePolicyAndLocals(companion, nodeComposer, rowMeasurePolicy, nodeComposer, it)
            // The composite key hash is only written when it changed or the node is new.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != hash) {
                ComposeNodeHelper.updateCompositeKeyHash(hash, nodeComposer, hash, block)
            }
            // The materialized modifier is set on the node after the policy and locals, so it
            // applies on every pass, including reused nodes.
            Updater.set_impl_2(nodeComposer, modifier2, companion.setModifier)
            TextKt.Text__4IGK_g(
                option.displayName,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                AppTypography.menuLabelStyle,
                composer,
                0,
                1572864,
                65534,
            )
            // The replace group brackets the conditional icon, so adding or removing the check
            // mark between passes replaces only this group.
            composer.startReplaceGroup(-445935648)
            // CommentSortOrder is an enum, so this compares constants; exactly one row in the menu
            // matches the current order.
            if (selected == option) {
                IconKt.Icon_ww6aTOc(
                    Icons.Default.Check,
                    null,
                    Modifier.size(18.dp),
                    AppColors.selectionTint,
                    composer,
                    3504,
                    0,
                )
            }
            composer.endReplaceGroup()
            // Its result decides whether the trace opened at the start is closed.
            if (ComposeNodeHelper.endNodeAndIsTracing(composer)) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
