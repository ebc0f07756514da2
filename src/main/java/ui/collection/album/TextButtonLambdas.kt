/*
 * Holds fixed Compose content lambdas for text buttons, each drawing one label. Callers pass them
 * as a button's content slot. Cancel variants 1, 2, 4 and 6 render identically, as do 3 and 5, so
 * editing one leaves its twins unchanged.
 */
package ui.collection.album

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

object TextButtonLambdas {
    /**
     * Has no color, so the text takes the button's default content color.
     */
    val CONFIRM_BUTTON_LAMBDA: @Composable RowScope.() -> Unit = {
        Text("確定")
    }

    val CANCEL_BUTTON_LAMBDA_1: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.textPrimary, fontSize = 16.sp)
    }

    val CANCEL_BUTTON_LAMBDA_2: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.textPrimary, fontSize = 16.sp)
    }

    /**
     * Drawn in the surface color, so the button behind it must contrast with that color.
     */
    val REMOVE_BUTTON_LAMBDA: @Composable RowScope.() -> Unit = {
        Text("移除", color = AppColors.surface)
    }

    val CANCEL_BUTTON_LAMBDA_3: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.textPrimary)
    }

    /**
     * White text, which relies on a dark or colored button container.
     */
    val RETRY_BUTTON_LAMBDA: @Composable RowScope.() -> Unit = {
        Text("重試", color = AppColors.white)
    }

    val CANCEL_BUTTON_LAMBDA_4: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.textPrimary, fontSize = 16.sp)
    }

    val CANCEL_BUTTON_LAMBDA_5: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.textPrimary)
    }

    val CANCEL_BUTTON_LAMBDA_6: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.textPrimary, fontSize = 16.sp)
    }
}
