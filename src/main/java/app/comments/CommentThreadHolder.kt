/*
 * Hands the comment whose replies are opened to the comment_thread/{commentId} destination: the
 * list sets it just before navigating, the thread screen reads it.
 */
package app.comments

import com.zalrivel.zalrivel.domain.model.Comment

object CommentThreadHolder {
    @Volatile
    var comment: Comment? = null
}
