/*
 * The comment_thread/{commentId} destination: the thread of the comment the list handed over in
 * CommentThreadHolder; a comment that was not handed over (an id from elsewhere) shows a notice.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.comments.CommentThreadHolder
import app.ui.theme.AppColors

@Composable
fun CommentPlaceholder(commentId: String, navController: NavController) {
    val comment = remember(commentId) { CommentThreadHolder.comment?.takeIf { it.id == commentId } }
    if (comment != null) {
        CommentThreadScreen(
            parentComment = comment,
            onNavigateBack = { navController.popBackStack() },
            onProfileClick = { userId -> navController.navigate("other_profile/$userId") }
        )
    } else {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("找不到這則留言", color = AppColors.textSecondary())
        }
    }
}
