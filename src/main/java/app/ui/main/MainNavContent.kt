package app.ui.main

import app.profile.OtherUserProfileScreen
import app.profile.EditProfileScreen
import app.seriesdetail.SeriesDetailScreen
//WAITS(settings) import ui.settings.BlockedUsersScreen
//WAITS(collection) import upload.CardUploadScreen
import ui.artistdetail.ArtistDetailScreen
import ui.calendar.CalendarParticipantsScreen
//WAITS(calendar) import calendar.LeaderboardScreen
import app.carddetail.CardDetailScreen
//WAITS(chat) import chat.ChatListScreen
//WAITS(chat) import chat.ChatRoomScreen
//WAITS(chat) import ui.chat.CreateOrNavigateChatScreen
//WAITS(chat) import chat.MessageCallbacks
//WAITS(chat) import ui.chat.NewChatScreen
//WAITS(collection) import ui.collection.album.AlbumDetailScreen
//WAITS(cards) import app.ui.imagesearch.ImageSearchScreen
//WAITS(cards) import app.search.CardSearchScreen
//WAITS(collection) import ui.collection.usercollection.UserCollectionScreen
//WAITS(feed) import comment.CommentPlaceholder
//WAITS(feed) import ui.feed.FeedSearchScreen
//WAITS(feed) import discussion.JournalDetailScreen
//WAITS(feed) import ui.feed.detail.DiscussionDetailScreen
//WAITS(profile) import ui.friend.FriendListScreen
import ui.groupdetail.GroupDetailScreen
//WAITS(settings) import app.notification.NotificationScreen
//WAITS(shell) import app.ui.onboarding.OnboardingScreen
//WAITS(collection) import post.PostDetailScreen
import ui.myuploads.MyUploadsScreen
import verification.VerificationScreen
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import java.util.UUID

