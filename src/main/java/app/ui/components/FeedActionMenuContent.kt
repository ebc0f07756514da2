package app.ui.components

import android.content.Context
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkViewModel
import app.ui.feed.StatusLabelContent
import app.ui.helpers.ComposeNodeHelper
import app.profile.ShareActions
import ui.collection.album.ImageSearchCallback
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Feed

/** Card content of the feed action menu: a header row, the share action and either the owner's
 *  edit/delete actions or the block/report actions, in a scrollable column. */
class FeedActionMenuContent(
    val context: Context,
    val shareLink: String,
    val onShare: () -> Unit,
    val isOwner: Boolean,
    val feed: Feed,
    val actions: DeepLinkViewModel,
    val onEdit: () -> Unit,
    val isBusy: MutableState<Boolean>,
    val deleteRequested: MutableState<Boolean>,
    val blockRequested: MutableState<Boolean>,
    val reportRequested: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        val context = this.context
        val shareLink = this.shareLink
        val onShare = this.onShare
        val isOwner = this.isOwner
        val feed = this.feed
        val actions = this.actions
        val onEdit = this.onEdit
        val isBusy = this.isBusy
        val deleteRequested = this.deleteRequested
        val blockRequested = this.blockRequested
        val reportRequested = this.reportRequested
        // When no change is reported and the composer is skipping, the whole menu body is kept as
        // it was.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1066629050,
                    changed,
                    -1,
                    "com.zalrivel.zalrivel.ui.components.FeedActionMenu.<anonymous>.<anonymous> (FeedActionMenu.kt:87)",
                )
            }
            // The scroll state is remembered, so the scroll position survives recomposition. It
            // starts at the top (0).
            val scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1)
            // Vertical scrolling keeps every action reachable when the column is taller than the
            // space the menu gets.
            val modifier = Modifier.fillMaxWidth().verticalScroll(scrollState)
            val rememberedValue = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val it = composer.currentCompositionLocalMap
            val modifier2 = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion = ComposeUiNode.Companion
            val factory = companion.constructor
            // Emitting the column node requires an attached applier.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val nodeComposer = Updater.constructor_impl(composer)
            val block = ComposeNodeHelper.setNodePolicyAndLocals(companion, nodeComposer, rememberedValue, nodeComposer, it)
            // The composite key hash is only written when it changed or the node is new.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != hash) {
                ComposeNodeHelper.updateCompositeKeyHash(hash, nodeComposer, hash, block)
            }
            Updater.set_impl_2(nodeComposer, modifier2, companion.setModifier)
            // The header row is padded 16dp horizontally and 12dp vertically. Its only child is
            // the share text button.
            val modifier3 = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
            val spaceBetween = Arrangement.SpaceBetween
            val centerVertically = Alignment.CenterVertically
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
            val hash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val it2 = composer.currentCompositionLocalMap
            val modifier4 = ComposedModifierKt.materializeModifier(composer, modifier3)
            val factory2 = companion.constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }
            val nodeComposer2 = Updater.constructor_impl(composer)
            val block2 = ComposeNodeHelper.setNodePolicyAndLocals(companion, nodeComposer2, rowMeasurePolicy, nodeComposer2, it2)
            if (nodeComposer2.inserting || nodeComposer2.rememberedValue() != hash2) {
                ComposeNodeHelper.updateCompositeKeyHash(hash2, nodeComposer2, hash2, block2)
            }
            Updater.set_impl_2(nodeComposer2, modifier4, companion.setModifier)
            ButtonKt.TextButton(
                onShare,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                ShareLabelContent.content,
                composer,
                805306368,
                510,
            )
            // This closes the header row, so the divider and action items that follow are placed
            // in the column, not in the row.
            composer.endNode()
            DividerKt.HorizontalDivider_9IZ8Weo(
                null,
                0.0f,
                AppColors.dividerColor(composer),
                composer,
                0,
                3,
            )
            composer.startReplaceGroup(-1165829984)
            // context is compared by instance, while shareLink and onShare are compared by
            // equality. Any change rebuilds the share handler.
            val shareInvalid = composer.changedInstance(context) or composer.changed(shareLink) or composer.changed(onShare)
            var shareClick = composer.rememberedValue()
            if (shareInvalid || shareClick === Composer.Empty) {
                shareClick = ShareActions(context, shareLink, onShare, 19)
                composer.updateRememberedValue(shareClick)
            }
            composer.endReplaceGroup()
            // Every action item is disabled while isBusy is true, so no second action can start
            // during a running one.
            @Suppress("UNCHECKED_CAST")
            ActionMenuItem(
                "分享連結",
                Icons.Default.Share,
                0L,
                !isBusy.value,
                shareClick as () -> Unit,
                composer,
                6,
                4,
            )
            // Owners get edit and delete, everyone else gets block and report. Each branch uses
            // its own replace group keys, so flipping isOwner drops the other branch's remembered
            // handlers instead of reusing their slots.
            if (isOwner) {
                composer.startReplaceGroup(-1780693348)
                // Dividers between action items are inset 56dp from the start, unlike the
                // full-width divider under the header.
                DividerKt.HorizontalDivider_9IZ8Weo(
                    Modifier.padding(start = 56.dp),
                    0.0f,
                    AppColors.dividerColor(composer),
                    composer,
                    6,
                    2,
                )
                composer.startReplaceGroup(-1165810986)
                // The edit handler is rebuilt when feed, actions, onEdit or onShare changes.
                val editInvalid = composer.changedInstance(feed) or composer.changedInstance(actions) or
                    composer.changed(onEdit) or composer.changed(onShare)
                var editClick = composer.rememberedValue()
                if (editInvalid || editClick === Composer.Empty) {
                    editClick = StatusLabelContent(
                        feed,
                        actions,
                        onEdit,
                        onShare,
                        6,
                    )
                    composer.updateRememberedValue(editClick)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                ActionMenuItem(
                    "編輯貼文",
                    Icons.Default.Edit,
                    0L,
                    !isBusy.value,
                    editClick as () -> Unit,
                    composer,
                    6,
                    4,
                )
                DividerKt.HorizontalDivider_9IZ8Weo(
                    Modifier.padding(start = 56.dp),
                    0.0f,
                    AppColors.dividerColor(composer),
                    composer,
                    6,
                    2,
                )
                composer.startReplaceGroup(-1165762246)
                // This handler has no keys. It is built once and keeps the deleteRequested state
                // passed in at first composition.
                var deleteClick = composer.rememberedValue()
                if (deleteClick === Composer.Empty) {
                    deleteClick = ImageSearchCallback(deleteRequested, 25)
                    composer.updateRememberedValue(deleteClick)
                }
                composer.endReplaceGroup()
                // Delete and report pass their own tint colours, while share, edit and block pass
                // 0L.
                @Suppress("UNCHECKED_CAST")
                ActionMenuItem(
                    "刪除貼文",
                    Icons.Default.Delete,
                    AppColors.deleteTint,
                    !isBusy.value,
                    deleteClick as () -> Unit,
                    composer,
                    24966,
                    0,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1778687400)
                DividerKt.HorizontalDivider_9IZ8Weo(
                    Modifier.padding(start = 56.dp),
                    0.0f,
                    AppColors.dividerColor(composer),
                    composer,
                    6,
                    2,
                )
                composer.startReplaceGroup(-1165746119)
                var rememberedValue2 = composer.rememberedValue()
                // Built once with no keys, this handler keeps the blockRequested state from first
                // composition.
                if (rememberedValue2 === Composer.Empty) {
                    rememberedValue2 = ImageSearchCallback(blockRequested, 26)
                    composer.updateRememberedValue(rememberedValue2)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                ActionMenuItem(
                    "封鎖用戶",
                    Icons.Default.Block,
                    0L,
                    !isBusy.value,
                    rememberedValue2 as () -> Unit,
                    composer,
                    24582,
                    4,
                )
                DividerKt.HorizontalDivider_9IZ8Weo(
                    Modifier.padding(start = 56.dp),
                    0.0f,
                    AppColors.dividerColor(composer),
                    composer,
                    6,
                    2,
                )
                composer.startReplaceGroup(-1165729964)
                var reportClick = composer.rememberedValue()
                // Built once with no keys, this handler keeps the reportRequested state from first
                // composition.
                if (reportClick === Composer.Empty) {
                    reportClick = ImageSearchCallback(reportRequested, 27)
                    composer.updateRememberedValue(reportClick)
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                ActionMenuItem(
                    "檢舉內容",
                    Icons.Default.Report,
                    AppColors.reportTint,
                    !isBusy.value,
                    reportClick as () -> Unit,
                    composer,
                    24966,
                    0,
                )
                composer.endReplaceGroup()
            }
            // Closes the scrolling column opened above. Every startReusableNode must be matched by
            // an end before the trace ends.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
