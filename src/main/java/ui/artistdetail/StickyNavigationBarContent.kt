/*
 * Draws a top bar below the status-bar inset, with a circular button on each side of a middle
 * group and then a menu button that anchors a dropdown. The middle group shows an avatar tile and
 * the artist name, and it fades as a whole by alphaState. The caller owns menuExpandedState. The
 * menu button and the dismiss request each get a MutableStateSetter built on it, and the
 * dropdown's expanded flag reads it. The same state and onMenuDismiss are also handed to the
 * menu's items.
 */
package ui.artistdetail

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
import androidx.compose.material3.DropdownMenu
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
import android.content.Context
import com.zalrivel.zalrivel.domain.model.Artist
import ui.settings.MutableStateSetter
import app.ui.theme.AppColors
import app.seriesdetail.ScreenComposableLambda

@Composable
fun StickyNavigationBarContent(
    leadingContent: () -> Unit,
    trailingContent: () -> Unit,
    alphaState: State<Float>,
    artist: Artist?,
    menuExpandedState: MutableState<Boolean>,
    context: Context,
    onMenuDismiss: () -> Unit
) {
    // The inset padding comes before height, so the bar is the status-bar inset plus 60 dp tall,
    // and the buttons stay centred within the lower 60 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars)
            .height(60.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            onClick = leadingContent,
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            color = AppColors.backgroundLight()
        ) {
            SheetContent.leadingButtonContent()
        }
        // weight(1f) gives this group all the width left after the three 40 dp buttons and the 12
        // dp gaps. The alpha covers the avatar and the name together. At 0 they are invisible but
        // still take their space, and at 0.5 both show at half opacity.
        Row(
            modifier = Modifier
                .weight(1f)
                .alpha(alphaState.value),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both branches draw the same 36 dp rounded tile, and only its content differs. A null
            // artist and a null avatarUrl both take the placeholder branch.
            if (artist?.avatarUrl != null) {
                Surface(
                    modifier = Modifier.size(36.dp),
                    shape = RoundedCornerShape(6.dp),
                    color = AppColors.backgroundLight()
                ) {
                    FriendRowContent(artist)
                }
            } else {
                Surface(
                    modifier = Modifier.size(36.dp),
                    shape = RoundedCornerShape(6.dp),
                    color = AppColors.backgroundLight()
                ) {
                    SheetContent.avatarPlaceholderContent()
                }
            }
            // A null artist gives empty text. A long name wraps to two lines and is then cut with
            // an ellipsis.
            Text(
                text = artist?.name ?: "",
                color = AppColors.textPrimary(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        Surface(
            onClick = trailingContent,
            modifier = Modifier.size(40.dp),
            shape = CircleShape,
            color = AppColors.backgroundLight()
        ) {
            SheetContent.trailingButtonContent()
        }
        Box {
            // remember has no key here, so this setter stays bound to the menuExpandedState passed
            // on first composition and is not rebuilt on later recompositions.
            val onClick = remember { MutableStateSetter(menuExpandedState, 25) }
            Surface(
                onClick = onClick,
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = AppColors.backgroundLight()
            ) {
                SheetContent.menuButtonContent()
            }
            // The dropdown sits in the same Box as the menu button, so it is placed relative to
            // that button. It shows only while menuExpandedState.value is true.
            DropdownMenu(
                expanded = menuExpandedState.value,
                onDismissRequest = remember { MutableStateSetter(menuExpandedState, 26) },
                modifier = Modifier.background(AppColors.backgroundLight(), RoundedCornerShape(12.dp))
            ) {
                // The menu items get the artist (possibly null), the context, onMenuDismiss and
                // the same expanded state the dropdown reads.
                ScreenComposableLambda(artist, context, onMenuDismiss, menuExpandedState, 3)
            }
        }
    }
}
