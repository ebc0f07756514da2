/*
 * Renders small composable bodies for lazy list items, grid items, rows and dropdown menu columns
 * used by profile, settings, calendar, card detail, chat, collection, feed and friend screens. An
 * integer variant fixed at construction picks which body runs. Each constructor stores three
 * captured values in the untyped fields target, source and handler, and invoke casts them back to
 * the types its branch expects, so the constructor used and the variant must agree. Compose calls
 * invoke with a scope receiver, the current Composer and a change bitmask; each branch may skip,
 * or remembers callbacks in replace groups and calls into other screens' composables. Variant 5
 * builds a variant 4 instance as its dropdown content and shares its remembered menu state with
 * it.
 */
package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.getCurrentCompositeKeyHash
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import ui.calendar.UploadEventActivityUiState
import ui.calendar.UploadEventActivityViewModel
import app.calendar.UploadEventForm
import app.callbacks.IndexedItemCallback
import app.card.BooleanStateLambda
import app.card.CardDetailComponents
import app.carddetail.CardDetailUiState
import ui.chat.ChatRoomUiState
import ui.chat.LoadingItem
import app.collection.UserCollectionContent
import app.feed.FeedActionLambda
import app.feed.components.SelectableOptionContent
import app.feed.components.TopicThreads
import app.feed.options.ActionButtonItem
import ui.friend.FriendRowContent
import app.journal.JournalFeedViewModel
import app.layout.LayoutHelpers
import ui.settings.SettingsComposables
import ui.settings.SettingsContentLambda
import app.settings.SettingsViewModel
import com.zalrivel.zalrivel.domain.model.ChatWithMembers
import com.zalrivel.zalrivel.domain.model.EventType
import app.ui.theme.AppColors

/**
 * Composable lambda bodies shared by several screens; [variant] selects which body runs
 * and [target], [source] and [handler] hold the values it captured.
 */
class ComposeScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke: 0 to 8 each have their own body. Any other value, including
     * the 9 set by the three-argument action constructor, runs the friend row menu body in the
     * else branch.
     */
    @JvmField val variant: Int
    /**
     * These three fields are untyped and change role per variant. For example, target is a
     * MutableState in variants 0, 1, 4, 8 and the else branch, the view model in variant 2, a List
     * in variant 6 and a Function0 in variant 7. A value of the wrong type fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    @JvmField val target: Any?
    @JvmField val source: Any?
    @JvmField val handler: Any?

    constructor(target: MutableState<*>, requester: FocusRequester, state: MutableState<*>) {
        variant = 0
        this.target = target
        source = requester
        handler = state
    }

    /**
     * Compose calls this with the scope receiver, the Composer and the change bitmask boxed as a
     * Number. Each branch casts the receiver only as a type check, so invoking a variant from the
     * wrong scope throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped when the masked bits equal 16, meaning bit 0x10 is set and
                // bit 0x01 is clear, and the composer allows skipping. For example, changed = 0x10
                // gives 0x10 and 0x11 = 16, so the previous output is kept. changed = 0x11 gives
                // 17, so the body runs. Every branch opens with this same test.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and end are both guarded by isTraceInProgress and sit only in
                    // the non-skipped path. A skipped call therefore emits neither, and each
                    // started event is ended in the same branch.
                    if (isTraceInProgress()) traceEventStart(-877696845, changed, -1, "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileScreen.kt:379)")
                    val shape = RoundedCornerShape(12.dp)
                    val colors = CardDefaults.cardColors(AppColorsAlias.containerColor(composer), Color(0UL), Color(0UL), Color(0UL), composer, CardDefaults.`$stable` shl 12, 14)
                    val state = target as MutableState<*>
                    val requester = source as FocusRequester
                    val state1 = handler as MutableState<*>
                    // Card content is a remembered composable lambda capturing both states and the
                    // focus requester. The inner edit content receives them through that lambda
                    // rather than as parameters of this body.
                    Card(null, shape, colors, null, null, rememberComposableLambda(-807021403, true, TopicThreadsEditLambda(state, requester, state1), composer, 54), composer, 196608, 25)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            1 -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(1591682941, changed, -1, "com.zalrivel.zalrivel.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:197)")
                    // handler holds the view model, source a read-only State and target a
                    // MutableState. SettingsContentLambda receives them in the order view model,
                    // MutableState, State, which differs from the field order.
                    val viewModel = handler as SettingsViewModel
                    val state = source as State<*>
                    val state1 = target as MutableState<*>
                    SettingsComposables.SettingsCard(rememberComposableLambda(616974596, true, SettingsContentLambda(viewModel, state1, state), composer, 54), composer, 6)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            2 -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(-1312050751, changed, -1, "com.zalrivel.zalrivel.ui.calendar.UploadEventActivityScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UploadEventActivitySheet.kt:320)")
                    // Reading the State's value during composition subscribes this body to it, so
                    // a new UploadEventActivityUiState recomposes the body and EventFields gets
                    // the fresh value.
                    val value = (source as State<*>).value as UploadEventActivityUiState
                    val viewModel = target as UploadEventActivityViewModel
                    // Each of the six callbacks has its own replace group and remembered slot. A
                    // slot is rebuilt only when changedInstance reports a different view model
                    // instance, or on first composition when it holds Composer.Empty. Otherwise
                    // the same method reference is passed again, which keeps EventFields' callback
                    // arguments stable across recompositions.
                    composer.startReplaceGroup(-115372327)
                    val changedInstance = composer.changedInstance(viewModel)
                    var titleRef = composer.rememberedValue()
                    if (changedInstance || titleRef === Composer.Empty) {
                        titleRef = viewModel::updateTitle
                        composer.updateRememberedValue(titleRef)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-115370209)
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var descriptionRef = composer.rememberedValue()
                    if (changedInstance1 || descriptionRef === Composer.Empty) {
                        descriptionRef = viewModel::updateDescription
                        composer.updateRememberedValue(descriptionRef)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-115368004)
                    val changedInstance2 = composer.changedInstance(viewModel)
                    var locationRef = composer.rememberedValue()
                    if (changedInstance2 || locationRef === Composer.Empty) {
                        locationRef = viewModel::updateLocation
                        composer.updateRememberedValue(locationRef)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-115365925)
                    val changedInstance3 = composer.changedInstance(viewModel)
                    var contactRef = composer.rememberedValue()
                    if (changedInstance3 || contactRef === Composer.Empty) {
                        contactRef = viewModel::updateContact
                        composer.updateRememberedValue(contactRef)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-115363811)
                    val changedInstance4 = composer.changedInstance(viewModel)
                    var eventTypeRef = composer.rememberedValue()
                    if (changedInstance4 || eventTypeRef === Composer.Empty) {
                        eventTypeRef = viewModel::updateEventType
                        composer.updateRememberedValue(eventTypeRef)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-115361602)
                    val changedInstance5 = composer.changedInstance(viewModel)
                    var typeOptionRef = composer.rememberedValue()
                    if (changedInstance5 || typeOptionRef === Composer.Empty) {
                        typeOptionRef = viewModel::selectTypeOption
                        composer.updateRememberedValue(typeOptionRef)
                    }
                    composer.endReplaceGroup()
                    // The casts narrow the remembered references to the parameter types
                    // EventFields takes: five String handlers and one EventType handler. The
                    // handler field supplies the FocusManager.
                    UploadEventForm.EventFields(
                        value,
                        titleRef as (String) -> Unit,
                        descriptionRef as (String) -> Unit,
                        locationRef as (String) -> Unit,
                        contactRef as (String) -> Unit,
                        eventTypeRef as (EventType) -> Unit,
                        typeOptionRef as (String) -> Unit,
                        handler as FocusManager,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            3 -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(-241454326, changed, -1, "com.zalrivel.zalrivel.ui.card.detail.CardDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CardDetailScreen.kt:156)")
                    // Three live values are read on each run: the card from the CardDetailUiState
                    // in target, the float from the MutableFloatState in handler, and source's
                    // value converted to Float. Because source's value is converted from any
                    // Number, an Int state works as well as a Float one.
                    CardDetailComponents.CardHeaderScrollable(((target as State<*>).value as CardDetailUiState).card, (handler as MutableFloatState).floatValue, ((source as State<*>).value as Number).toFloat(), null, composer, 0)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            4 -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(130056854, changed, -1, "com.zalrivel.zalrivel.ui.chat.ChatRoomScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatRoomScreen.kt:189)")
                    // Builds a single chat menu item; its text and icon come from LoadingItem.
                    val menuItemText = LoadingItem.menuItemText
                    composer.startReplaceGroup(-1263762401)
                    val onSelect = handler as Function1<*, *>
                    // The click callback is rebuilt only when the selection callback in handler or
                    // the message in source changes. target's MutableState is captured when the
                    // callback is built but is not a remember input, so a different state object
                    // alone does not rebuild it.
                    val onSelectChanged = composer.changed(onSelect)
                    // source must be a String here; variant 5 passes its message string in that
                    // slot.
                    val message = source as String
                    val inputsChanged = onSelectChanged or composer.changed(message)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === Composer.Empty) {
                        val state = target as MutableState<*>
                        onClick = MenuItemClickLambda(onSelect, message, state, 14)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(menuItemText, onClick as () -> Unit, null, LoadingItem.menuItemIcon, null, false, null, null, null, composer, 3078, 500)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            5 -> {
                receiver as RowScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(-2129232880, changed, -1, "com.zalrivel.zalrivel.ui.chat.ChatRoomScreen.<anonymous>.<anonymous>.<anonymous> (ChatRoomScreen.kt:172)")
                    // Nothing is drawn unless the chat in ChatRoomUiState is non-null,
                    // isUserChat() returns false, and the selection callback in target is
                    // non-null. The trace still ends normally in every case.
                    val chat: ChatWithMembers? = ((handler as State<*>).value as ChatRoomUiState).chat
                    if (chat != null && !chat.isUserChat()) {
                        val onSelect = target as Function1<*, *>?
                        if (onSelect != null) {
                            // menuState is remembered without keys. One MutableState<Boolean>,
                            // starting false, lives while this group stays in the composition and
                            // is shared by the button, the dropdown and the nested variant 4 item.
                            composer.startReplaceGroup(1953013297)
                            var menuState = composer.rememberedValue()
                            if (menuState === Composer.Empty) {
                                menuState = mutableStateOf(false)
                                composer.updateRememberedValue(menuState)
                            }
                            val menuExpanded = menuState as MutableState<Boolean>
                            composer.endReplaceGroup()
                            // Inlined Box(Modifier) layout node hosting the menu button and its dropdown
                            val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                            // The node steps run in a fixed order. First the key hash, local map
                            // and materialized modifier are captured. Then a reusable node is
                            // started and created on insertion or reused otherwise. Next come the
                            // measure policy, local map, key hash and modifier, then the children.
                            // endNode then closes the node opened here.
                            val currentCompositeKeyHash = getCurrentCompositeKeyHash(composer, 0)
                            val currentCompositionLocalMap = composer.currentCompositionLocalMap
                            val modifier = materializeModifier(composer, Modifier)
                            val constructor = ComposeUiNode.Constructor
                            // A null applier makes invalidApplier run before any node is started.
                            if (composer.applier == null) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            val updater = Updater<ComposeUiNode>(composer)
                            val setCompositeKeyHash = LayoutHelpers.applyMeasurePolicy(ComposeUiNode.Companion, composer, policy, composer, currentCompositionLocalMap)
                            // The composite key hash is written on first insertion, or when the
                            // stored value differs from the current hash. An unchanged node skips
                            // this write.
                            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                                LayoutHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
                            }
                            updater.set(modifier, ComposeUiNode.SetModifier)
                            composer.startReplaceGroup(357594241)
                            var openMenu = composer.rememberedValue()
                            if (openMenu === Composer.Empty) {
                                // Both button callbacks are remembered with no keys and capture
                                // menuExpanded. Because menuExpanded is itself remembered once,
                                // the callbacks and the state stay paired for the group's
                                // lifetime.
                                openMenu = BooleanStateLambda(menuExpanded, 7)
                                composer.updateRememberedValue(openMenu)
                            }
                            composer.endReplaceGroup()
                            IconButton(openMenu as () -> Unit, null, false, null, null, LoadingItem.menuButtonIcon, composer, 196614, 30)
                            // Reading menuExpanded.value here makes this body recompose whenever
                            // that state changes, which refreshes DropdownMenu's expanded
                            // argument.
                            val expanded = menuExpanded.value
                            composer.startReplaceGroup(357611394)
                            var closeMenu = composer.rememberedValue()
                            if (closeMenu === Composer.Empty) {
                                closeMenu = BooleanStateLambda(menuExpanded, 8)
                                composer.updateRememberedValue(closeMenu)
                            }
                            composer.endReplaceGroup()
                            val containerColor = AppColorsAlias.containerColor(composer)
                            val message = source as String
                            // The menu content is a variant 4 instance. menuExpanded is typed
                            // MutableState, so Kotlin picks the more specific four-argument
                            // constructor (handler, source, state, variant). That puts onSelect in
                            // handler, message in source and menuExpanded in target, the exact
                            // slots variant 4 reads.
                            DropdownMenu(expanded, closeMenu as () -> Unit, null, DpOffset.Zero, null, null, null, containerColor, 0.dp, 0.dp, null, rememberComposableLambda(130056854, true, ComposeScreenLambda(onSelect, message, menuExpanded, 4), composer, 54), composer, 48, 48, 1916)
                            composer.endNode()
                        }
                    }
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            6 -> {
                receiver as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(-1183377551, changed, -1, "com.zalrivel.zalrivel.ui.collection.usercollection.CollectionContentView.<anonymous>.<anonymous>.<anonymous> (UserCollectionScreen.kt:418)")
                    val onItemAction = source as Function1<*, *>
                    // The list in target and the two callbacks are forwarded unchanged to
                    // CollectionItems; nothing is remembered in this branch, so the stored
                    // instances are passed as they are.
                    UserCollectionContent.CollectionItems(target as List<*>, handler as Function1<*, *>, onItemAction, composer, 0)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            7 -> {
                receiver as LazyGridItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(1749954486, changed, -1, "com.zalrivel.zalrivel.ui.feed.JournalFeedContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:859)")
                    // IndexedItemCallback is rebuilt only when the click callback in handler
                    // changes. FeedActionLambda is rebuilt only when the view model instance in
                    // source changes. Both are passed to TopicThreadsSection together with
                    // target's Function0.
                    composer.startReplaceGroup(-759423290)
                    val onItemClick = handler as Function1<*, *>
                    val onItemClickChanged = composer.changed(onItemClick)
                    var indexedClick = composer.rememberedValue()
                    if (onItemClickChanged || indexedClick === Composer.Empty) {
                        indexedClick = IndexedItemCallback(onItemClick, 1)
                        composer.updateRememberedValue(indexedClick)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-759419355)
                    val viewModel = source as JournalFeedViewModel
                    val changedInstance = composer.changedInstance(viewModel)
                    var feedAction = composer.rememberedValue()
                    if (changedInstance || feedAction === Composer.Empty) {
                        feedAction = FeedActionLambda(viewModel, 0)
                        composer.updateRememberedValue(feedAction)
                    }
                    composer.endReplaceGroup()
                    TopicThreads.TopicThreadsSection(target as Function0<*>, indexedClick as Function2<*, *, *>, feedAction as Function1<*, *>, null, null, composer, 0, 24)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            8 -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(1019996940, changed, -1, "com.zalrivel.zalrivel.ui.feed.components.JournalActionButtonsRow.<anonymous>.<anonymous>.<anonymous> (JournalActionButtonsRow.kt:86)")
                    // One DropdownMenuItem is emitted per ActionButtonItem entry, in declaration
                    // order. Each item's text is a remembered composable lambda that shows that
                    // option against the selected value read from source.
                    for (option in ActionButtonItem.values()) {
                        val selected = source as ActionButtonItem
                        val text = rememberComposableLambda(-1474745283, true, SelectableOptionContent(option, selected), composer, 54)
                        composer.startReplaceGroup(-375423210)
                        val onSelect = handler as Function1<*, *>
                        // The replace group runs once per loop pass with the same key, so option
                        // is included in the inputs to tie each pass's remembered callback to its
                        // own entry. A change of onSelect in handler rebuilds the callbacks for
                        // all entries.
                        val inputsChanged = composer.changed(onSelect) or composer.changed(option)
                        var onClick = composer.rememberedValue()
                        if (inputsChanged || onClick === Composer.Empty) {
                            val state = target as MutableState<*>
                            onClick = MenuItemClickLambda(onSelect, option, state, 22)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(text, onClick as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> {
                // Runs for variant 9 and for any value outside 0 to 8, emitting two friend row
                // menu items from FriendRowContent texts and icons.
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) traceEventStart(922814174, changed, -1, "com.zalrivel.zalrivel.ui.friend.FriendRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FriendListScreen.kt:630)")
                    val actionText = FriendRowContent.actionItemText
                    // The action item's callback is rebuilt when the callback in source changes.
                    // target's MutableState is cast before the check because both items capture
                    // it.
                    composer.startReplaceGroup(547961817)
                    val onMenuAction = source as () -> Unit
                    val onMenuActionChanged = composer.changed(onMenuAction)
                    var onActionClick = composer.rememberedValue()
                    val state = target as MutableState<*>
                    if (onMenuActionChanged || onActionClick === Composer.Empty) {
                        onActionClick = CloseMenuActionLambda(onMenuAction, state, 24)
                        composer.updateRememberedValue(onActionClick)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(actionText, onActionClick as () -> Unit, null, FriendRowContent.actionItemIcon, null, false, null, null, null, composer, 3078, 500)
                    val toggleText = FriendRowContent.toggleItemText
                    composer.startReplaceGroup(547975367)
                    // The toggle callback has no remember inputs. It is built once on first
                    // composition from target's and handler's states and keeps those two state
                    // objects while this group stays in the composition.
                    var onToggleClick = composer.rememberedValue()
                    if (onToggleClick === Composer.Empty) {
                        val state1 = handler as MutableState<*>
                        onToggleClick = StateToggleLambda(state, state1, 22)
                        composer.updateRememberedValue(onToggleClick)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(toggleText, onToggleClick as () -> Unit, null, FriendRowContent.toggleItemIcon, null, false, null, null, null, composer, 3126, 500)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }
        // Always Unit, whichever variant ran and whether it skipped or not.
        return Unit
    }

    /**
     * Variant 9 constructor: source gets the action callback, and target and handler get the two
     * states, matching the slots the else branch reads.
     */
    constructor(onMenuAction: Function0<*>, target: MutableState<*>, state: MutableState<*>) {
        variant = 9
        source = onMenuAction
        this.target = target
        handler = state
    }

    /**
     * Chosen when the third argument is statically typed MutableState. That argument goes to
     * target, the first to handler and the second to source, matching what variants 4 and 8 read.
     */
    constructor(handler: Any?, source: Any?, state: MutableState<*>, variant: Int) {
        this.variant = variant
        this.handler = handler
        this.source = source
        target = state
    }

    /**
     * The general form stores its arguments in target, handler, source order. A call whose third
     * argument is typed MutableState resolves to the constructor above instead. The same argument
     * order can therefore reach different fields depending on that argument's static type.
     */
    constructor(target: Any?, handler: Any?, source: Any?, variant: Int) {
        this.variant = variant
        this.target = target
        this.handler = handler
        this.source = source
    }
}

/**
 * The alias lets variants 0 and 5 call containerColor on app.theme.AppColors without clashing with
 * the imported app.ui.theme.AppColors name.
 */
private typealias AppColorsAlias = app.theme.AppColors
