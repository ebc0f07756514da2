/*
 * Defines the fixed set of text buttons for the discussion screen, and Render turns each kind into
 * a Text with its own label, colour and style.
 */
package app.ui.discussion

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

sealed class DiscussionTextButtons{
    data object PublishDirectly: DiscussionTextButtons()
    data object ClearAll: DiscussionTextButtons()

    data object Retry: DiscussionTextButtons()
    data object SelectGroup: DiscussionTextButtons()


    @Composable
    fun DiscussionTextButtons.Render(scope: RowScope){
        /**
         * The when covers every sealed subclass, so a new object needs a branch here; SelectGroup
         * alone keeps the default colour and style.
         */
        when (this){
            is PublishDirectly -> Text("直接發布", color = AppColors.accent)
            is ClearAll -> Text("清除全部", color = AppColors.secondaryAction, style = AppTypography.label)
            is Retry -> Text("重試", color = AppColors.accent, style = AppTypography.button)
            is SelectGroup -> Text(text = "選擇團體")
        }

    }
}
