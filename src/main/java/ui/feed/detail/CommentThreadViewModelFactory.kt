/*
 * Builds CommentThreadViewModel with the parent comment passed in here, because ViewModelProvider
 * can only create view models through a no-argument constructor or a factory.
 */
package ui.feed.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalrivel.zalrivel.domain.model.Comment

class CommentThreadViewModelFactory(
    private val parentComment: Comment
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast is sound only inside this check. Any other requested class gets the
        // exception below.
        if (modelClass.isAssignableFrom(CommentThreadViewModel::class.java)) {
            return CommentThreadViewModel(parentComment) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
