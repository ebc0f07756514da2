/*
 * Composable body for the card-upload form. A full-width column with 16 dp padding stacks a title
 * text field, a first-level picker, a second-level picker, a tag picker and a caption input,
 * separated by 16 dp spacers. All values and change callbacks come from the constructor, so
 * nothing is stored here and every edit goes back through a callback. The second-level and tag
 * pickers are enabled only once a primary selection exists.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import nodes.NodeHelpers
import spacing.SpacerHelper

class CardInformationSection(
  val title: String,
  val onTitleChange: (String) -> Unit,
  val primarySelection: String?,
  val primaryOptions: List<String>,
  val onPrimarySelected: (String) -> Unit,
  val secondarySelection: String?,
  val secondaryOptions: List<String>,
  val onSecondarySelected: (String) -> Unit,
  val selectedTags: Set<String>,
  val tags: List<String>,
  val onTagSelected: (String) -> Unit,
  val caption: String,
  val onCaptionChange: (String) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {

  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    // When the masked changed flags equal 16 and the composer allows skipping, the whole body is
    // skipped and the existing group is kept.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The trace start here and the trace end at the bottom are each guarded by
      // isTraceInProgress, so they stay paired.
      if (isTraceInProgress()) {
        traceEventStart(
          350479707,
          changed,
          -1,
          "com.example.cards.ui.upload.CardInformationSection.<anonymous> (UploadCardScreen.kt:398)"
        )
      }

      val companion = Modifier
      val modifier = companion.fillMaxWidth()
      val f = 16f
      val modifier1 = modifier.padding(Dp(f))
      // The measure policy lays the children out from the top, aligned to the start edge.
      val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
      val currentCompositeKeyHash = composer.compoundKeyHash
      val currentCompositionLocalMap = composer.currentCompositionLocalMap
      val modifier2 = composer.materializeModifier(modifier1)
      val constructor = ComposeUiNode.Constructor
      // A missing applier is reported before any node is started.
      if (composer.applier == null) {
        invalidApplier()
      }
      composer.startReusableNode()
      // When inserting, a new layout node is created; on recomposition, the existing node is
      // reused.
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      val updater = Updater<ComposeUiNode>(composer)
      val setKeyHash = NodeHelpers.applyMeasurePolicy(
        ComposeUiNode.Companion,
        composer,
        policy,
        composer,
        currentCompositionLocalMap
      )
      // The composite key hash is written only when inserting or when the remembered value
      // differs, so an unchanged node is not updated again.
      if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
        NodeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
      }
      // The materialized modifier, which carries the width and padding, is set on the node opened
      // above.
      updater.set(modifier2, ComposeUiNode.SetModifier)

      val modifier3 = companion.fillMaxWidth()
      // The label and placeholder are shared UploadCardLambdas instances, and the field fills the
      // column width.
      OutlinedTextField(
        title,
        onTitleChange,
        modifier3,
        false,
        false,
        null,
        UploadCardLambdas.titleLabel,
        UploadCardLambdas.titlePlaceholder,
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        null,
        true,
        0,
        0,
        null,
        null,
        null,
        composer,
        14156160,
        12582912,
        0,
        8257336
      )

      // The same 16f value that sets the column padding is passed to every spacer.
      SpacerHelper.addSpacer(f, companion, composer, 6)

      val selection = primarySelection
      UploadCardParts.firstLevelPicker(0, composer, onPrimarySelected, selection, primaryOptions)

      SpacerHelper.addSpacer(f, companion, composer, 6)

      // A null primarySelection disables the second-level picker, whatever secondarySelection
      // holds.
      val secondaryEnabled = selection != null
      UploadCardParts.secondLevelPicker(
        0,
        composer,
        onSecondarySelected,
        secondarySelection,
        secondaryOptions,
        secondaryEnabled
      )

      SpacerHelper.addSpacer(f, companion, composer, 6)

      // Tags follow the same rule: with no primary selection, the tag picker is disabled.
      val tagsEnabled = selection != null
      UploadCardParts.tagPicker(selectedTags, tags, onTagSelected, tagsEnabled, composer, 0)

      SpacerHelper.addSpacer(f, companion, composer, 6)

      UploadCardParts.captionInput(caption, onCaptionChange, composer, 0)

      // Closes the node opened by startReusableNode. All children above must be emitted before
      // this call so they belong to the column.
      composer.endNode()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
