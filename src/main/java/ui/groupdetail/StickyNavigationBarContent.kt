/*
 * Renders a top bar from values passed to the constructor, drawing them each time the instance is
 * invoked as a composable. menuExpanded is the one piece of shared mutable state. The dropdown
 * reads it for visibility, and handler objects built around that same state become the menu
 * button's click and the menu's dismiss callbacks, so any change they make recomposes the menu.
 * contentAlpha fades only the middle avatar-and-name row, never the buttons. A null group still
 * renders, with a placeholder and an empty name.
 */
package ui.groupdetail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deeplink.DeepLinkViewModel
import app.seriesdetail.ScreenComposableLambda
import com.zalrivel.zalrivel.domain.model.Group
import ui.feed.detail.SearchQueryChangeHandler
import app.ui.theme.AppColors

/**
 * Content of the sticky top bar on the group detail screen: back button, group avatar and name,
 * an action button and an overflow menu.
 */
class StickyNavigationBarContent(
    private val onNavigateBack: () -> Unit,
    private val contentAlpha: Float,
    private val group: Group?,
    private val viewModel: DeepLinkViewModel,
    private val menuExpanded: MutableState<Boolean>,
    private val context: Context,
    private val onMenuAction: () -> Unit,
) {
    /**
     * The invoke operator lets an instance be called like a composable function; it keeps no
     * remembered state of its own.
     */
    @Composable
    operator fun invoke() {
        // Insets padding comes before height, so the 60dp applies below the status bar and the
        // total height is the inset plus 60dp; swapping them would squeeze the status bar into the
        // 60dp.
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .height(60.dp)
                .padding(horizontal = 12.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                onClick = onNavigateBack,
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = AppColors.surface,
                content = GroupMenuLambdas.backIcon
            )

            // weight(1f) gives this row whatever width the fixed items leave. On a 360dp bar: 360
            // − 24 horizontal padding − 3×40 buttons − 3×12 gaps = 180dp for avatar and name.
            Row(
                modifier =
                Modifier
                    .weight(1f)
                    .alpha(contentAlpha),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The condition is true only when group is non-null and has an avatarUrl. Both
                // branches use the same 36dp rounded surface, so the layout does not shift when an
                // avatar appears.
                if (group?.avatarUrl != null) {
                    Surface(
                        modifier = Modifier.size(36.dp),
                        shape = RoundedCornerShape(6.dp),
                        color = AppColors.surface,
                        content = GroupAvatarContent(group)
                    )
                } else {
                    Surface(
                        modifier = Modifier.size(36.dp),
                        shape = RoundedCornerShape(6.dp),
                        color = AppColors.surface,
                        content = GroupMenuLambdas.avatarPlaceholder
                    )
                }

                // Long names wrap to a second line, then end in an ellipsis.
                Text(
                    text = group?.name ?: "",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    color = AppColors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // A new callback object is built from group and viewModel every time this content
            // composes.
            Surface(
                onClick = GroupFilterCallback(group, viewModel, 1),
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = AppColors.surface,
                content = GroupMenuLambdas.moreIcon
            )

            // Keeping the button and DropdownMenu in one Box anchors the popup to this button,
            // since a DropdownMenu positions itself relative to its parent.
            Box(contentAlignment = Alignment.TopStart) {
                Surface(
                    onClick = SearchQueryChangeHandler(menuExpanded, 15),
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    color = AppColors.surface,
                    content = GroupMenuLambdas.menuIcon
                )

                // Reading menuExpanded.value here subscribes this composition to the state, so the
                // menu opens or closes when it changes. Its content receives the same state and
                // onMenuAction.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = SearchQueryChangeHandler(menuExpanded, 16),
                    modifier = Modifier
                        .background(AppColors.surface, shape = RoundedCornerShape(12.dp)),
                    content = ScreenComposableLambda(group, context, onMenuAction, menuExpanded, 6)
                )
            }
        }
    }
}