/** The detail and secondary destinations of MainScreen's graph. */
fun NavGraphBuilder.MainNavContent(
    navController: NavHostController
) {

        composable("edit_profile") {
            EditProfileScreen(onBack = { navController.popBackStack() })
        }

        composable("my_uploads") {
            MyUploadsScreen(navController)
        }

        //WAITS(shell) composable("onboarding") {
            //WAITS(shell) OnboardingScreen(
                //WAITS(shell) onBackClick = { navController.popBackStack() }
            //WAITS(shell) )
        //WAITS(shell) }

        composable("group_detail/{groupId}") { backStackEntry ->
            val groupId = backStackEntry.arguments?.getString("groupId")
            // Path arguments are read as strings. When one is missing, nothing is composed and the
            // destination stays blank rather than crashing.
            if (groupId != null) {
                GroupDetailScreen(
                        groupId = groupId,
                        onBack = { navController.popBackStack() },
                        onCardClick = { cid -> navController.navigate("card_detail/$cid") },
                        onSeriesClick = { s -> navController.navigate("series_detail/${s.id}") },
                        onArtistClick = { a -> navController.navigate("artist_detail/${a.id}") }
                )
            }
        }

        composable("series_detail/{seriesId}") { backStackEntry ->
            val seriesId = backStackEntry.arguments?.getString("seriesId")
            if (seriesId != null) {
                SeriesDetailScreen(seriesId = seriesId, onBack = { navController.popBackStack() },
                    onNavigateToCard = { cid -> navController.navigate("card_detail/$cid") }, onSeriesClick = { sid -> navController.navigate("series_detail/$sid") })
            }
        }

        composable("artist_detail/{artistId}") { backStackEntry ->
            val artistId = backStackEntry.arguments?.getString("artistId")
            if (artistId != null) {
                ArtistDetailScreen(
                    artistName = artistId,
                    onBack = { navController.popBackStack() },
                    onNavigateToCard = { cid -> navController.navigate("card_detail/$cid") }
                )
            }
        }

        composable("card_detail/{cardId}") { backStackEntry ->
            val cardId = backStackEntry.arguments?.getString("cardId")
            if (cardId != null) {
                CardDetailScreen(
                    cardId = cardId,
                    onBackClick = { navController.popBackStack() },
                    onCardClick = { id -> navController.navigate("card_detail/$id") },
                    onSeriesClick = { id -> navController.navigate("series_detail/$id") },
                    onArtistClick = { id -> navController.navigate("artist_detail/$id") },
                    onGroupClick = { id -> navController.navigate("group_detail/$id") }
                )
            }
        }

        //WAITS(collection) composable("user_collection") {
            //WAITS(collection) UserCollectionScreen(
                //WAITS(collection) onBackClick = { navController.popBackStack() },
                //WAITS(collection) onNavigateToCard = { cardId -> navController.navigate("card_detail/$cardId") },
                //WAITS(collection) onNavigateToSeries = { seriesId -> navController.navigate("series_detail/$seriesId") }
            //WAITS(collection) )
        //WAITS(collection) }

        //WAITS(cards) composable("card_search") {
            //WAITS(cards) CardSearchScreen(
                //WAITS(cards) onBackClick = { navController.popBackStack() },
                //WAITS(cards) onNavigateToCard = { id -> navController.navigate("card_detail/$id") },
                //WAITS(cards) onNavigateToSeries = { id -> navController.navigate("series_detail/$id") },
                //WAITS(cards) onNavigateToArtist = { id -> navController.navigate("artist_detail/$id") }
            //WAITS(cards) )
        //WAITS(cards) }

        //WAITS(cards) composable("image_search") {
            //WAITS(cards) ImageSearchScreen(
                //WAITS(cards) navController = navController,
                //WAITS(cards) onSeriesClick = { seriesId -> navController.navigate("series_detail/$seriesId") }
            //WAITS(cards) )
        //WAITS(cards) }

        // All three are optional query arguments declared nullable. Any that are left out of the
        // route arrive as null and are passed through unchanged as the initial values.
        //WAITS(collection) composable(
            //WAITS(collection) route = "upload_card?groupId={groupId}&seriesId={seriesId}&artistIds={artistIds}",
            //WAITS(collection) arguments = listOf(
                //WAITS(collection) navArgument("groupId") { type = NavType.StringType; nullable = true },
                //WAITS(collection) navArgument("seriesId") { type = NavType.StringType; nullable = true },
                //WAITS(collection) navArgument("artistIds") { type = NavType.StringType; nullable = true }
            //WAITS(collection) )
        //WAITS(collection) ) { backStackEntry ->
            //WAITS(collection) val groupId = backStackEntry.arguments?.getString("groupId")
            //WAITS(collection) val seriesId = backStackEntry.arguments?.getString("seriesId")
            //WAITS(collection) val artistIds = backStackEntry.arguments?.getString("artistIds")

            //WAITS(collection) CardUploadScreen(
                //WAITS(collection) navController = navController,
                //WAITS(collection) initialGroupId = groupId,
                //WAITS(collection) initialSeriesId = seriesId,
                //WAITS(collection) initialArtistIds = artistIds
            //WAITS(collection) )
        //WAITS(collection) }

        //WAITS(collection) composable("album_detail/{albumId}") { backStackEntry ->
            //WAITS(collection) val albumId = backStackEntry.arguments?.getString("albumId")
            //WAITS(collection) if (albumId != null) {
                //WAITS(collection) AlbumDetailScreen(
                    //WAITS(collection) albumId = albumId,
                    //WAITS(collection) onBackClick = { navController.popBackStack() },
                    //WAITS(collection) onCardClick = { id -> navController.navigate("card_detail/$id") }
                //WAITS(collection) )
            //WAITS(collection) }
        //WAITS(collection) }

        //WAITS(feed) composable("journal_detail/{feedId}") { backStackEntry ->
            //WAITS(feed) val feedId = backStackEntry.arguments?.getString("feedId")
            //WAITS(feed) if (feedId != null) {
                //WAITS(feed) JournalDetailScreen(
                    //WAITS(feed) feedId = feedId,
                    //WAITS(feed) navController = navController
                //WAITS(feed) )
            //WAITS(feed) }
        //WAITS(feed) }

        //WAITS(feed) composable("discussion_detail/{feedId}") { backStackEntry ->
            //WAITS(feed) val feedId = backStackEntry.arguments?.getString("feedId")
            //WAITS(feed) if (feedId != null) {
                //WAITS(feed) DiscussionDetailScreen(
                    //WAITS(feed) feedId = feedId,
                    //WAITS(feed) navController = navController
                //WAITS(feed) )
            //WAITS(feed) }
        //WAITS(feed) }

        //WAITS(feed) composable("comment_thread/{commentId}") { backStackEntry ->
            //WAITS(feed) val commentId = backStackEntry.arguments?.getString("commentId")
            //WAITS(feed) if (commentId != null) {
                //WAITS(feed) CommentPlaceholder(
                    //WAITS(feed) commentId = commentId,
                    //WAITS(feed) navController = navController
                //WAITS(feed) )
            //WAITS(feed) }
        //WAITS(feed) }

        //WAITS(chat) composable("chat_list") {
            //WAITS(chat) ChatListScreen(
                //WAITS(chat) onBackClick = { navController.popBackStack() },
                //WAITS(chat) onChatClick = { chatId -> navController.navigate("chat_room/$chatId") },
                //WAITS(chat) onNewChatClick = { navController.navigate("new_chat") }
            //WAITS(chat) )
        //WAITS(chat) }

        //WAITS(chat) composable("chat_room/{chatId}") { backStackEntry ->
            //WAITS(chat) val chatId = backStackEntry.arguments?.getString("chatId")
            //WAITS(chat) if (chatId != null) {
                //WAITS(chat) ChatRoomScreen(
                    //WAITS(chat) chatId = chatId,
                    //WAITS(chat) onBackClick = { navController.popBackStack() },
                    //WAITS(chat) onChatClick = { targetId ->
                        //WAITS(chat) navController.navigate("chat_room/$targetId") {
                            //WAITS(chat) // Without inclusive, chat_list stays on the back stack and everything
                            //WAITS(chat) // above it is popped before the new chat is pushed. Back from the
                            //WAITS(chat) // target chat then returns to the list instead of the previous room.
                            //WAITS(chat) popUpTo("chat_list")
                        //WAITS(chat) }
                    //WAITS(chat) },
                    //WAITS(chat) onProfileClick = { userId -> navController.navigate("other_profile/$userId") }
                //WAITS(chat) )
            //WAITS(chat) }
        //WAITS(chat) }

        //WAITS(chat) composable("chat_messages/{chatId}") { backStackEntry ->
            //WAITS(chat) val chatId = backStackEntry.arguments?.getString("chatId")
            //WAITS(chat) if (chatId != null) {
                //WAITS(chat) MessageCallbacks(
                    //WAITS(chat) chatId = chatId,
                    //WAITS(chat) onBackClick = { navController.popBackStack() },
                    //WAITS(chat) onNavigateToCard = { cardId -> navController.navigate("card_detail/$cardId") }
                //WAITS(chat) )
            //WAITS(chat) }
        //WAITS(chat) }

        //WAITS(chat) composable("new_chat") {
            //WAITS(chat) NewChatScreen(
                //WAITS(chat) onBackClick = { navController.popBackStack() },
                //WAITS(chat) onChatCreated = { chatId ->
                    //WAITS(chat) navController.navigate("chat_room/$chatId") {
                        //WAITS(chat) // Pops new_chat and anything else above chat_list, so back from the
                        //WAITS(chat) // created chat lands on the list rather than the picker.
                        //WAITS(chat) popUpTo("chat_list")
                    //WAITS(chat) }
                //WAITS(chat) }
            //WAITS(chat) )
        //WAITS(chat) }

        //WAITS(chat) composable("create_or_navigate_chat/{otherUserId}") { backStackEntry ->
            //WAITS(chat) val otherUserId = backStackEntry.arguments?.getString("otherUserId")
            //WAITS(chat) if (otherUserId != null) {
                //WAITS(chat) CreateOrNavigateChatScreen(
                    //WAITS(chat) otherUserId = otherUserId,
                    //WAITS(chat) onChatClick = { chatId ->
                        //WAITS(chat) navController.navigate("chat_room/$chatId") {
                            //WAITS(chat) // inclusive = true also removes this chat_with entry, so pressing back
                            //WAITS(chat) // from the opened chat skips the screen that created or looked up the
                            //WAITS(chat) // chat.
                            //WAITS(chat) popUpTo("create_or_navigate_chat/$otherUserId") { inclusive = true }
                        //WAITS(chat) }
                    //WAITS(chat) },
                    //WAITS(chat) onBackClick = { navController.popBackStack() }
                //WAITS(chat) )
            //WAITS(chat) }
        //WAITS(chat) }

        //WAITS(settings) composable("notifications") {
            //WAITS(settings) NotificationScreen(navController)
        //WAITS(settings) }

        //WAITS(feed) composable("feed_search") {
            //WAITS(feed) FeedSearchScreen(navController)
        //WAITS(feed) }

        //WAITS(profile) composable("friend_list") {
            //WAITS(profile) FriendListScreen(
                //WAITS(profile) onBackClick = {
                    //WAITS(profile) navController.popBackStack()
                //WAITS(profile) },
                //WAITS(profile) onUserClick = { userId ->
                    //WAITS(profile) navController.navigate("other_profile/$userId")
                //WAITS(profile) }
            //WAITS(profile) )
        //WAITS(profile) }

        composable("other_profile/{userId}") { backStackEntry ->
            val userId = backStackEntry.arguments?.getString("userId")
            if (userId != null) {
                OtherUserProfileScreen(
                    userId = userId,
                    onBackClick = { navController.popBackStack() },
                    onFriendsClick = { id -> navController.navigate("friend_list") },
                    onChatClick = { id -> navController.navigate("create_or_navigate_chat/$id") },
                    onReportClick = { _ -> },
                    onCardClick = { id -> navController.navigate("card_detail/$id") },
                    onGroupClick = { id -> navController.navigate("group_detail/$id") },
                    viewModel = androidx.lifecycle.viewmodel.compose.viewModel(key = "other_profile_$userId")
                )
            }
        }

        //WAITS(settings) composable("blocked_users") {
            //WAITS(settings) BlockedUsersScreen(navController)
        //WAITS(settings) }

        composable("participants/{itemId}/{itemType}") { backStackEntry ->
            val idStr = backStackEntry.arguments?.getString("itemId") ?: ""
            val type = backStackEntry.arguments?.getString("itemType") ?: ""
            // itemId must be a UUID string; UUID.fromString throws IllegalArgumentException for
            // any other text, including the empty fallback used when the argument is absent.
            val uuid = UUID.fromString(idStr)
            CalendarParticipantsScreen(uuid = uuid, type = type, navController = navController)
        }

        //WAITS(calendar) composable("leaderboard/{itemId}/{itemType}") { backStackEntry ->
            //WAITS(calendar) val idStr = backStackEntry.arguments?.getString("itemId") ?: ""
            //WAITS(calendar) val type = backStackEntry.arguments?.getString("itemType") ?: ""
            //WAITS(calendar) // Same precondition as the participants route: itemId must parse as a UUID or this
            //WAITS(calendar) // line throws while the destination composes.
            //WAITS(calendar) val uuid = UUID.fromString(idStr)
            //WAITS(calendar) LeaderboardScreen(itemId = uuid, itemType = type, navController = navController)
        //WAITS(calendar) }

        //WAITS(collection) composable("post_detail/{postId}") { backStackEntry ->
            //WAITS(collection) val postId = backStackEntry.arguments?.getString("postId") ?: ""
            //WAITS(collection) PostDetailScreen(
                //WAITS(collection) postId = postId,
                //WAITS(collection) navController = navController
            //WAITS(collection) )
        //WAITS(collection) }

        composable("verification_detail/{verificationId}") { backStackEntry ->
            val verificationId = backStackEntry.arguments?.getString("verificationId") ?: ""
            VerificationScreen(
                verificationId = verificationId,
                navController = navController
            )
        }

        // This uses the same AlbumDetailScreen as album/{albumId}. It does not check for null, so
        // a missing id passes an empty string.
        //WAITS(collection) composable("my_album/{albumId}") { backStackEntry ->
            //WAITS(collection) val albumId = backStackEntry.arguments?.getString("albumId") ?: ""
            //WAITS(collection) AlbumDetailScreen(
                //WAITS(collection) albumId = albumId,
                //WAITS(collection) onBackClick = { navController.popBackStack() },
                //WAITS(collection) onCardClick = { id -> navController.navigate("card_detail/$id") }
            //WAITS(collection) )
        //WAITS(collection) }
}
