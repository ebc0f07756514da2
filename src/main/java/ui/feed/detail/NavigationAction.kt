/*
 * Maps a numeric type code to one navigation behaviour, exposed as a single-argument function so
 * it can be handed over as a callback. Each call casts its argument to what that code expects: a
 * String id, a Comment, Feed, Card, Group or Series, or a NavOptionsBuilder. A mismatched argument
 * throws ClassCastException at the cast. Most codes build a route from the id and navigate. The
 * options codes only configure the builder they receive and never navigate.
 */
package ui.feed.detail

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.comments.CommentThreadHolder
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series

private class NavigationAction(
    private val navigator: NavController,
    private val type: Int
) : (Any) -> Unit {
    /**
     * Many codes share one behaviour; for example, 0, 1, 4, 5 and 13 all open a profile. Any code
     * above 28, or a negative one, falls to the else branch and opens a group page with the
     * argument as a String.
     */
    override fun invoke(p1: Any) {
        when (type) {
            0 -> navigator.navigate("other_profile/${p1 as String}")
            1 -> navigator.navigate("other_profile/${p1 as String}")
            // The comment is stored in CommentThreadHolder before navigating, so it is already set
            // when the thread route is pushed.
            2 -> {
                val comment = p1 as Comment
                CommentThreadHolder.comment = comment
                navigator.navigate("comment_thread/${comment.id}")
            }
            3 -> navigator.navigate("discussion_detail/${(p1 as Feed).id}")
            4 -> navigator.navigate("other_profile/${p1 as String}")
            5 -> navigator.navigate("other_profile/${p1 as String}")
            6 -> {
                val comment = p1 as Comment
                CommentThreadHolder.comment = comment
                navigator.navigate("comment_thread/${comment.id}")
            }
            7 -> navigator.navigate("journal_detail/${(p1 as Feed).id}")
            // Navigation options: pop up to the start destination, keeping its state
            8 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            9 -> (p1 as NavOptionsBuilder).apply {
                popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
            // Navigation options: pop up to the start destination without keeping state
            10 -> (p1 as NavOptionsBuilder).apply {
                // Here saveState and restoreState are both false, so the popped entries' state is
                // discarded and nothing saved earlier is brought back.
                popUpTo(navigator.graph.findStartDestination().id) { saveState = false }
                launchSingleTop = true
                restoreState = false
            }
            11 -> navigator.navigate("journal_detail/${p1 as String}")
            12 -> navigator.navigate("discussion_detail/${p1 as String}")
            13 -> navigator.navigate("other_profile/${p1 as String}")
            14 -> navigator.navigate("series_detail/${p1 as String}")
            15 -> navigator.navigate("artist_detail/${p1 as String}")
            16 -> navigator.navigate("card_detail/${(p1 as Card).id}")
            17 -> navigator.navigate("card_detail/${(p1 as Card).id}")
            18 -> navigator.navigate("card_detail/${(p1 as Card).id}")
            19 -> navigator.navigate("card_detail/${p1 as String}")
            20 -> navigator.navigate("artist_detail/${p1 as String}")
            21 -> navigator.navigate("series_detail/${p1 as String}")
            22 -> navigator.navigate("group_detail/${p1 as String}")
            23 -> navigator.navigate("card_detail/${p1 as String}")
            24 -> navigator.navigate("album_detail/${p1 as String}")
            25 -> navigator.navigate("card_detail/${(p1 as Card).id}")
            26 -> navigator.navigate("group_detail/${(p1 as Group).id}")
            27 -> navigator.navigate("series_detail/${(p1 as Series).id}")
            28 -> navigator.navigate("card_detail/${p1 as String}")
            else -> navigator.navigate("group_detail/${p1 as String}")
        }
    }
}
