package app.ui.main

import app.profile.OtherUserProfileScreen
import app.profile.EditProfileScreen
import app.seriesdetail.SeriesDetailScreen
import ui.settings.BlockedUsersScreen
import upload.CardUploadScreen
import ui.artistdetail.ArtistDetailScreen
import ui.calendar.CalendarParticipantsScreen
import calendar.LeaderboardScreen
import app.carddetail.CardDetailScreen
import chat.ChatListScreen
import chat.ChatRoomScreen
import ui.chat.CreateOrNavigateChatScreen
import chat.MessageCallbacks
import ui.chat.NewChatScreen
import ui.collection.album.AlbumDetailScreen
import app.ui.imagesearch.ImageSearchScreen
import app.search.CardSearchScreen
import ui.collection.usercollection.UserCollectionScreen
import comment.CommentPlaceholder
import ui.feed.FeedSearchScreen
import discussion.JournalDetailScreen
import ui.feed.detail.DiscussionDetailScreen
import ui.friend.FriendListScreen
import ui.groupdetail.GroupDetailScreen
import app.notification.NotificationScreen
import app.ui.onboarding.OnboardingScreen
import post.PostDetailScreen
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
            EditProfileScreen(onBackClick = { navController.popBackStack() })
        }

        composable("my_uploads") {
            MyUploadsScreen(navController)
        }

        composable("onboarding") {
            OnboardingScreen(
                onBackClick = { navController.popBackStack() }
            )
        }

        composable("group_detail/{groupId}") { backStackEntry ->
            val groupId = backStackEntry.arguments?.getString("groupId")
            // Path arguments are read as strings. When one is missing, nothing is composed and the
            // destination stays blank rather than crashing.
            if (groupId != null) {
                GroupDetailScreen(
                        groupId = groupId,
                        onBackClick = { navController.popBackStack() },
                        onGroupClick = { gid -> navController.navigate("group_detail/$gid") },
                        onSeriesClick = { sid -> navController.navigate("series_detail/$sid") },
                        onArtistClick = { aid -> navController.navigate("artist_detail/$aid") }
                )
            }
        }

        composable("series_detail/{seriesId}") { backStackEntry ->
            val seriesId = backStackEntry.arguments?.getString("seriesId")
            if (seriesId != null) {
                SeriesDetailScreen(seriesId = seriesId, onBackClick = { navController.popBackStack() },
                    onArtistClick = { aid -> navController.navigate("artist_detail/$aid") })
            }
        }

        composable("artist_detail/{artistId}") { backStackEntry ->
            val artistId = backStackEntry.arguments?.getString("artistId")
            if (artistId != null) {
                ArtistDetailScreen(
                    artistId = artistId,
                    onBackClick = { navController.popBackStack() },
                    onCardClick = { cid -> navController.navigate("card_detail/$cid") }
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
                    onCreateSwap = { id -> navController.navigate("swap/$id") },
                    onPalClick = { id -> navController.navigate("other_profile/$id") },
                    onLeaderboardClick = { id -> navController.navigate("participants/$id/CARD") }
                )
            }
        }

        composable("user_collection") {
            UserCollectionScreen(
                onBackClick = { navController.popBackStack() },
                onNavigateToCard = { cardId -> navController.navigate("card_detail/$cardId") },
                onNavigateToSeries = { seriesId -> navController.navigate("series_detail/$seriesId") }
            )
        }

        composable("card_search") {
            CardSearchScreen(
                onBackClick = { navController.popBackStack() },
                onNavigateToCard = { id -> navController.navigate("card_detail/$id") },
                onNavigateToSeries = { id -> navController.navigate("series_detail/$id") },
                onNavigateToArtist = { id -> navController.navigate("artist_detail/$id") }
            )
        }

        composable("image_search") {
            ImageSearchScreen(
                navController = navController,
                onSeriesClick = { seriesId -> navController.navigate("series_detail/$seriesId") }
            )
        }

        // All three are optional query arguments declared nullable. Any that are left out of the
        // route arrive as null and are passed through unchanged as the initial values.
        composable(
            route = "upload_card?groupId={groupId}&seriesId={seriesId}&artistIds={artistIds}",
            arguments = listOf(
                navArgument("groupId") { type = NavType.StringType; nullable = true },
                navArgument("seriesId") { type = NavType.StringType; nullable = true },
                navArgument("artistIds") { type = NavType.StringType; nullable = true }
            )
        ) { backStackEntry ->
            val groupId = backStackEntry.arguments?.getString("groupId")
            val seriesId = backStackEntry.arguments?.getString("seriesId")
            val artistIds = backStackEntry.arguments?.getString("artistIds")

            CardUploadScreen(
                navController = navController,
                initialGroupId = groupId,
                initialSeriesId = seriesId,
                initialArtistIds = artistIds
            )
        }

        composable("album_detail/{albumId}") { backStackEntry ->
            val albumId = backStackEntry.arguments?.getString("albumId")
            if (albumId != null) {
                AlbumDetailScreen(
                    albumId = albumId,
                    onBackClick = { navController.popBackStack() },
                    onCardClick = { id -> navController.navigate("card_detail/$id") }
                )
            }
        }

        composable("journal_detail/{feedId}") { backStackEntry ->
            val feedId = backStackEntry.arguments?.getString("feedId")
            if (feedId != null) {
                JournalDetailScreen(
                    feedId = feedId,
                    navController = navController
                )
            }
        }

        composable("discussion_detail/{feedId}") { backStackEntry ->
            val feedId = backStackEntry.arguments?.getString("feedId")
            if (feedId != null) {
                DiscussionDetailScreen(
                    feedId = feedId,
                    navController = navController
                )
            }
        }

        composable("comment_thread/{commentId}") { backStackEntry ->
            val commentId = backStackEntry.arguments?.getString("commentId")
            if (commentId != null) {
                CommentPlaceholder(
                    commentId = commentId,
                    navController = navController
                )
            }
        }

        composable("chat_list") {
            ChatListScreen(
                onBackClick = { navController.popBackStack() },
                onChatClick = { chatId -> navController.navigate("chat_room/$chatId") },
                onNewChatClick = { navController.navigate("new_chat") }
            )
        }

        composable("chat_room/{chatId}") { backStackEntry ->
            val chatId = backStackEntry.arguments?.getString("chatId")
            if (chatId != null) {
                ChatRoomScreen(
                    chatId = chatId,
                    onBackClick = { navController.popBackStack() },
                    onChatClick = { targetId ->
                        navController.navigate("chat_room/$targetId") {
                            // Without inclusive, chat_list stays on the back stack and everything
                            // above it is popped before the new chat is pushed. Back from the
                            // target chat then returns to the list instead of the previous room.
                            popUpTo("chat_list")
                        }
                    },
                    onProfileClick = { userId -> navController.navigate("other_profile/$userId") }
                )
            }
        }

        composable("chat_messages/{chatId}") { backStackEntry ->
            val chatId = backStackEntry.arguments?.getString("chatId")
            if (chatId != null) {
                MessageCallbacks(
                    chatId = chatId,
                    onBackClick = { navController.popBackStack() },
                    onNavigateToCard = { cardId -> navController.navigate("card_detail/$cardId") }
                )
            }
        }

        composable("new_chat") {
            NewChatScreen(
                onBackClick = { navController.popBackStack() },
                onChatCreated = { chatId ->
                    navController.navigate("chat_room/$chatId") {
                        // Pops new_chat and anything else above chat_list, so back from the
                        // created chat lands on the list rather than the picker.
                        popUpTo("chat_list")
                    }
                }
            )
        }

        composable("create_or_navigate_chat/{otherUserId}") { backStackEntry ->
            val otherUserId = backStackEntry.arguments?.getString("otherUserId")
            if (otherUserId != null) {
                CreateOrNavigateChatScreen(
                    otherUserId = otherUserId,
                    onChatClick = { chatId ->
                        navController.navigate("chat_room/$chatId") {
                            // inclusive = true also removes this chat_with entry, so pressing back
                            // from the opened chat skips the screen that created or looked up the
                            // chat.
                            popUpTo("create_or_navigate_chat/$otherUserId") { inclusive = true }
                        }
                    },
                    onBackClick = { navController.popBackStack() }
                )
            }
        }

        composable("notifications") {
            NotificationScreen(navController)
        }

        composable("feed_search") {
            FeedSearchScreen(navController)
        }

        composable("friend_list") {
            FriendListScreen(
                onBackClick = {
                    navController.popBackStack()
                },
                onUserClick = { userId ->
                    navController.navigate("other_profile/$userId")
                }
            )
        }

        composable("other_profile/{userId}") { backStackEntry ->
            val userId = backStackEntry.arguments?.getString("userId")
            if (userId != null) {
                OtherUserProfileScreen(
                    userId = userId,
                    onBackClick = { navController.popBackStack() },
                    onFriendsClick = { id -> navController.navigate("friend_list") },
                    onChatClick = { id -> navController.navigate("create_or_navigate_chat/$id") },
                    onReportClick = { _ -> },
                    onCardClick = { id -> navController.navigate("card_detail/$id") }
                )
            }
        }

        composable("blocked_users") {
            BlockedUsersScreen(navController)
        }

        composable("participants/{itemId}/{itemType}") { backStackEntry ->
            val idStr = backStackEntry.arguments?.getString("itemId") ?: ""
            val type = backStackEntry.arguments?.getString("itemType") ?: ""
            // itemId must be a UUID string; UUID.fromString throws IllegalArgumentException for
            // any other text, including the empty fallback used when the argument is absent.
            val uuid = UUID.fromString(idStr)
            CalendarParticipantsScreen(itemId = uuid, itemType = type, navController = navController)
        }

        composable("leaderboard/{itemId}/{itemType}") { backStackEntry ->
            val idStr = backStackEntry.arguments?.getString("itemId") ?: ""
            val type = backStackEntry.arguments?.getString("itemType") ?: ""
            // Same precondition as the participants route: itemId must parse as a UUID or this
            // line throws while the destination composes.
            val uuid = UUID.fromString(idStr)
            LeaderboardScreen(itemId = uuid, itemType = type, navController = navController)
        }

        composable("post_detail/{postId}") { backStackEntry ->
            val postId = backStackEntry.arguments?.getString("postId") ?: ""
            PostDetailScreen(
                postId = postId,
                navController = navController
            )
        }

        composable("verification_detail/{verificationId}") { backStackEntry ->
            val verificationId = backStackEntry.arguments?.getString("verificationId") ?: ""
            VerificationScreen(
                verificationId = verificationId,
                navController = navController
            )
        }

        // This uses the same AlbumDetailScreen as album/{albumId}. It does not check for null, so
        // a missing id passes an empty string.
        composable("my_album/{albumId}") { backStackEntry ->
            val albumId = backStackEntry.arguments?.getString("albumId") ?: ""
            AlbumDetailScreen(
                albumId = albumId,
                onBackClick = { navController.popBackStack() },
                onCardClick = { id -> navController.navigate("card_detail/$id") }
            )
        }
}
