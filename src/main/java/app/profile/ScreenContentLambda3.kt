/*
 * Runs one of three composable bodies, chosen by mode. Mode 0 is a zero-elevation Surface that
 * wraps top-bar content. Mode 1 is an image confirmation screen with remembered send and dismiss
 * callbacks. Mode 2 switches between an icon button and a reset text button. Each public
 * constructor fixes the mode and packs its arguments into the generic slots in its own order, and
 * invoke casts them back, so a constructor and its branch must change together. Every branch
 * follows the same pattern: skip when Compose allows it, bracket the work with trace events, and
 * keep remembered callbacks inside replace groups.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import app.compose.ComposeGroups
import app.lambdas.CardDetectionSingletons
import app.lambdas.CardDetectionView
import app.lambdas.CropStateResetAction
import app.lambdas.SelectionButtonLabels
import app.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import ui.chat.ChatRoomUiState
import ui.chat.ChatRoomViewModel
import ui.chat.ImageConfirmationScreen
import ui.chat.ImageDataHandler

// Shared body of several composable lambdas; [mode] selects which one runs.
class ScreenContentLambda private constructor(
    val mode: Int,
    val captured1: Any?,
    val captured2: Any?,
    val state: State<*>,
    val captured3: Any?,
    val mutableState: MutableState<*>,
    val captured4: Any?,
    val captured5: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Builds mode 1. viewModel goes to captured1, scope to captured2, listState to captured3,
     * byteState to mutableState, textState to captured4 and thirdState to captured5. Branch 1
     * casts each slot back, so reordering either side makes a cast throw.
     */
    constructor(
        viewModel: ChatRoomViewModel,
        listState: LazyListState,
        byteState: MutableState<*>,
        textState: MutableState<*>,
        thirdState: MutableState<*>,
        uiState: State<*>,
        scope: CoroutineScope,
    ) : this(1, viewModel, scope, uiState, listState, byteState, textState, thirdState)

    /**
     * The mode fixed at construction picks the branch, and every branch emits its UI only through
     * the given composer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Skips all work when the low two change bits equal 2 and the composer reports it
                // may skip, so the previous output is kept; any other value composes again.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The trace start and end are paired inside the same branch, and both are
                    // guarded by isTraceInProgress, so nothing is recorded when tracing is off.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            617113231, changed, -1,
                            "com.example.app.ui.profile.ProfileScreen.<anonymous> (ProfileScreen.kt:86)"
                        )
                    }
                    // The color is read through the composer on every pass, so it follows the
                    // current theme; the elevation is fixed at zero.
                    val color = AppColors.backgroundLight(composer)
                    val shadowElevation = 0.dp
                    val showFriendsSheet = mutableState
                    val showSettingsSheet = captured1 as State<*>
                    val unifiedInfo = state
                    val clipboardManager = captured2 as ClipboardManager
                    val context = captured3 as Context
                    val onNavigateToSettings = captured4 as Function0<*>
                    val onSignOut = captured5 as Function0<*>
                    // All seven values reach ProfileTopBarContent unchanged, and it becomes the
                    // Surface content. rememberComposableLambda reuses one lambda instance under
                    // its fixed key and refreshes what it captures.
                    Surface(
                        null, null, color, 0L, 0f, shadowElevation, null,
                        rememberComposableLambda(
                            1728148628, true,
                            ProfileTopBarContent(unifiedInfo, clipboardManager, context, onNavigateToSettings, onSignOut, showFriendsSheet, showSettingsSheet),
                            composer, 54
                        ),
                        composer, 12779520, 91
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            573920525, changed, -1,
                            "com.example.app.ui.chat.ChatRoomScreen.<anonymous>.<anonymous> (ChatRoomScreen.kt:382)"
                        )
                    }
                    val byteState = mutableState
                    // Precondition: the byte state must hold a non-null ByteArray when this branch
                    // composes. A null value throws NullPointerException here.
                    val imageBytes = (byteState.value as ByteArray?)!!
                    val textState = captured4 as MutableState<*>
                    // The same rule holds for the text state: it must hold a non-null String.
                    val text = (textState.value as String?)!!
                    val uiState = state
                    // Only isUploading is taken from the chat state; reading uiState.value during
                    // composition also makes this body recompose when that state changes.
                    val isUploading = (uiState.value as ChatRoomUiState).isUploading
                    // This group holds both remembered callbacks and must be closed by the
                    // endReplaceGroup below before the screen is emitted.
                    composer.startReplaceGroup(-492572918)
                    val viewModel = captured1 as ChatRoomViewModel
                    // Uses or, not ||, so every changed call runs; each compares and records its
                    // own slot, and short-circuiting would leave later slots misaligned. Example:
                    // if only listState changed, the first three calls return false, the fourth
                    // returns true, and the handler is rebuilt.
                    val invalid = composer.changedInstance(viewModel) or composer.changedInstance(captured2 as CoroutineScope) or
                        composer.changed(uiState) or composer.changed(captured3 as LazyListState)
                    var remembered = composer.rememberedValue()
                    val thirdState = captured5 as MutableState<*>
                    // Builds the handler on first composition, when the slot holds Composer.Empty,
                    // or when any key changed; otherwise the stored handler is reused. The handler
                    // holds the state objects themselves, not their current values.
                    if (invalid || remembered === Composer.Empty) {
                        val scope = captured2 as CoroutineScope
                        val listState = captured3 as LazyListState
                        val handler = ImageDataHandler(viewModel, listState, thirdState, byteState, textState, uiState, scope)
                        composer.updateRememberedValue(handler)
                        remembered = handler
                    }
                    val onSend = remembered as Function2<*, *, *>
                    var dismissAction = ComposeGroups.rememberedInGroup(composer, -492551038)
                    // The dismiss action has no keys: it is built only when its slot holds
                    // Composer.Empty and is kept afterward.
                    if (dismissAction === Composer.Empty) {
                        dismissAction = ResetStatesAction(thirdState, byteState, textState, 2)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val onDismiss = dismissAction as Function0<*>
                    composer.endReplaceGroup()
                    ImageConfirmationScreen(imageBytes, text, isUploading, onSend, onDismiss, composer, 24576)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1253423491, changed, -1,
                            "com.example.app.ui.collection.imagesearch.components.CardDetectionView.<anonymous>.<anonymous> (CardDetectionView.kt:157)"
                        )
                    }
                    // The icon button shows only when nothing is detecting, nothing is cropping
                    // and the captured1 flag is false. Example: with detecting false and cropping
                    // true, the reset text button shows instead.
                    val detecting = CardDetectionView.isDetecting(mutableState)
                    val croppingState = state as MutableState<*>
                    if (!detecting && !CardDetectionView.isCropping(croppingState) && !((captured1 as MutableState<*>).value as Boolean)) {
                        // Each branch opens a replace group with its own key, so switching between
                        // the two buttons replaces the slots instead of reusing the other branch's
                        // slots.
                        composer.startReplaceGroup(-1878703888)
                        val iconContent = CardDetectionSingletons.iconButtonContent
                        IconButton(captured4 as () -> Unit, null, false, null, null, iconContent, composer, 196608, 30)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1880674248)
                        composer.startReplaceGroup(1324808044)
                        var remembered = composer.rememberedValue()
                        // The reset action is created once and never rebuilt. It closes over the
                        // six state objects, so later value changes still reach it.
                        if (remembered === Composer.Empty) {
                            val detectingState = mutableState
                            val selectedState = captured1 as MutableState<*>
                            val cropState = state as MutableState<*>
                            val resetState1 = captured2 as MutableState<*>
                            val resetState2 = captured3 as MutableState<*>
                            val resetState3 = captured5 as MutableState<*>
                            val resetAction = CropStateResetAction(cropState, resetState1, detectingState, selectedState, resetState2, resetState3, 0)
                            composer.updateRememberedValue(resetAction)
                            remembered = resetAction
                        }
                        val onReset = remembered as () -> Unit
                        composer.endReplaceGroup()
                        // The click goes to the stored reset action, and the label lambda receives
                        // the cropping state; it is remembered under a fixed key.
                        TextButton(
                            onReset, null, false, null, null, null, null, null, null,
                            rememberComposableLambda(391450744, true, SelectionButtonLabels(croppingState), composer, 54),
                            composer, 805306374, 510
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * Builds mode 0. showSettingsSheet goes to captured1 and showFriendsSheet to mutableState,
     * matching the casts in branch 0.
     */
    constructor(
        unifiedInfo: State<*>,
        clipboardManager: ClipboardManager,
        context: Context,
        onNavigateToSettings: Function0<*>,
        onSignOut: Function0<*>,
        showFriendsSheet: MutableState<*>,
        showSettingsSheet: State<*>,
    ) : this(0, showSettingsSheet, clipboardManager, unifiedInfo, context, showFriendsSheet, onNavigateToSettings, onSignOut)

    /**
     * Builds mode 2. detectingState lands in mutableState and croppingState in state, which are
     * the slots isDetecting and isCropping read in branch 2.
     */
    constructor(
        onIconClick: Function0<*>,
        detectingState: MutableState<*>,
        croppingState: MutableState<*>,
        selectedState: MutableState<*>,
        resetState1: MutableState<*>,
        resetState2: MutableState<*>,
        resetState3: MutableState<*>,
    ) : this(2, selectedState, resetState1, croppingState, resetState2, detectingState, onIconClick, resetState3)
}
