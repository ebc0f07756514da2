/*
 * Draws a fixed top bar for the series detail screen: a row below the status bar with a round back
 * button, a title block that fades with titleAlpha, a share button, and an overflow button with
 * its dropdown. The caller owns titleAlpha and menuExpanded, so scrolling code can drive the fade
 * and menu code can close the dropdown through the same MutableState. When series is null, the
 * title block shows a placeholder cover and empty text, so the bar can render before data arrives.
 */
package app.seriesdetail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.deeplink.DeepLinkViewModel
import app.profile.StateSetterLambda
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Series

/**
 * Reads titleAlpha.value only inside the title modifier, so a change in alpha recomposes this bar.
 * menuExpanded must stay the same MutableState instance across recompositions, because the
 * handlers below capture it once.
 */
@Composable
fun StickyNavigationBar(
    onBackClick: () -> Unit,
    series: Series?,
    actions: DeepLinkViewModel,
    titleAlpha: State<Float>,
    menuExpanded: MutableState<Boolean>,
    context: Context,
    onMenuAction: () -> Unit
) {
    // Inset padding comes before height, so the 60dp applies to the content below the status bar;
    // with a 24dp inset, the bar is 84dp tall in total.
    Row(
        Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars)
            .height(60.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Surface(
            onClick = onBackClick,
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            color = AppColors.backgroundLight
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(Icons.Default.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary)
            }
        }

        // Weight 1 gives the title all the width left after the three 40dp buttons and the 12dp
        // gaps. Alpha 0 hides the title but keeps its space, so the buttons never move.
        Row(
            modifier = Modifier.weight(1f).alpha(titleAlpha.value),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // A null series and a missing avatarUrl both fall to the placeholder. Both branches
            // use the same 36 by 48dp slot, so the text does not shift when the cover appears.
            if (series?.avatarUrl != null) {
                Surface(
                    modifier = Modifier.size(36.dp, 48.dp),
                    shape = RoundedCornerShape(6.dp),
                    color = AppColors.backgroundLight
                ) { AvatarImageContent(series) }
            } else {
                Surface(
                    modifier = Modifier.size(36.dp, 48.dp),
                    shape = RoundedCornerShape(6.dp),
                    color = AppColors.backgroundLight
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(Icons.Default.BookmarkBorder, contentDescription = null, tint = androidx.compose.ui.graphics.Color.Gray, modifier = Modifier.size(18.dp))
                    }
                }
            }

            Text(
                text = series?.name ?: "",
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                color = AppColors.textPrimary,
                lineHeight = 22.sp
            )
        }

        // Keyed on series and actions so the handler is rebuilt once the series loads. Without the
        // keys, it would keep the series seen on first composition, which may be null.
        Surface(
            onClick = remember(series, actions) { SeriesGroupAction(series, actions, 1) },
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            color = AppColors.backgroundLight
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(Icons.Default.Share, contentDescription = "分享", tint = AppColors.textPrimary)
            }
        }

        Box {
            // Remembered without keys, so it holds the menuExpanded passed on first composition.
            Surface(
                onClick = remember { StateSetterLambda(menuExpanded, 22) },
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = AppColors.backgroundLight
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(Icons.Default.MoreVert, contentDescription = "更多", tint = AppColors.textPrimary)
                }
            }
            // The Box wrapping the button is the menu's anchor, so the dropdown opens at the
            // overflow button.
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = remember { StateSetterLambda(menuExpanded, 23) },
                modifier = Modifier.background(AppColors.backgroundLight, RoundedCornerShape(12.dp))
            ) {
                ScreenComposableLambda(series, context, onMenuAction, menuExpanded, 0)
            }
        }
    }
}
