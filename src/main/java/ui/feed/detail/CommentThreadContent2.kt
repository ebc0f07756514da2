/*
 * Wraps one comment thread in a full-width surface with 4 dp shadow on the app background, handing
 * the comment, view model, reply handler and collapse state unchanged to
 * CommentThreadSurfaceContent.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Comment
import login.LoginContent
import ui.collection.album.CommentThreadSurfaceContent

@Composable
fun CommentThreadContent2(
    comment: Comment,
    viewModel: CommentThreadViewModel,
    replyHandler: LoginContent,
    collapsedState: State<*>
) {
    val threadModifier = Modifier.fillMaxWidth()

    Surface(
        modifier = threadModifier,
        color = AppColors.background,
        shadowElevation = 4.dp
    ) {
        // Drawn inside the Surface, so it sits on its background and shadow.
        CommentThreadSurfaceContent(comment, viewModel, replyHandler, collapsedState)
    }
}
