/*
 * Bundles six composable content lambdas behind one callable object, and kind chooses which one
 * runs. Each takes a scope receiver, the current Composer and a change-flag int, in the (scope,
 * composer, changed) shape that Compose uses for content slots. Kind 0 fills a lazy list item with
 * a rounded card, kinds 1, 4 and every other value fill a top bar with an icon button, kind 2
 * fills a modal bottom sheet, and kind 3 fills a lazy item with a help callout. All branches share
 * the one state holder and run in the same order: skip check, optional trace start, remembered
 * callback, UI call, trace end.
 */
package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import ui.calendar.StateToggleHandler
import ui.calendar.UploadEventActivitySheetKt
import ui.feed.detail.DiscussionDetailComposables
import app.discussion.JournalDetailComposables
import ui.feed.detail.SearchQueryChangeHandler
import app.ui.theme.AppColors
import ui.settings.MutableStateSetter
import ui.settings.SettingsComposables

/**
 * kind is fixed at construction and picks the branch on every call. Values 0 to 4 have their own
 * branches, and anything else, negatives included, falls to the last one. state is the only data
 * the branches share, and each branch hands this same instance to the callback or content it
 * builds.
 */
class ScreenSectionComposables(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val `$this$item` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()

                // The group is skipped, and the UI emitted last time is reused, only when the
                // masked flags equal 16 and the composer reports skipping. For example, dirty 16
                // gives 16 and 0x11 = 16, so the group may skip, while dirty 17 gives 17, which is
                // not 16, so the content runs again.
                if ((`$dirty` and 0x11) == 16 && `$composer`.skipping)
                    `$composer`.skipToGroupEnd()
                else {
                    // Trace events are recorded only while a trace is in progress. This start is
                    // paired with the traceEventEnd at the end of the same branch, so any exit
                    // between them would leave the section open.
                    if (isTraceInProgress())
                        traceEventStart(
                            1377806964,
                            `$dirty`,
                            -1,
                            "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileScreen.kt:503)"
                        )

                    // Only the container color comes from AppColors.backgroundLight, and the other
                    // three color arguments are passed as 0L. The content goes through
                    // rememberComposableLambda, which keeps one lambda instance for this key
                    // across recompositions, so the card body can be skipped on its own when state
                    // has not changed.
                    Card(
                        null,
                        RoundedCornerShape(12.dp),
                        CardDefaults.cardColors(
                            AppColors.backgroundLight(`$composer`),
                            0L,
                            0L,
                            0L,
                            `$composer`,
                            CardDefaults.`$stable` shl 12,
                            14
                        ),
                        null,
                        null,
                        rememberComposableLambda(
                            1448482406,
                            true,
                            PublicProfileToggle(state),
                            `$composer`,
                            54
                        ),
                        `$composer`,
                        196608,
                        25
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }

            1 -> {
                val `$this$TopAppBar` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()

                if ((`$dirty` and 0x11) == 16 && `$composer`.skipping)
                    `$composer`.skipToGroupEnd()
                else {
                    if (isTraceInProgress())
                        traceEventStart(
                            1006823669,
                            `$dirty`,
                            -1,
                            "com.zalrivel.zalrivel.ui.profile.OtherUserProfileScreen.<anonymous>.<anonymous> (OtherUserProfileScreen.kt:81)"
                        )

                    // The replace group gives the remembered slot a fixed position.
                    // startReplaceGroup and endReplaceGroup must stay paired with the same key, or
                    // the stored callback is read from the wrong slot.
                    `$composer`.startReplaceGroup(-2002384902)
                    var onClick = `$composer`.rememberedValue()
                    // On first composition the slot holds Composer.Empty, so the callback is built
                    // from state once and stored. Later recompositions get the same instance back,
                    // so IconButton does not see a new lambda each time. The instance keeps the
                    // state reference it was built with.
                    if (onClick === Composer.Empty) {
                        onClick = CommentItem(state, 15)
                        `$composer`.updateRememberedValue(onClick)
                    }
                    `$composer`.endReplaceGroup()

                    // The icon content is the shared OtherUserProfileComposables.iconLambda and is
                    // not created per call.
                    IconButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        OtherUserProfileComposables.iconLambda,
                        `$composer`,
                        196614,
                        30
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }

            2 -> {
                val `$this$ModalBottomSheet` = p1 as ColumnScope
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()

                if ((`$dirty` and 0x11) == 16 && `$composer`.skipping)
                    `$composer`.skipToGroupEnd()
                else {
                    if (isTraceInProgress())
                        traceEventStart(
                            1259463599,
                            `$dirty`,
                            -1,
                            "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:561)"
                        )

                    `$composer`.startReplaceGroup(1501957331)
                    var onDismiss = `$composer`.rememberedValue()
                    // Same remember-once pattern as above: the dismiss callback passed to the
                    // sheet content is created on the first pass and reused afterwards.
                    if (onDismiss === Composer.Empty) {
                        onDismiss = MutableStateSetter(state, 7)
                        `$composer`.updateRememberedValue(onDismiss)
                    }
                    `$composer`.endReplaceGroup()

                    // SettingsComposables.privacyPolicyContent receives only the dismiss callback,
                    // so any closing of the sheet from inside its content goes through the
                    // MutableStateSetter built on state.
                    SettingsComposables.privacyPolicyContent(
                        onDismiss as () -> Unit,
                        `$composer`,
                        6
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }

            3 -> {
                val `$this$item` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()

                if ((`$dirty` and 0x11) == 16 && `$composer`.skipping)
                    `$composer`.skipToGroupEnd()
                else {
                    if (isTraceInProgress())
                        traceEventStart(
                            -910119528,
                            `$dirty`,
                            -1,
                            "com.zalrivel.zalrivel.ui.calendar.UploadEventActivityScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:315)"
                        )

                    `$composer`.startReplaceGroup(-115380901)
                    var onClick = `$composer`.rememberedValue()
                    // The click callback for the help callout is stored once under its own group
                    // key. It is separate from the other branches' slots because each branch is a
                    // different composable lambda instance.
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleHandler(state, 26)
                        `$composer`.updateRememberedValue(onClick)
                    }
                    `$composer`.endReplaceGroup()

                    // UploadEventActivitySheetKt.helpCalloutSection gets only the remembered
                    // callback, so nothing here is recomputed when the item recomposes.
                    UploadEventActivitySheetKt.helpCalloutSection(
                        onClick as () -> Unit,
                        `$composer`,
                        6
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }

            4 -> {
                val `$this$TopAppBar` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()

                if ((`$dirty` and 0x11) == 16 && `$composer`.skipping)
                    `$composer`.skipToGroupEnd()
                else {
                    if (isTraceInProgress())
                        traceEventStart(
                            1493807489,
                            `$dirty`,
                            -1,
                            "com.zalrivel.zalrivel.ui.feed.detail.DiscussionDetailScreen.<anonymous>.<anonymous> (DiscussionDetailScreen.kt:113)"
                        )

                    `$composer`.startReplaceGroup(-917313664)
                    var onClick = `$composer`.rememberedValue()
                    // The callback is built with SearchQueryChangeHandler and selector 5 over the
                    // shared state. The last branch uses the same class with 7, so the two top
                    // bars act on the same state through different selectors.
                    if (onClick === Composer.Empty) {
                        onClick = SearchQueryChangeHandler(state, 5)
                        `$composer`.updateRememberedValue(onClick)
                    }
                    `$composer`.endReplaceGroup()

                    // The icon comes from DiscussionDetailComposables.discussionMoreIconLambda.
                    // The other arguments match the kind 1 button, so only the callback and the
                    // icon differ between the top bar branches.
                    IconButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        DiscussionDetailComposables.discussionMoreIconLambda,
                        `$composer`,
                        196614,
                        30
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }

            else -> {
                val `$this$TopAppBar` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$dirty` = (p3 as Number).toInt()

                if ((`$dirty` and 0x11) == 16 && `$composer`.skipping)
                    `$composer`.skipToGroupEnd()
                else {
                    if (isTraceInProgress())
                        traceEventStart(
                            -105498953,
                            `$dirty`,
                            -1,
                            "com.zalrivel.zalrivel.ui.feed.detail.JournalDetailScreen.<anonymous>.<anonymous> (JournalDetailScreen.kt:151)"
                        )

                    `$composer`.startReplaceGroup(2107263471)
                    var onClick = `$composer`.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // The fallback branch builds its callback with selector 7, and any kind
                        // outside 0 to 4 reaches this button.
                        onClick = SearchQueryChangeHandler(state, 7)
                        `$composer`.updateRememberedValue(onClick)
                    }
                    `$composer`.endReplaceGroup()

                    // The icon slot is JournalDetailComposables.journalDetailBarSlot. It is
                    // otherwise the same IconButton call as kinds 1 and 4.
                    IconButton(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        JournalDetailComposables.journalDetailBarSlot,
                        `$composer`,
                        196614,
                        30
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }

        // The result is always Unit, which matches the content-lambda contract where callers
        // ignore the return value.
        return Unit
    }
}
