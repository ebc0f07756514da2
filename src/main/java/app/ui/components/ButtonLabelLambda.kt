/*
 * Renders one of a fixed set of button label texts as a composable. Each instance holds an index,
 * and invoke picks the text, colour and style for that index in a when block. The companion object
 * exposes one prebuilt instance per index, so callers pass these shared objects rather than
 * constructing new ones.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Button labels shared by the collection album search sheet, the comment input bar and the feed action menu.
 */
class ButtonLabelLambda(private val index: Int) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Indices 0 and 2 produce the same text, colour and style, and index 1 differs from them
        // only in its typography.
        when (index) {
            0 -> Text("取消", color = AppColors.subtleTextColor(), style = AppTypography.dialogActionStyle)
            1 -> Text("取消", color = AppColors.subtleTextColor(), style = AppTypography.inlineActionStyle)
            2 -> Text("取消", color = AppColors.subtleTextColor(), style = AppTypography.dialogActionStyle)
            3 -> Text("取消")
            4 -> Text("提交檢舉")
            5 -> Text("刪除", color = AppColors.destructive)
            6 -> Text("取消")
            7 -> Text("封鎖", color = AppColors.destructive)
            else -> Text("取消")
        }
    }

    companion object {
        val CANCEL_TEXT_COMMENT_INPUT = ButtonLabelLambda(0)
        val CANCEL_TEXT_FEED_MENU = ButtonLabelLambda(1)
        val CANCEL_TEXT_FEED_ACTION = ButtonLabelLambda(2)
        val CANCEL_TEXT_TWELVE = ButtonLabelLambda(3)
        val SUBMIT_REVIEW_TEXT = ButtonLabelLambda(4)
        val DELETE_TEXT = ButtonLabelLambda(5)
        val CANCEL_TEXT_SIX = ButtonLabelLambda(6)
        val BLOCK_TEXT = ButtonLabelLambda(7)
        /**
         * Index 8 has no branch of its own and renders through the else case.
         */
        val CANCEL_TEXT_SEVEN = ButtonLabelLambda(8)
    }
}
