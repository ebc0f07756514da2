/*
 * Turns one argument into a navigation step on the held NavController, and the constructor's index
 * fixes which step that is. Most indices cast the argument to a String id, put it into a route
 * template and call navigate. Index 10 takes a UUID instead, and index 8 pops the back stack.
 * Indices 19 and above, and any index not matched, treat the argument as a NavOptionsBuilder and
 * configure it rather than navigating. The argument type must match the index, and every path
 * returns Unit, so callers can hold an instance as (String) -> Unit, () -> Unit or a builder
 * lambda.
 */
package app.ui.main

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import java.util.UUID
import ui.feed.NavOptionsSetup

/**
 * Navigation callbacks of the main screen; [index] selects the route or the navigate options.
 */
public class ComposableSlotCache(public val navController: NavController, public val index: Int) : (Any?) -> Any? {
    /**
     * The cast in each branch fixes the type the caller must pass for that index; any other type
     * throws ClassCastException before navigation happens. Several indices lead to the same route,
     * for example 2, 3 and 14 all open card_detail.
     */
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // The id goes into the route unchanged, so index 0 with "s42" navigates to
                // "series_detail/s42".
                val seriesId = p1 as String
                navController.navigate("series_detail/$seriesId")
            }
            1 -> {
                val artistId = p1 as String
                navController.navigate("artist_detail/$artistId")
            }
            2 -> {
                val cardId = p1 as String
                navController.navigate("card_detail/$cardId")
            }
            3 -> {
                val cardId = p1 as String
                navController.navigate("card_detail/$cardId")
            }
            4 -> {
                val feedId = p1 as String
                navController.navigate("journal_detail/$feedId")
            }
            5 -> {
                val chatId = p1 as String
                navController.navigate("chat_room/$chatId")
            }
            6 -> {
                val userId = p1 as String
                navController.navigate("other_profile/$userId")
            }
            7 -> {
                val chatId = p1 as String
                navController.navigate("add_friend_to_chat/$chatId")
            }
            8 -> {
                val addedFriendIds = p1 as List<String>
                // This pops the current destination off the back stack, returning to the entry
                // below it.
                navController.popBackStack()
            }
            9 -> {
                val chatId = p1 as String
                // Unlike the chat_room branch at index 5, this one also passes the options
                // produced by NavOptionsSetup(19) to navigate.
                val navOptions = NavOptionsSetup(19)
                navController.navigate("chat_room/$chatId", navOptions)
            }
            10 -> {
                // The template uses UUID.toString, so the route ends in the canonical 36-character
                // form, for example "other_profile/123e4567-e89b-12d3-a456-426614174000".
                val userId = p1 as UUID
                navController.navigate("other_profile/$userId")
            }
            11 -> {
                val feedId = p1 as String
                navController.navigate("journal_detail/$feedId")
            }
            12 -> {
                val feedId = p1 as String
                navController.navigate("discussion_detail/$feedId")
            }
            13 -> {
                val otherUserId = p1 as String
                navController.navigate("create_or_navigate_chat/$otherUserId")
            }
            14 -> {
                val cardId = p1 as String
                navController.navigate("card_detail/$cardId")
            }
            15 -> {
                val groupId = p1 as String
                navController.navigate("group_detail/$groupId")
            }
            16 -> {
                val feedId = p1 as String
                navController.navigate("journal_detail/$feedId")
            }
            17 -> {
                val feedId = p1 as String
                navController.navigate("discussion_detail/$feedId")
            }
            18 -> {
                val albumId = p1 as String
                navController.navigate("album_detail/$albumId")
            }
            // Pop up to the start destination keeping its state, single top, restore state
            19 -> {
                val builder = p1 as NavOptionsBuilder
                // Pops every entry above the graph's start destination and saves their state.
                // launchSingleTop keeps a second copy of the target off the top, and restoreState
                // brings back state saved earlier for the target.
                builder.popUpTo(navController.graph.startDestinationId) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            20 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(navController.graph.startDestinationId) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            21 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(navController.graph.startDestinationId) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            22 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(navController.graph.startDestinationId) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            23 -> {
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(navController.graph.startDestinationId) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            else -> {
                // Indices above 23, and negative ones, also end here with the same builder setup
                // as 19 to 23.
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(navController.graph.startDestinationId) { saveState = true }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
        }
        // Unit is returned whichever branch ran, which matches the Unit result of the function
        // types callers cast this object to.
        return Unit
    }
}
