/*
 * Wraps several unrelated Compose content blocks in one callable object: the constructor fixes a
 * payload and a case number, and each invoke casts the payload to the type that case expects and
 * then emits UI for it. Most cases draw something and return Unit. Case 5 instead builds a
 * Modifier from the scope it is given and returns that. A payload of the wrong type for its case
 * throws a ClassCastException during composition.
 */
package ui.calendar

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.sp
import app.notification.NotificationCategoryHeader
import app.profile.MultiLambda
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.NotificationCategory
import ui.collection.album.ChipItem
import ui.collection.album.FormItem
import ui.feed.FeedSearchComposables
import ui.groupdetail.GroupDetailLoadMore
import ui.groupdetail.GroupDetailViewModel
import ui.myuploads.MyUploadsAction
import ui.myuploads.MyUploadsViewModel
import ui.myuploads.UploadsIconSet
import ui.settings.NavigationAction

// Several scoped content lambdas in one class; caseId selects which one runs.
class TopBarTitleLambda(
    val content: Any?,
    val caseId: Int
) : @Composable (Any) -> Any {
    /**
     * Only case 5 reads the scope argument; every other branch ignores it and ends at the shared
     * Unit return.
     */
    @Composable
    override operator fun invoke(scope: Any): Any {
        when (caseId) {
            0 -> CalendarComposables.CalendarFooterMessage(content as CalendarFooterState)
            1 -> {
                // The colours are rebuilt from theme values on each recomposition; the selected
                // day and the border of today's date share the Surface colour.
                val colors = DatePickerDefaults.colors(containerColor = AppColors.BackgroundLight, dayContentColor = AppColors.TextPrimary, selectedDayContentColor = AppColors.White, selectedDayContainerColor = AppColors.Surface, todayDateBorderColor = AppColors.Surface)
                DatePicker(
                    state = content as DatePickerState,
                    colors = colors
                )
            }
            2 -> {
                // The label is chosen by equality with FormItem.SETUP: that value shows the first
                // label, and any other value, null included, shows the second.
                Text(text = (if (content == FormItem.SETUP) "取消" else "返回"), color = AppColors.TextPrimary, fontSize = 16.sp)
            }
            3 -> {
                Text(text = (if (content == ChipItem.SETUP) "取消" else "返回"), color = AppColors.TextPrimary, fontSize = 16.sp)
            }
            4 -> {
                // The count is the list size, so a list of 12 comments shows 12; a payload that is
                // not a List throws here.
                Text("顯示全部留言 (${(content as List<*>).size})", style = AppTypography.TextButtonLabel, color = AppColors.Surface)
            }
            5 -> {
                val view = LocalView.current
                val isVisible = remember { mutableStateOf(false) }
                val onVisibilityChange = content as Function1<*, *>
                // The 0.5f key never changes, so the callback object is rebuilt only when the view
                // or the visibility callback changes, and isVisible carries over between rebuilds.
                val onPositioned = remember(view, 0.5f, onVisibilityChange) { MultiLambda(view, onVisibilityChange, isVisible) }
                // Returns early with the extended Modifier, so this case never reaches the Unit
                // return below.
                return (scope as Modifier).onGloballyPositioned(onPositioned)
            }
            6 -> {
                val controller = content as c2.E_2
                // Remembering the handler per controller gives TextButton the same instance across
                // recompositions for as long as the controller is unchanged.
                val onClick = remember(controller) { NavigationAction(controller, 10) }
                TextButton(
                    onClick = onClick,
                    content = FeedSearchComposables.feedItemLambda
                )
            }
            7 -> {
                val a = Unit
                val viewModel = content as GroupDetailViewModel
                val loadMore = remember(viewModel) { GroupDetailLoadMore(viewModel, null) }
                // Unit is the only key, so the effect starts once when this branch enters
                // composition; a later change of viewModel rebuilds loadMore but does not restart
                // the effect.
                LaunchedEffect(a, loadMore)
            }
            8 -> {
                val viewModel = content as MyUploadsViewModel
                val onClick = remember(viewModel) { MyUploadsAction(viewModel, 1) }
                IconButton(
                    onClick = onClick,
                    content = UploadsIconSet.iconButtonContent
                )
            }
            else -> {
                // Every caseId not matched above falls through to here, including negatives and
                // values over 8, and expects a NotificationCategory.
                NotificationCategoryHeader(category = content as NotificationCategory)
            }
        }
        return Unit
    }
}
