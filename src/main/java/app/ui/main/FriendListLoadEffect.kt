/*
 * Supplies the composable body of a navigation destination, with the constructor's index choosing
 * one of three screens. Every branch casts its four arguments to the animated scope, the back
 * stack entry, the Composer and the changed-flags number. Each branch wraps its work in a trace
 * section when tracing is on. Before calling the screen, each branch builds its callback objects
 * inside separate replace groups and caches them in the composition. A callback is rebuilt only
 * when the slot is empty or an object it captures has changed, so recompositions hand the screen
 * the same instances.
 */
package app.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.actions.NavigationAction
import app.callbacks.RouteCallback
import app.deeplink.DeepLinkViewModel
import java.util.UUID
import ui.calendar.DeepLinkAction
import ui.calendar.EventDetailComposables
import ui.feed.DeepLinkCallback
import ui.feed.FeedScreenKt
import ui.feed.JournalTopicFeedScreen

/**
 * Content of a composable destination of the main screen; [index] selects the destination.
 * Each callback is remembered in its own replace group, keyed on the objects it captures.
 */
public class FriendListLoadEffect(
    public val index: Int,
    public val viewModel: DeepLinkViewModel,
    public val navController: NavController
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * p4 is the changed bit mask as a Number. It is passed on only to traceEventStart, and each
     * screen is called with 0 as its own flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (index) {
            0 -> run {
                val scope = p1 as AnimatedContentScope
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // This check runs before traceEventStart, and every path later runs a matching
                // check before traceEventEnd, so the start and end of the trace section stay
                // paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -25753216, changed, -1,
                        "com.zalrivel.zalrivel.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:333)"
                    )
                }
                // Each group key must be unique among its siblings, and the groups must run in the
                // same order on every composition so each remembered slot lines up with its
                // callback. On the first composition the slot holds Composer.Empty, so
                // NavigationAction(navController, 16) is created and stored. A later pass with the
                // same navController instance reuses that stored object.
                composer.startReplaceGroup(-1583090511)
                val changedInstance = composer.changedInstance(navController)
                var navigationAction16 = composer.rememberedValue()
                if (changedInstance || navigationAction16 === Composer.Empty) {
                    navigationAction16 = NavigationAction(navController, 16)
                    composer.updateRememberedValue(navigationAction16)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1583085969)
                val changed17 = composer.changedInstance(navController)
                var navigationAction17 = composer.rememberedValue()
                if (changed17 || navigationAction17 === Composer.Empty) {
                    navigationAction17 = NavigationAction(navController, 17)
                    composer.updateRememberedValue(navigationAction17)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1583081427)
                val changed18 = composer.changedInstance(navController)
                var navigationAction18 = composer.rememberedValue()
                if (changed18 || navigationAction18 === Composer.Empty) {
                    navigationAction18 = NavigationAction(navController, 18)
                    composer.updateRememberedValue(navigationAction18)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1583076764)
                val changed11 = composer.changedInstance(navController)
                var routeCallback11 = composer.rememberedValue()
                if (changed11 || routeCallback11 === Composer.Empty) {
                    routeCallback11 = RouteCallback(navController, 11)
                    composer.updateRememberedValue(routeCallback11)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1583071289)
                val changed12 = composer.changedInstance(navController)
                var routeCallback12 = composer.rememberedValue()
                if (changed12 || routeCallback12 === Composer.Empty) {
                    routeCallback12 = RouteCallback(navController, 12)
                    composer.updateRememberedValue(routeCallback12)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1583066013)
                val changed13 = composer.changedInstance(navController)
                var routeCallback13 = composer.rememberedValue()
                if (changed13 || routeCallback13 === Composer.Empty) {
                    routeCallback13 = RouteCallback(navController, 13)
                    composer.updateRememberedValue(routeCallback13)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1583060810)
                val changed19 = composer.changedInstance(navController)
                var navigationAction19 = composer.rememberedValue()
                if (changed19 || navigationAction19 === Composer.Empty) {
                    navigationAction19 = NavigationAction(navController, 19)
                    composer.updateRememberedValue(navigationAction19)
                }
                composer.endReplaceGroup()
                // The casts rely on these callback classes implementing the listed function types.
                // The order of arguments must match FeedScreen's parameter order.
                FeedScreenKt.FeedScreen(
                    navigationAction16 as () -> Unit,
                    navigationAction17 as () -> Unit,
                    navigationAction18 as () -> Unit,
                    routeCallback11 as (String) -> Unit,
                    routeCallback12 as (String) -> Unit,
                    routeCallback13 as (String) -> Unit,
                    navigationAction19 as () -> Unit,
                    viewModel,
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> run {
                val scope = p1 as AnimatedContentScope
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        1899285259, changed, -1,
                        "com.zalrivel.zalrivel.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:743)"
                    )
                }
                composer.startReplaceGroup(-1582467578)
                val changedInstance = composer.changedInstance(navController)
                var mainNavigationAction8 = composer.rememberedValue()
                if (changedInstance || mainNavigationAction8 === Composer.Empty) {
                    // MainNavigationAction is keyed only on navController, like the other
                    // callbacks in this branch.
                    mainNavigationAction8 = MainNavigationAction(navController, 8)
                    composer.updateRememberedValue(mainNavigationAction8)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1582463132)
                val changedJournal = composer.changedInstance(navController)
                var openJournalDetail = composer.rememberedValue()
                if (changedJournal || openJournalDetail === Composer.Empty) {
                    // ComposableSlotCache with index 4 navigates to "journal_detail/<id>" for the
                    // String the screen passes.
                    openJournalDetail = ComposableSlotCache(navController, 4)
                    composer.updateRememberedValue(openJournalDetail)
                }
                composer.endReplaceGroup()
                JournalTopicFeedScreen.Content(
                    mainNavigationAction8 as () -> Unit,
                    openJournalDetail as (String) -> Unit,
                    viewModel,
                    composer,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> run {
                val scope = p1 as AnimatedContentScope
                val navBackStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -591246598, changed, -1,
                        "com.zalrivel.zalrivel.ui.main.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:450)"
                    )
                }
                // arguments may be null, and then itemId is null as well. In that case nothing is
                // composed and only the trace section is closed.
                val itemId = navBackStackEntry.arguments?.getString("itemId")
                if (itemId != null) {
                    // A missing itemType argument falls back to "event". For example, arguments
                    // holding only itemId give the screen the type "event".
                    var itemType = navBackStackEntry.arguments?.getString("itemType")
                    if (itemType == null) {
                        itemType = "event"
                    }
                    // UUID.fromString throws IllegalArgumentException if itemId is not a
                    // well-formed UUID string.
                    val fromString = UUID.fromString(itemId)
                    composer.startReplaceGroup(-1582898426)
                    val changedInstance = composer.changedInstance(navController)
                    var mainNavigationAction20 = composer.rememberedValue()
                    if (changedInstance || mainNavigationAction20 === Composer.Empty) {
                        mainNavigationAction20 = MainNavigationAction(navController, 20)
                        composer.updateRememberedValue(mainNavigationAction20)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1582894236)
                    val changedGroup = composer.changedInstance(navController)
                    var openGroupDetail = composer.rememberedValue()
                    if (changedGroup || openGroupDetail === Composer.Empty) {
                        // Index 15 of ComposableSlotCache navigates to "group_detail/<id>".
                        openGroupDetail = ComposableSlotCache(navController, 15)
                        composer.updateRememberedValue(openGroupDetail)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1582888944)
                    // Boolean `or` does not short-circuit, so all three change checks run on every
                    // pass. Each changed() call records its value in the slot table, and skipping
                    // one would shift the slots. A change to navController, itemId or itemType
                    // rebuilds the callback.
                    val changedItem0 = composer.changedInstance(navController) or composer.changed(itemId) or
                        composer.changed(itemType)
                    var itemDetailAction0 = composer.rememberedValue()
                    if (changedItem0 || itemDetailAction0 === Composer.Empty) {
                        // ItemDetailAction captures itemId and itemType, which is why both are
                        // part of this group's key.
                        itemDetailAction0 = ItemDetailAction(navController, itemId, itemType, 0)
                        composer.updateRememberedValue(itemDetailAction0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1582881178)
                    val changedItem1 = composer.changedInstance(navController) or composer.changed(itemId) or
                        composer.changed(itemType)
                    var itemDetailAction1 = composer.rememberedValue()
                    if (changedItem1 || itemDetailAction1 === Composer.Empty) {
                        itemDetailAction1 = ItemDetailAction(navController, itemId, itemType, 1)
                        composer.updateRememberedValue(itemDetailAction1)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1582873957)
                    // These two callbacks capture the view model rather than navController, so
                    // only a new viewModel instance rebuilds them.
                    val changedViewModel = composer.changedInstance(viewModel)
                    var deepLinkCallback3 = composer.rememberedValue()
                    if (changedViewModel || deepLinkCallback3 === Composer.Empty) {
                        deepLinkCallback3 = DeepLinkCallback(viewModel, 3)
                        composer.updateRememberedValue(deepLinkCallback3)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1582868229)
                    val changedViewModel2 = composer.changedInstance(viewModel)
                    var deepLinkAction10 = composer.rememberedValue()
                    if (changedViewModel2 || deepLinkAction10 === Composer.Empty) {
                        deepLinkAction10 = DeepLinkAction(viewModel, 10)
                        composer.updateRememberedValue(deepLinkAction10)
                    }
                    composer.endReplaceGroup()
                    // The screen receives the parsed UUID, the resolved item type, six cached
                    // callbacks and null for one parameter. Its changed flags are 0.
                    EventDetailComposables.EventDetailScreen(
                        fromString,
                        itemType,
                        mainNavigationAction20 as () -> Unit,
                        openGroupDetail as (String) -> Unit,
                        itemDetailAction0 as () -> Unit,
                        itemDetailAction1 as () -> Unit,
                        deepLinkCallback3 as (String) -> Unit,
                        deepLinkAction10 as () -> Unit,
                        null,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        // Unit is returned for every index, because the composable content lambda this object
        // stands in for returns Unit.
        return Unit
    }
}
