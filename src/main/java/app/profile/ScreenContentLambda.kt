/*
 * Implements one three-argument composable callback whose body is picked by screenIndex. Each
 * branch casts the five untyped captures to that screen's types, reads state, builds or reuses
 * remembered click handlers, and emits the screen's items. Captures are fixed at construction, so
 * every slot must hold an object of the type the chosen branch casts it to, or that cast throws
 * ClassCastException. Every branch runs the same sequence: skip check, optional trace start, keyed
 * replace groups holding handlers, the composable call, then trace end.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.callbacks.ImageEditor
import app.ui.callbacks.ImageUiState
import app.ui.callbacks.ScreenActionLambda
import app.ui.callbacks.UploadButtonSection
import app.ui.collection.album.HeaderSection
import app.ui.components.FriendActionLabels
import app.ui.components.FriendActionLambda
import ui.feed.detail.DiscussionActions
import ui.feed.detail.DiscussionDetailCard
import ui.feed.detail.DiscussionDetailUiState
import ui.feed.detail.DiscussionLikeAction
import ui.feed.detail.DiscussionReactionAction
import ui.feed.detail.DiscussionReplyAction
import ui.feed.detail.DiscussionShareAction
import ui.feed.detail.JournalActions
import ui.feed.detail.JournalDetailComposables
import ui.feed.detail.JournalDetailState
import ui.feed.detail.JournalReactionAction
import ui.feed.detail.JournalReplyAction
import ui.feed.detail.JournalShareAction
import functions.ComposableFunction3
import functions.ComposeNodeFactory
import functions.Function1
import y6.C_2
import c2.E_2
import login.LoginContent
import com.zalrivel.zalrivel.domain.model.UserProfile
import core.SectionState
import core.UnitValue

/**
 * Composable content lambdas shared by several screens; [screenIndex] selects which body runs.
 */
class ScreenContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val screenIndex: Int
) : ComposableFunction3<Any?, Any?, Any?, Any> {
    /**
     * Places the arguments in the primary slots in a different order from this parameter list.
     * coroutineScope goes to firstCapture, recordCandidates to secondCapture, result to
     * thirdCapture, progress to fourthCapture and topArtists to fifthCapture.
     */
    constructor(
        coroutineScope: C_2,
        recordCandidates: SectionState,
        topArtists: SectionState,
        result: MutableState<*>,
        progress: MutableState<*>,
        screenIndex: Int
    ) : this(
        coroutineScope,
        recordCandidates,
        result,
        progress,
        topArtists,
        screenIndex
    )

    /**
     * Receives the receiver scope, the Composer and the change flags as untyped values. The scope
     * is cast in each branch but never read, and every path returns UnitValue.value. Any
     * screenIndex other than 0 to 4, for example 5 or -1, falls to the journal branch at the end.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        when (this.screenIndex) {
            0 -> {
                val scope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val intValue = (flagsArg as Number).toInt()
                // Skips only when the masked flags equal 16 and the composer reports it may skip.
                // Flags 16 or 48 give 16 after masking with 17 and can skip. Flags 17 give 17 and
                // always run the body.
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return UnitValue.value
                }
                // Tracing starts only after the skip check, so the early return above never leaves
                // a trace start without its matching end.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -716791949,
                        intValue,
                        -1,
                        "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileScreen.kt:253)"
                    )
                }
                val itemContent = MenuComposables.pickerItemText
                // The replace group key pins the remembered handler to this call site. Remembered
                // slots inside a group are read in order, so moving calls between groups would
                // hand a cached object to the wrong slot.
                composer.startReplaceGroup(-1948649947)
                val loginContent = this.firstCapture as LoginContent
                // changedInstance compares by identity with the value recorded on the previous
                // composition and records the new one, so it must run on every pass.
                val loginContentChanged = composer.changedInstance(loginContent)
                var cached = composer.rememberedValue()
                val menuState = this.thirdCapture as MutableState<*>
                // The handler is rebuilt only when loginContent is a different instance or on
                // first composition, when the slot holds Composer.Empty. A new menuState object
                // alone keeps the old handler, which still holds the earlier state.
                if (loginContentChanged || cached == Composer.Empty) {
                    cached = MenuItemClickAction(
                        loginContent,
                        menuState,
                        0
                    )
                    composer.updateRememberedValue(cached)
                }
                val pickerClick = cached as ComposeNodeFactory
                composer.endReplaceGroup()
                // The default mask 500 is 4+16+32+64+128+256. It marks modifier, trailingIcon,
                // enabled, colors, contentPadding and interactionSource as defaulted, so only
                // text, click handler and leading icon come from this call.
                DropdownMenuItem(
                    itemContent,
                    pickerClick,
                    null,
                    MenuComposables.pickerItemIcon,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    3078,
                    500
                )
                // A null profile or an avatarUrl that is null or empty hides the second item. For
                // example, a profile with avatarUrl "" yields only the picker item.
                val userProfileProfile = this.secondCapture as UserProfile?
                val avatarUrl: String?
                if (userProfileProfile != null) {
                    avatarUrl = userProfileProfile.avatarUrl
                } else {
                    avatarUrl = null
                }
                if (!(avatarUrl == null || avatarUrl.isEmpty())) {
                    val avatarItemContent = MenuComposables.avatarItemText
                    // This group exists only while the avatar item is shown. When the avatar
                    // disappears its remembered handler is dropped, and it is created again the
                    // next time the item appears.
                    composer.startReplaceGroup(-1948625039)
                    var avatarCached = composer.rememberedValue()
                    // The avatar handler has no change keys, so it keeps the fourth, fifth and
                    // menu states it captured until the group leaves composition.
                    if (avatarCached == Composer.Empty) {
                        avatarCached = ContentSlots(
                            this.fourthCapture as MutableState<*>,
                            this.fifthCapture as MutableState<*>,
                            menuState,
                            0
                        )
                        composer.updateRememberedValue(avatarCached)
                    }
                    val avatarClick = avatarCached as ComposeNodeFactory
                    composer.endReplaceGroup()
                    // Same default mask as the picker item. Only the text, handler and avatar icon
                    // are taken from this call.
                    DropdownMenuItem(
                        avatarItemContent,
                        avatarClick,
                        null,
                        MenuComposables.avatarItemIcon,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        3126,
                        500
                    )
                }
                // Ends the trace opened above. It runs whenever tracing is active, including when
                // the avatar item was skipped.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return UnitValue.value
            }

            1 -> {
                val scope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val intValue = (flagsArg as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return UnitValue.value
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1664993352,
                        intValue,
                        -1,
                        "com.zalrivel.zalrivel.ui.upload.UploadCardScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadCardScreen.kt:223)"
                    )
                }
                // Reading uiState.value during composition makes this item recompose when that
                // state changes. All three reads return the value current at this pass.
                val uiState = this.fourthCapture as State<*>
                val isUploading = (uiState.value as ImageUiState).isUploading
                val isUploadEnabled = (uiState.value as ImageUiState).isUploadEnabled
                val statusMessage = (uiState.value as ImageUiState).statusMessage
                composer.startReplaceGroup(92639916)
                val scopeChanged = composer.changedInstance(this.firstCapture as C_2)
                val imageEditor = this.secondCapture as ImageEditor
                // Uses or rather than a short-circuit form so that every changed call runs and
                // records its value on each pass. This keeps the sequence of slots identical
                // across compositions.
                val capturesChanged = scopeChanged or composer.changedInstance(imageEditor) or
                        composer.changedInstance(this.thirdCapture as Context)
                // changed compares by equality, while changedInstance compares by identity. An
                // equal but new uiState therefore does not by itself rebuild the handler.
                val invalid = composer.changed(uiState) or capturesChanged or composer.changed(null) or
                        composer.changedInstance(this.fifthCapture as E_2)
                var cached = composer.rememberedValue()
                if (invalid || cached == Composer.Empty) {
                    // Receives the State object itself, not the three fields read above, together
                    // with the scope, editor, context and the fifth capture.
                    val action = ScreenActionLambda(
                        this.firstCapture as C_2,
                        imageEditor,
                        this.thirdCapture as Context,
                        this.fifthCapture as E_2,
                        this.fourthCapture as State<*>,
                        0
                    )
                    composer.updateRememberedValue(action)
                    cached = action
                }
                val uploadClick = cached as ComposeNodeFactory
                composer.endReplaceGroup()
                // Gets the upload flags, the status message and the remembered handler. No
                // receiver scope is passed on.
                UploadButtonSection(
                    isUploading,
                    isUploadEnabled,
                    statusMessage,
                    uploadClick,
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return UnitValue.value
            }

            2 -> {
                val scope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val intValue = (flagsArg as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return UnitValue.value
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        69105722,
                        intValue,
                        -1,
                        "com.zalrivel.zalrivel.ui.collection.album.AlbumSelectionSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumSelectionSheet.kt:96)"
                    )
                }
                val textState = this.thirdCapture as MutableState<*>
                // The third capture must hold a non-null String, or this cast throws.
                val text = textState.value as String
                composer.startReplaceGroup(-1994798487)
                var valueChangeCached = composer.rememberedValue()
                // The value-change handler has no keys and is built once with the first textState
                // it sees. Later recompositions reuse it even if a different state object is
                // captured.
                if (valueChangeCached == Composer.Empty) {
                    valueChangeCached = SelectFandomAction(textState, 26)
                    composer.updateRememberedValue(valueChangeCached)
                }
                val onValueChange = valueChangeCached as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1994795542)
                // Only the first and second captures, by identity, and the fifth, by equality,
                // invalidate the confirm handler. A new third or fourth state object alone keeps
                // the cached handler.
                val invalid =
                    composer.changedInstance(this.firstCapture as C_2) or
                            composer.changedInstance(this.secondCapture as ComposableFunction3<*, *, *, *>) or
                            composer.changed(this.fifthCapture as ComposeNodeFactory)
                var cached = composer.rememberedValue()
                if (invalid || cached == Composer.Empty) {
                    // Takes the captures in the order first, second, fifth, fourth, third, with
                    // index 6.
                    val action = ScreenActionLambda(
                        this.firstCapture as C_2,
                        this.secondCapture as ComposableFunction3<*, *, *, *>,
                        this.fifthCapture as ComposeNodeFactory,
                        this.fourthCapture as MutableState<*>,
                        this.thirdCapture as MutableState<*>,
                        6
                    )
                    composer.updateRememberedValue(action)
                    cached = action
                }
                val onConfirm = cached as ComposeNodeFactory
                composer.endReplaceGroup()
                // Passes the current text together with both remembered handlers to the header.
                HeaderSection(48, composer, onConfirm, onValueChange, text)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return UnitValue.value
            }

            3 -> {
                val scope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val intValue = (flagsArg as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return UnitValue.value
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632077794,
                        intValue,
                        -1,
                        "com.zalrivel.zalrivel.ui.components.FriendActionButton.<anonymous>.<anonymous> (FriendActionButton.kt:178)"
                    )
                }
                val primaryText = FriendActionLabels.primaryActionText
                composer.startReplaceGroup(-94052627)
                val actionScope = this.firstCapture as C_2
                // The primary and secondary items share actionScope, menuState and expandedState.
                // They differ only in the callback slot and the index given to FriendActionLambda.
                val primaryCallback = this.secondCapture as Function1<*, *>
                val primaryChanged =
                    composer.changedInstance(actionScope) or composer.changedInstance(primaryCallback)
                var cached = composer.rememberedValue()
                val expandedState = this.fourthCapture as MutableState<*>
                val menuState = this.thirdCapture as MutableState<*>
                // Rebuilt when the scope or the primary callback changes identity. As elsewhere, a
                // new menu or expanded state object does not force a rebuild.
                if (primaryChanged || cached == Composer.Empty) {
                    val action = FriendActionLambda(
                        actionScope,
                        menuState,
                        primaryCallback,
                        expandedState,
                        0
                    )
                    composer.updateRememberedValue(action)
                    cached = action
                }
                val primaryClick = cached as ComposeNodeFactory
                composer.endReplaceGroup()
                // The default mask 508 is 4+8+16+32+64+128+256. Here leadingIcon is defaulted as
                // well, so these items show text only.
                DropdownMenuItem(
                    primaryText,
                    primaryClick,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    6,
                    508
                )
                val secondaryText = FriendActionLabels.secondaryActionText
                // A separate group key keeps the secondary handler in its own slot. Without it the
                // primary and secondary handlers would share one cached position.
                composer.startReplaceGroup(-94015059)
                val secondaryCallback = this.fifthCapture as Function1<*, *>
                val secondaryChanged =
                    composer.changedInstance(actionScope) or composer.changedInstance(secondaryCallback)
                var secondaryCached = composer.rememberedValue()
                // Index 1 here versus 0 above is the only difference between the two
                // FriendActionLambda instances besides the callback.
                if (secondaryChanged || secondaryCached == Composer.Empty) {
                    val action = FriendActionLambda(
                        actionScope,
                        menuState,
                        secondaryCallback,
                        expandedState,
                        1
                    )
                    composer.updateRememberedValue(action)
                    secondaryCached = action
                }
                val secondaryClick = secondaryCached as ComposeNodeFactory
                composer.endReplaceGroup()
                DropdownMenuItem(
                    secondaryText,
                    secondaryClick,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    6,
                    508
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return UnitValue.value
            }

            4 -> {
                val scope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val intValue = (flagsArg as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return UnitValue.value
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -408104005,
                        intValue,
                        -1,
                        "com.zalrivel.zalrivel.ui.feed.detail.DiscussionDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiscussionDetailScreen.kt:166)"
                    )
                }
                val uiState = this.firstCapture as State<*>
                val feed = (uiState.value as DiscussionDetailUiState).feed
                // With a null feed no card is emitted and no handler groups run. The trace is
                // still closed below.
                if (feed != null) {
                    val currentUserId = (uiState.value as DiscussionDetailUiState).currentUserId
                    val isFeedLiked = (uiState.value as DiscussionDetailUiState).isFeedLiked
                    // Seven groups follow, one per handler, each with its own key. They run in a
                    // fixed order so each handler keeps its slot between passes.
                    composer.startReplaceGroup(1644785134)
                    val actions = this.secondCapture as DiscussionActions
                    val actionsChanged = composer.changedInstance(actions)
                    var cached4 = composer.rememberedValue()
                    if (actionsChanged || cached4 == Composer.Empty) {
                        // The reply handler depends only on the actions object, so it is rebuilt
                        // just when a different actions instance arrives.
                        cached4 = DiscussionReplyAction(actions, 3)
                        composer.updateRememberedValue(cached4)
                    }
                    val reactionAction = cached4 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1644787536)
                    val actionsChanged2 = composer.changedInstance(actions)
                    val context = this.thirdCapture as Context
                    val shareChanged = actionsChanged2 or composer.changedInstance(context)
                    var cached5 = composer.rememberedValue()
                    if (shareChanged || cached5 == Composer.Empty) {
                        // The share handler is rebuilt when either the actions object or the
                        // context changes identity.
                        cached5 = DiscussionShareAction(actions, context, 1)
                        composer.updateRememberedValue(cached5)
                    }
                    val reactionAction2 = cached5 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1644790160)
                    // The like handler captures the feed itself. Any new feed instance from
                    // uiState rebuilds it, even if its content is equal.
                    val feedChanged = composer.changedInstance(feed)
                    val navigator = this.fourthCapture as E_2
                    val likeChanged = feedChanged or composer.changedInstance(navigator)
                    var cached6 = composer.rememberedValue()
                    if (likeChanged || cached6 == Composer.Empty) {
                        cached6 = DiscussionLikeAction(feed, navigator, 0)
                        composer.updateRememberedValue(cached6)
                    }
                    val reactionAction3 = cached6 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1644795979)
                    // The four reaction handlers share the same keys and differ only in the index
                    // 0 to 3. A new scope or actions object rebuilds all four on the same pass.
                    val actionScope = this.fifthCapture as C_2
                    val reactionChanged = composer.changedInstance(actionScope) or composer.changedInstance(actions)
                    var cached7 = composer.rememberedValue()
                    if (reactionChanged || cached7 == Composer.Empty) {
                        cached7 = DiscussionReactionAction(actionScope, actions, 0)
                        composer.updateRememberedValue(cached7)
                    }
                    val reactionAction4 = cached7 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1644803693)
                    val reactionChanged2 = composer.changedInstance(actionScope) or composer.changedInstance(actions)
                    var cached8 = composer.rememberedValue()
                    if (reactionChanged2 || cached8 == Composer.Empty) {
                        cached8 = DiscussionReactionAction(actionScope, actions, 1)
                        composer.updateRememberedValue(cached8)
                    }
                    val reactionAction5 = cached8 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1644811469)
                    val reactionChanged3 = composer.changedInstance(actionScope) or composer.changedInstance(actions)
                    var cached9 = composer.rememberedValue()
                    if (reactionChanged3 || cached9 == Composer.Empty) {
                        cached9 = DiscussionReactionAction(actionScope, actions, 2)
                        composer.updateRememberedValue(cached9)
                    }
                    val reactionAction6 = cached9 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1644819278)
                    val reactionChanged4 = composer.changedInstance(actionScope) or composer.changedInstance(actions)
                    var cached10 = composer.rememberedValue()
                    if (reactionChanged4 || cached10 == Composer.Empty) {
                        cached10 = DiscussionReactionAction(actionScope, actions, 3)
                        composer.updateRememberedValue(cached10)
                    }
                    val reactionAction7 = cached10 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    // The card receives the handlers in group order: reply, share, like, then the
                    // four reactions, followed by the navigator from the fourth capture.
                    DiscussionDetailCard(
                        feed,
                        currentUserId,
                        isFeedLiked,
                        reactionAction,
                        reactionAction2,
                        reactionAction3,
                        reactionAction4,
                        reactionAction5,
                        reactionAction6,
                        reactionAction7,
                        navigator,
                        composer,
                        0,
                        0
                    )
                }
                // Closes the trace whether or not a feed was present.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return UnitValue.value
            }

            else -> {
                // The journal branch mirrors the discussion branch, with journal state and actions
                // types in place of the discussion ones.
                val scope = scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val intValue = (flagsArg as Number).toInt()
                if ((intValue and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return UnitValue.value
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1996046583,
                        intValue,
                        -1,
                        "com.zalrivel.zalrivel.ui.feed.detail.JournalDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (JournalDetailScreen.kt:220)"
                    )
                }
                val uiState = this.firstCapture as State<*>
                val feed = (uiState.value as JournalDetailState).feed
                // A null feed in the journal state renders nothing for this item.
                if (feed != null) {
                    val currentUserId = (uiState.value as JournalDetailState).currentUserId
                    val isFeedLiked = (uiState.value as JournalDetailState).isFeedLiked
                    composer.startReplaceGroup(-1248364836)
                    val actions = this.secondCapture as JournalActions
                    val actionsChanged = composer.changedInstance(actions)
                    var cached11 = composer.rememberedValue()
                    if (actionsChanged || cached11 == Composer.Empty) {
                        // The reply handler here uses index 5 and is keyed only on the actions
                        // instance.
                        cached11 = JournalReplyAction(actions, 5)
                        composer.updateRememberedValue(cached11)
                    }
                    val onClick = cached11 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1248362434)
                    val actionsChanged2 = composer.changedInstance(actions)
                    val context = this.thirdCapture as Context
                    val shareChanged = actionsChanged2 or composer.changedInstance(context)
                    var cached12 = composer.rememberedValue()
                    if (shareChanged || cached12 == Composer.Empty) {
                        cached12 = JournalShareAction(actions, context, 1)
                        composer.updateRememberedValue(cached12)
                    }
                    val onClick2 = cached12 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1248359810)
                    val feedChanged = composer.changedInstance(feed)
                    val navigator = this.fourthCapture as E_2
                    val likeChanged = feedChanged or composer.changedInstance(navigator)
                    var cached13 = composer.rememberedValue()
                    if (likeChanged || cached13 == Composer.Empty) {
                        // Reuses the discussion like handler type with index 1 instead of 0, keyed
                        // on feed and navigator identity.
                        cached13 = DiscussionLikeAction(feed, navigator, 1)
                        composer.updateRememberedValue(cached13)
                    }
                    val onClick3 = cached13 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1248353991)
                    val actionScope = this.fifthCapture as C_2
                    val reactionChanged = composer.changedInstance(actionScope) or composer.changedInstance(actions)
                    var cached14 = composer.rememberedValue()
                    if (reactionChanged || cached14 == Composer.Empty) {
                        // As in the discussion branch, four reaction handlers with indices 0 to 3
                        // share scope and actions as keys.
                        cached14 = JournalReactionAction(actionScope, actions, 0)
                        composer.updateRememberedValue(cached14)
                    }
                    val onClick4 = cached14 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1248346277)
                    val reactionChanged2 = composer.changedInstance(actionScope) or composer.changedInstance(actions)
                    var cached15 = composer.rememberedValue()
                    if (reactionChanged2 || cached15 == Composer.Empty) {
                        cached15 = JournalReactionAction(actionScope, actions, 1)
                        composer.updateRememberedValue(cached15)
                    }
                    val onClick5 = cached15 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1248338501)
                    val reactionChanged3 = composer.changedInstance(actionScope) or composer.changedInstance(actions)
                    var cached16 = composer.rememberedValue()
                    if (reactionChanged3 || cached16 == Composer.Empty) {
                        cached16 = JournalReactionAction(actionScope, actions, 2)
                        composer.updateRememberedValue(cached16)
                    }
                    val onClick6 = cached16 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1248330692)
                    val reactionChanged4 = composer.changedInstance(actionScope) or composer.changedInstance(actions)
                    var cached17 = composer.rememberedValue()
                    if (reactionChanged4 || cached17 == Composer.Empty) {
                        cached17 = JournalReactionAction(actionScope, actions, 3)
                        composer.updateRememberedValue(cached17)
                    }
                    val onClick7 = cached17 as ComposeNodeFactory
                    composer.endReplaceGroup()
                    // Handlers are passed in the same order as the discussion card, followed by
                    // the navigator.
                    JournalDetailComposables.JournalDetailCard(
                        feed,
                        currentUserId,
                        isFeedLiked,
                        onClick,
                        onClick2,
                        onClick3,
                        onClick4,
                        onClick5,
                        onClick6,
                        onClick7,
                        navigator,
                        composer,
                        0,
                        0
                    )
                }
                // Matches the trace start of the journal branch before returning.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return UnitValue.value
            }
        }
    }

}
