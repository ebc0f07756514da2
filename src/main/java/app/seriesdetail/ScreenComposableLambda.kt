/*
 * Runs one of seven Compose content bodies of shape (scope, Composer, changed flags), picked by
 * kind: share-and-action dropdown items for the series, artist and group menus, a settings card,
 * front/back image pickers for card upload, the date/time fields of an event sheet, and an
 * image-search picker. Four untyped slots hold the model or view model, states and callbacks, and
 * each body casts them back to the types it needs. Each body checks the changed flags to decide
 * whether to skip, keeps its click handlers in remember slots so they hold the same identity
 * across recompositions, and then calls the shared composable. The constructor fills the slots, so
 * the constructor used for a kind must place each value where that kind's body reads it.
 */
package app.seriesdetail

import app.profile.ClearMenuItemAction
import app.profile.ClearSelectionAction
import app.profile.ExpandedChangeHandler
import app.profile.ShareActions
import app.ui.callbacks.ImageEditor
import app.ui.callbacks.ImageUiState
import app.ui.callbacks.UploadCardScreenKt
import app.ui.imagesearch.ImageSearchController
import app.ui.imagesearch.ImageSearchScreenKt
import app.ui.imagesearch.ImageSearchUiState
import composeutil.ComposerGroups
import ui.artistdetail.ArtistMenuLambdas
import ui.calendar.UploadEventActivitySheetKt
import ui.calendar.UploadEventActivityUiState
import ui.collection.album.ImageSearchCallback
import ui.groupdetail.GroupMenuLambdas
import ui.settings.AccountDeletionViewModel
import ui.settings.ItemContentLambda
import ui.settings.SettingsComposables
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.ViewModel
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series
import android.content.Context
import kotlin.reflect.KFunction

/**
 * Content lambdas of dropdown menus, list items and cards of several screens; [kind] selects which one.
 */
class ScreenComposableLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the body in invoke: 0 series menu, 1 settings card, 2 upload image pickers, 3 artist
     * menu, 4 date/time fields, 5 image search picker, and any other value the group menu.
     */
    val kind: Int
    /**
     * subject, source, extra and action are untyped slots whose meaning depends on kind. For
     * example, for kind 0 subject is the Series, source the Context, extra the menu's MutableState
     * and action the second item's callback.
     */
    val subject: Any?
    val source: Any?
    val extra: Any?
    val action: Any?

    constructor(
        viewModel: ViewModel?,
        state: State<*>?,
        state1: MutableState<*>?,
        state2: MutableState<*>?,
        kind: Int
    ) {
        // This constructor maps viewModel to subject, state to source, state1 to extra and state2
        // to action. The menu kinds read their model from subject and their Context from source in
        // this same order.
        this.kind = kind
        subject = viewModel
        source = state
        extra = state1
        action = state2
    }

    /**
     * p1 is the scope the host calls this in, p2 the current Composer and p3 the changed-flags
     * Int. Every branch casts p1 to its expected scope, so an instance built with the wrong kind
     * for its host fails on that cast. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Series menu: a share item followed by a second action item, both placed in the
            // menu's ColumnScope.
            0 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                // Only bits 0x10 and 0x01 are tested. For example, flags 0x12 mask to 16, so the
                // body is skipped if the composer allows it, while 0x13 masks to 17 and the body
                // always runs.
                val changedFlags = (p3 as Number).toInt()
                // Nothing changed and the composer may skip: reuse the previous content
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-418753597, changedFlags, -1,
                                "com.zalrivel.zalrivel.ui.seriesdetail.StickyNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeriesDetailScreen.kt:471)")
                    }
                    val shareText = SeriesMenuLambdas.shareText
                    // The replace group brackets this remember slot under a fixed key, so the
                    // remembered share handler is found at the same slot position on every
                    // recomposition.
                    composer.startReplaceGroup(993033264)
                    val series = subject as Series?
                    val seriesChanged = composer.changedInstance(series)
                    // Both changedInstance checks are joined with a non-short-circuit `or`, so
                    // each one always runs and reads its slot. If the second check were skipped,
                    // later slots would fall out of step.
                    val context = source as Context?
                    val changed = seriesChanged or composer.changedInstance(context)
                    var rememberedShare = composer.rememberedValue()
                    val menuState = extra as MutableState<*>?
                    if (changed || rememberedShare === Composer.Empty) {
                        rememberedShare = ShareActions(series, menuState, context, 3, false)
                        composer.updateRememberedValue(rememberedShare)
                    }
                    val shareClick = rememberedShare as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(shareText, shareClick, null, null, null, false, null, null, null,
                            composer, 6, 508)
                    val actionText = SeriesMenuLambdas.actionText
                    composer.startReplaceGroup(993069515)
                    // Unlike the share slot, this one compares the callback with changed, which
                    // uses equality rather than identity, so an equal but new lambda does not
                    // rebuild the handler.
                    val onAction = action as (() -> Unit)?
                    val actionChanged = composer.changed(onAction)
                    var rememberedAction = composer.rememberedValue()
                    if (actionChanged || rememberedAction === Composer.Empty) {
                        // The new handler wraps the caller's callback together with the same menu
                        // state the share item uses, so both items act on one shared state.
                        rememberedAction = ClearMenuItemAction(onAction, menuState, 1)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val actionClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(actionText, actionClick, null, null, null, false, null, null, null,
                            composer, 6, 508)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            // Settings list item: the card's inner content is built from the view model, the two
            // states and the callback.
            1 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-447780546, changedFlags, -1,
                                "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:253)")
                    }
                    // The second constructor stores its state argument in extra and state1 in
                    // source. The reads here reverse that, so ItemContentLambda receives them in
                    // the order the constructor was given them.
                    val viewModel = subject as AccountDeletionViewModel?
                    val state = extra as MutableState<*>?
                    val state1 = source as MutableState<*>?
                    val onAction = action as (() -> Unit)?
                    SettingsComposables.settingsCard(rememberComposableLambda(-1422488891, true,
                            ItemContentLambda(onAction, viewModel, state, state1), composer, 54), composer, 6)
                    // rememberComposableLambda keeps one composable lambda per key in the composer
                    // and gives it the newly built ItemContentLambda, so settingsCard sees a
                    // stable content lambda.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            // Upload screen: shows front and back image pickers from the image UI state, with
            // select and remove handlers for each side.
            2 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-214533271, changedFlags, -1,
                                "com.zalrivel.zalrivel.ui.upload.UploadCardScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:204)")
                    }
                    // Each read of uiState.value happens during composition, so a new ImageUiState
                    // recomposes this body. The source cast is non-null, so a missing State throws
                    // here.
                    val uiState = source as State<*>
                    val frontImageUri = (uiState.value as ImageUiState).frontImageUri
                    val backImageUri = (uiState.value as ImageUiState).backImageUri
                    val frontBitmap = (uiState.value as ImageUiState).frontBitmap
                    val backBitmap = (uiState.value as ImageUiState).backBitmap
                    composer.startReplaceGroup(92613347)
                    var rememberedFront = composer.rememberedValue()
                    val companion = Composer.Companion
                    val empty = companion.Empty
                    val pickerState = action as MutableState<*>?
                    val selectionState = extra as MutableState<*>?
                    if (rememberedFront === empty) {
                        // The front handler is remembered with no change check and is created only
                        // once. A new selection or picker state passed later is not picked up by
                        // the remembered handler.
                        rememberedFront = ClearSelectionAction(selectionState, pickerState, 6)
                        composer.updateRememberedValue(rememberedFront)
                    }
                    val onFrontClick = rememberedFront as () -> Unit
                    // The back handler is read through ComposerGroups.nextGroupValue under its own
                    // key and, like the front one, is created only when the slot is empty.
                    var rememberedBack = ComposerGroups.nextGroupValue(composer, 92618788)
                    if (rememberedBack === companion.Empty) {
                        rememberedBack = ClearSelectionAction(selectionState, pickerState, 7)
                        composer.updateRememberedValue(rememberedBack)
                    }
                    val onBackClick = rememberedBack as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(92624190)
                    // ImageEditor is cast without a null allowance, so this kind needs a non-null
                    // editor in subject.
                    val viewModel = subject as ImageEditor
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var rememberedRemoveFront = composer.rememberedValue()
                    if (viewModelChanged || rememberedRemoveFront === companion.Empty) {
                        // A bound reference to removeFrontImage on this editor. It is stored and
                        // reused until the editor instance changes, so imagePickers keeps the same
                        // remove handler across recompositions.
                        val removeFront = viewModel::removeFrontImage
                        composer.updateRememberedValue(removeFront)
                        rememberedRemoveFront = removeFront
                    }
                    val removeFrontFunction = rememberedRemoveFront as KFunction<*>
                    composer.endReplaceGroup()
                    val onRemoveFront = removeFrontFunction as () -> Unit
                    composer.startReplaceGroup(92626397)
                    val viewModelChanged1 = composer.changedInstance(viewModel)
                    var rememberedRemoveBack = composer.rememberedValue()
                    if (viewModelChanged1 || rememberedRemoveBack === companion.Empty) {
                        // Same pattern as the front remove handler, in its own replace group so
                        // each side's slot is tracked separately.
                        rememberedRemoveBack = viewModel::removeBackImage
                        composer.updateRememberedValue(rememberedRemoveBack)
                    }
                    val removeBackFunction = rememberedRemoveBack as KFunction<*>
                    composer.endReplaceGroup()
                    // Arguments are passed as front URI, back URI, front bitmap, back bitmap, then
                    // select-front, select-back, remove-front and remove-back.
                    UploadCardScreenKt.imagePickers(frontImageUri, backImageUri, frontBitmap, backBitmap,
                            onFrontClick, onBackClick, onRemoveFront, removeBackFunction as () -> Unit, composer, 221184)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            // Artist menu: same structure as the series menu, with an Artist as subject and the
            // artist menu texts.
            3 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(320383501, changedFlags, -1,
                                "com.zalrivel.zalrivel.ui.artistdetail.StickyNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ArtistDetailScreen.kt:487)")
                    }
                    val shareText = ArtistMenuLambdas.shareText
                    composer.startReplaceGroup(1940426336)
                    val artist = subject as Artist?
                    val artistChanged = composer.changedInstance(artist)
                    val context = source as Context?
                    val changed = artistChanged or composer.changedInstance(context)
                    var rememberedShare = composer.rememberedValue()
                    val menuState = extra as MutableState<*>?
                    if (changed || rememberedShare === Composer.Empty) {
                        // ShareActions gets the artist in place of a series. Each menu kind passes
                        // its own integer, and this one passes 7.
                        rememberedShare = ShareActions(artist, menuState, context, 7, false)
                        composer.updateRememberedValue(rememberedShare)
                    }
                    val shareClick = rememberedShare as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(shareText, shareClick, null, null, null, false, null, null, null,
                            composer, 6, 508)
                    val actionText = ArtistMenuLambdas.actionText
                    composer.startReplaceGroup(1940462587)
                    val onAction = action as (() -> Unit)?
                    val actionChanged = composer.changed(onAction)
                    var rememberedAction = composer.rememberedValue()
                    if (actionChanged || rememberedAction === Composer.Empty) {
                        // The action item wraps the callback and the shared menu state, as in the
                        // series menu, with this kind's own integer.
                        rememberedAction = ClearMenuItemAction(onAction, menuState, 8)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val actionClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(actionText, actionClick, null, null, null, false, null, null, null,
                            composer, 6, 508)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            // Date/time section of the event sheet: nothing is remembered here, and the state
            // fields and three callbacks go straight to dateTimeFields.
            4 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(2114384566, changedFlags, -1,
                                "com.zalrivel.zalrivel.ui.calendar.DateTimeSection.<anonymous> (UploadEventActivitySheet.kt:803)")
                    }
                    // The sheet state in subject is cast as non-null, and isAllDay, startDateTime
                    // and endDateTime are read from it on each run.
                    val sheetState = subject as UploadEventActivityUiState
                    val isAllDay = sheetState.isAllDay
                    // The three callbacks are passed in the order source, action, extra, which is
                    // not the order of the slot fields.
                    val onThirdChange = extra as Function1<*, *>?
                    UploadEventActivitySheetKt.dateTimeFields(isAllDay, sheetState.startDateTime, sheetState.endDateTime,
                            source as Function1<*, *>?, action as Function1<*, *>?, onThirdChange, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            // Image-search list item: shows the chosen image bytes with pick, clear and
            // expanded-change handlers.
            5 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-924508543, changedFlags, -1,
                                "com.zalrivel.zalrivel.ui.collection.imagesearch.ImageSearchScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ImageSearchScreen.kt:173)")
                    }
                    // Reading the State's value during composition ties this body to changes in
                    // imageBytes.
                    val imageBytes = ((source as State<*>).value as ImageSearchUiState).imageBytes
                    composer.startReplaceGroup(537621043)
                    var rememberedPick = composer.rememberedValue()
                    val companion = Composer.Companion
                    // The pick handler is created once from the state in extra and never rebuilt
                    // on later compositions.
                    if (rememberedPick === companion.Empty) {
                        val state = extra as MutableState<*>?
                        rememberedPick = ImageSearchCallback(state, 5)
                        composer.updateRememberedValue(rememberedPick)
                    }
                    val onPickImage = rememberedPick as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(537623245)
                    // The clear handler is a bound reference to clearFrontImage and is replaced
                    // only when the controller instance changes.
                    val controller = subject as ImageSearchController
                    val controllerChanged = composer.changedInstance(controller)
                    var rememberedClear = composer.rememberedValue()
                    if (controllerChanged || rememberedClear === companion.Empty) {
                        val clearFront = controller::clearFrontImage
                        composer.updateRememberedValue(clearFront)
                        rememberedClear = clearFront
                    }
                    val clearFunction = rememberedClear as KFunction<*>
                    composer.endReplaceGroup()
                    val onClearImage = clearFunction as () -> Unit
                    composer.startReplaceGroup(537625314)
                    var rememberedExpanded = composer.rememberedValue()
                    // The expanded-change handler is also created once, from the state held in
                    // action.
                    if (rememberedExpanded === companion.Empty) {
                        val expandedState = action as MutableState<*>?
                        rememberedExpanded = ExpandedChangeHandler(expandedState, 29)
                        composer.updateRememberedValue(rememberedExpanded)
                    }
                    val onExpandedChange = rememberedExpanded as Function1<*, *>
                    composer.endReplaceGroup()
                    ImageSearchScreenKt.searchImagePicker(imageBytes, onPickImage, onClearImage, onExpandedChange, composer, 3120)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            else -> {
                // Group menu, the fallback for any kind outside 0–5: share and action items with a
                // Group as subject.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1601909097, changedFlags, -1,
                                "com.zalrivel.zalrivel.ui.groupdetail.StickyNavigationBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GroupDetailScreen.kt:584)")
                    }
                    val shareText = GroupMenuLambdas.shareText
                    composer.startReplaceGroup(1329824272)
                    val group = subject as Group?
                    val groupChanged = composer.changedInstance(group)
                    val context = source as Context?
                    val changed = groupChanged or composer.changedInstance(context)
                    var rememberedShare = composer.rememberedValue()
                    val menuState = extra as MutableState<*>?
                    if (changed || rememberedShare === Composer.Empty) {
                        // Rebuilt when the Group or Context instance changes, and passes this
                        // kind's own integer to ShareActions.
                        rememberedShare = ShareActions(group, menuState, context, 23, false)
                        composer.updateRememberedValue(rememberedShare)
                    }
                    val shareClick = rememberedShare as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(shareText, shareClick, null, null, null, false, null, null, null,
                            composer, 6, 508)
                    val actionText = GroupMenuLambdas.actionText
                    composer.startReplaceGroup(1329860461)
                    val onAction = action as (() -> Unit)?
                    val actionChanged = composer.changed(onAction)
                    var rememberedAction = composer.rememberedValue()
                    if (actionChanged || rememberedAction === Composer.Empty) {
                        // Pairs the group callback with the shared menu state under its own
                        // integer, as the other menus do.
                        rememberedAction = ClearMenuItemAction(onAction, menuState, 26)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val actionClick = rememberedAction as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(actionText, actionClick, null, null, null, false, null, null, null,
                            composer, 6, 508)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
        }
    }

    /**
     * Builds the settings-card kind (kind is fixed to 1). state goes to extra and state1 to
     * source, which is the layout the kind 1 body reads.
     */
    constructor(
        action: (() -> Unit)?,
        viewModel: AccountDeletionViewModel?,
        state: MutableState<*>?,
        state1: MutableState<*>?
    ) {
        kind = 1
        this.action = action
        subject = viewModel
        extra = state
        source = state1
    }

    /**
     * General constructor that stores each argument in the slot of the same name. action is typed
     * only as some Function, and each body casts it to the arity it expects.
     */
    constructor(subject: Any?, source: Any?, action: Function<*>?, extra: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.source = source
        this.action = action
        this.extra = extra
    }
}
