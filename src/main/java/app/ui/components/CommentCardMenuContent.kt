/*
 * Builds the items of a comment's dropdown menu as a composable lambda on ColumnScope. It adds a
 * reply item and a delete item, each only when its flag is true and its callback is non-null. Both
 * items run their callback first and then set the shared menuExpanded state to false, which closes
 * the menu.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.callbacks.DialogContentLambda
import com.zalrivel.zalrivel.domain.model.Comment

/**
 * 評論選單下拉選單內容
 * @description 顯示回覆與刪除選單項，根據權限動態顯示
 */
class CommentCardMenuContent(
    private val replyEnabled: Boolean,
    private val onReply: (() -> Unit)?,
    private val deleteEnabled: Boolean,
    private val onDelete: (() -> Unit)?,
    private val comment: Comment,
    private val menuExpanded: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        if (replyEnabled) {
            // A null callback hides the item even when replyEnabled is true.
            onReply?.let { reply ->
                DropdownMenuItem(text = { DialogContentLambda(comment, 8).invoke() }, onClick = {
                    reply()
                    menuExpanded.value = false
                }, leadingIcon = CommentMenuLambdas.replyIcon)
            }
        }
        if (deleteEnabled) {
            onDelete?.let { delete ->
                DropdownMenuItem(text = CommentMenuLambdas.deleteText, onClick = {
                    delete()
                    menuExpanded.value = false
                }, leadingIcon = CommentMenuLambdas.deleteIcon)
            }
        }
    }
}
