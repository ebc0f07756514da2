/*
 * Adapts a view model into a one-argument callback whose behaviour is chosen by `type`: type 0
 * stores a picked image for the reply, and any other type sends a reply.
 */
package ui.feed.detail

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReplyActions(
    private val vm: CommentThreadViewModel,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (type) {
            0 -> {
                (v as Uri?)?.let { uri ->
                    vm._uiState.update { it.copy(selectedCommentImage = uri.toString()) }
                    Log.d("CommentThreadScreen", "Selected image for reply: $uri")
                }
            }
            else -> {
                // Arguments that are not a String, including null, fail this cast, and trimming
                // makes whitespace-only text count as empty.
                val text = (v as String).trim()
                val imageUri = vm.uiState.value.selectedCommentImage
                // A reply needs either text or an attached image
                if (text.isNotEmpty() || imageUri != null) {
                    // Launching in viewModelScope ties the send to the view model's lifetime.
                    vm.viewModelScope.launch {
                        vm.sendReply(imageUri, text)
                    }
                }
            }
        }
    }
}
