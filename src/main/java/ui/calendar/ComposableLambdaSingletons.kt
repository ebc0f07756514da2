/*
 * Holds fixed Compose content lambdas for the calendar screens: button labels built with Text
 * under a RowScope receiver, and list items under a LazyItemScope receiver. Each val is a property
 * of a Kotlin object, so it is created once, and every use passes the same lambda instance rather
 * than a new one on each recomposition. Colors and styles are read inside the lambda bodies, so
 * they resolve during composition against the current theme, not when the object is initialized.
 */
package ui.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Lambdas with identical bodies stay as separate vals, so editing one leaves the others unchanged.
 * Examples are the two event cancel labels and the dialog and picker confirm and cancel pairs.
 */
internal object ComposableLambdaSingletons {
    // CalendarParticipantsScreen
    val participantsRetryButton: @Composable RowScope.() -> Unit = {
        Text("重試")
    }

    // CalendarScreen
    val calendarClearButton: @Composable RowScope.() -> Unit = {
        Text("清除", color = AppColors.secondaryTextColor(), style = AppTypography.textButtonStyle)
    }

    // CalendarSearchScreen
    val searchDoneButton: @Composable RowScope.() -> Unit = {
        Text("完成", color = AppColors.primary, style = AppTypography.textButtonStyle)
    }

    val searchClearButton: @Composable RowScope.() -> Unit = {
        Text("清除", color = AppColors.mutedTextColor(), style = AppTypography.textButtonStyle)
    }

    // EventDetailScreen
    val eventDeleteButton: @Composable RowScope.() -> Unit = {
        Text("刪除", style = AppTypography.buttonTextStyle)
    }

    val eventDetailDismissButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.secondaryTextColor(), style = AppTypography.textButtonStyle)
    }

    val eventDeleteCancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.mutedTextColor(), style = AppTypography.textButtonStyle)
    }

    val eventDetailCancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.mutedTextColor(), style = AppTypography.textButtonStyle)
    }

    val eventDetailRetryButton: @Composable RowScope.() -> Unit = {
        Text("重試")
    }

    // UploadEventActivitySheet
    val uploadLeaveButton: @Composable RowScope.() -> Unit = {
        Text("離開", color = MaterialTheme.colorScheme.error, style = AppTypography.textButtonStyle)
    }

    val uploadLeaveCancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.primary, style = AppTypography.textButtonStyle)
    }

    /**
     * A LazyItemScope receiver matches the content parameter of LazyListScope.item, so these vals
     * go to lazy list item calls rather than to button content slots.
     */
    val uploadHeaderItem: @Composable LazyItemScope.() -> Unit = {
        UploadSheetHeader()
    }

    val uploadHeaderDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 1.dp, color = AppColors.dividerColor())
    }

    val uploadBodyItem: @Composable LazyItemScope.() -> Unit = {
        UploadSheetBody()
    }

    /**
     * Has the same body as uploadHeaderDividerItem but is a distinct instance: a 1 dp divider
     * colored by AppColors.dividerColor().
     */
    val uploadBodyDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 1.dp, color = AppColors.dividerColor())
    }

    val uploadFooterItem: @Composable LazyItemScope.() -> Unit = {
        UploadSheetFooter()
    }

    val uploadConfirmCancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", style = AppTypography.buttonTextStyle)
    }

    val uploadConfirmButton: @Composable RowScope.() -> Unit = {
        Text("確認", style = AppTypography.buttonTextStyle)
    }

    /**
     * Only this label uses AppColors.onPrimary, and it sets no text style, so the style comes from
     * the surrounding composable.
     */
    val cameraPermissionButton: @Composable RowScope.() -> Unit = {
        Text("允許相機權限", color = AppColors.onPrimary)
    }

    val dialogConfirmButton: @Composable RowScope.() -> Unit = {
        Text("確定", color = AppColors.primary)
    }

    val dialogCancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.mutedTextColor())
    }

    val pickerConfirmButton: @Composable RowScope.() -> Unit = {
        Text("確定", color = AppColors.primary)
    }

    val pickerCancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.mutedTextColor())
    }

    val clearAllButton: @Composable RowScope.() -> Unit = {
        Text("清除全部", color = AppColors.primary, style = AppTypography.compactButtonStyle)
    }

    val uploadCancelButton: @Composable RowScope.() -> Unit = {
        Text("取消", color = AppColors.secondaryTextColor(), style = AppTypography.textButtonStyle)
    }
}
