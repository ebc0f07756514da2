/*
 * Each instance acts as one small lambda, chosen by the caseIndex fixed at construction, and every
 * call casts `arg` to the type its case expects. Some cases return grid spans or lazy-list item
 * keys. Some add placeholder rows to a LazyListScope, and some only log. The rest configure a
 * NavOptionsBuilder, passing a nested KeyFactory or NavigateLambda as the popUpTo block. A caller
 * must pair each index with the right argument type, or the cast throws ClassCastException.
 */
package ui.feed

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.navigation.NavigateLambda
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.TopicThread
import ui.feed.detail.ClearHolderEffectResult
import ui.feed.detail.ComposableSingletons
import ui.feed.detail.DiscussionDetailComposables
import ui.navigation.AppDestination

class KeyFactory(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            // Cases 0 and 1 both make an item span three grid cells, so that item fills three
            // columns on its own.
            0 -> {
                GridItemSpan(3)
            }

            1 -> {
                GridItemSpan(3)
            }

            // The index is baked into the key, so each skeleton slot keys uniquely; arg 2 yields
            // "skeleton-2".
            2 -> {
                "skeleton-$arg"
            }

            // Keying by Feed id keeps each item's remembered state attached to the same feed when
            // the list shifts or reorders.
            3 -> {
                (arg as Feed).id
            }

            4 -> {
                (arg as Feed).id
            }

            5 -> (arg as TopicThread).topic
            6 -> (arg as Feed).id
            7 -> {
                ClearHolderEffectResult()
            }

            // Cases 8 and 9 emit rows rather than returning a value, with three and six
            // placeholder rows respectively.
            8 -> {
                (arg as LazyListScope).items(
                    count = 3,
                    itemContent = ComposableSingletons.placeholderItem
                )
            }

            9 -> {
                (arg as LazyListScope).items(
                    count = 6,
                    itemContent = DiscussionDetailComposables.placeholderItem
                )
            }

            // The list must be non-empty and hold a Card first, because first() throws on an empty
            // list.
            10 -> ((arg as List<*>).first() as Card).id
            11 -> Unit
            12 -> {
                // Cases 12 and 13 only write a debug log and return Unit, and they do not
                // navigate.
                Log.d(
                    "MainScreen",
                    "Journal onNavigateToFeed called with feedId: $arg (will be handled by NavigationStateManager)"
                )
                Unit
            }

            13 -> {
                Log.d(
                    "MainScreen",
                    "Discussion onNavigateToFeed called with feedId: $arg (will be handled by NavigationStateManager)"
                )
                Unit
            }

            14 -> {
                // The back stack is popped up to and including the "feed" route. Single-top stops
                // a duplicate copy landing on top, and restoreState brings back saved state for
                // the destination.
                val builder = arg as NavOptionsBuilder
                // The nested KeyFactory(15) receives the PopUpToBuilder and sets inclusive to
                // true.
                builder.popUpTo("feed") { KeyFactory(15)(this) }
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }

            15 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }

            // The pop is non-inclusive through case 17, so "calendar" stays on the stack as the
            // new top.
            16 -> (arg as NavOptionsBuilder).popUpTo("calendar") { KeyFactory(17)(this) }
            17 -> {
                (arg as PopUpToBuilder).inclusive = false
                Unit
            }

            18 -> {
                (arg as PopUpToBuilder).inclusive = false
                Unit
            }

            19 -> (arg as NavOptionsBuilder).popUpTo("chat_list") { KeyFactory(18)(this) }
            20 -> {
                (arg as PopUpToBuilder).inclusive = false
                Unit
            }

            21 -> {
                (arg as PopUpToBuilder).inclusive = false
                Unit
            }

            // Cases 22 and 23 both pop back to the main route and leave it on the stack, through
            // cases 20 and 21.
            22 -> (arg as NavOptionsBuilder).popUpTo(AppDestination.Main.route) { KeyFactory(20)(this) }
            23 -> (arg as NavOptionsBuilder).popUpTo(AppDestination.Main.route) { KeyFactory(21)(this) }
            24 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }

            25 -> Unit
            26 -> Unit
            // This pops by an integer destination id, not by a route string.
            27 -> (arg as NavOptionsBuilder).popUpTo(0) { NavigateLambda(3)(this) }
            28 -> (arg as NavOptionsBuilder).popUpTo("login") { NavigateLambda(0)(this) }
            else -> {
                // Any index not matched above, including negative ones, ends up here and issues
                // two popUpTo calls on the same builder.
                val builder = arg as NavOptionsBuilder
                builder.popUpTo("login") { NavigateLambda(1)(this) }
                builder.popUpTo("onboarding") { NavigateLambda(2)(this) }
                Unit
            }
        }
    }
}
