/*
 * Draws a fixed-height top bar for the card detail screen: a round back button, a fading title
 * area with a thumbnail and name, and round menu buttons, the last of which anchors a dropdown.
 * The bar keeps no state of its own; clicks go straight to the caller's lambdas, and the dropdown
 * opens only while menuExpanded is true. The caller therefore has to flip menuExpanded in response
 * to onMenuClick and onDismissMenu. The dropdown's items come from StickyMenuContent, which gets
 * the edit, dismiss, delete and share callbacks.
 */
package app.carddetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.R
import com.zalrivel.zalrivel.domain.model.Card

@Composable
fun StickyNavigationBar(
    onBackClick: () -> Unit,
    titleAlpha: Float,
    onMenuClick: () -> Unit,
    card: Card?,
    onDismissMenu: () -> Unit,
    menuExpanded: Boolean,
    onEditClick: () -> Unit,
    showExtraItem: Boolean,
    onDeleteClick: () -> Unit,
    onShareClick: () -> Unit
) {
        // The row is 60dp tall and sits below the status bar inset. Its four children are fixed
        // 40dp except the weighted title, so on a 360dp-wide screen the title gets 360 − 24
        // padding − 3×40 − 3×12 gaps = 180dp.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(60.dp)
                    .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button
            Surface(
                onClick = onBackClick,
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = AppColors.surfaceColor()
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.cd_back),
                        tint = AppColors.textColor(),
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            
            // Card title and thumbnail, faded by titleAlpha
            Row(
                modifier = Modifier.weight(1f).alpha(titleAlpha),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Thumbnail
                card?.let {
                    // isNullOrEmpty treats a null list and an empty list the same way, so either
                    // one falls through to the placeholder icon.
                    if (!it.mediaUrls.isNullOrEmpty()) {
                        // Both branches use the same 36×56dp frame, so the name stays in the same
                        // place whether or not an image exists.
                        Surface(
                            modifier = Modifier.size(36.dp, 56.dp),
                            shape = RoundedCornerShape(6.dp),
                            color = AppColors.surfaceColor()
                        ) {
                            // The whole card is passed on, and picking and loading the image is
                            // left to CardThumbnailContent.
                            CardThumbnailContent(card)
                        }
                    } else {
                        // This frame keeps the thumbnail slot filled when the card has no media.
                        Surface(
                            modifier = Modifier.size(36.dp, 56.dp),
                            shape = RoundedCornerShape(6.dp),
                            color = AppColors.surfaceColor()
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Image,
                                    contentDescription = null,
                                    tint = AppColors.textColor(),
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }
                    }
                }
                
                // Title
                card?.let {
                    // This only runs when card is non-null. The name wraps to at most two lines at
                    // 22sp line height and ends in an ellipsis past that. Because alpha changes
                    // only how it looks, the title keeps its width even at titleAlpha 0.
                    Text(
                        text = card!!.name,
                        color = AppColors.textColor(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 22.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            
            // Menu button
            Surface(
                onClick = onMenuClick,
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = AppColors.surfaceColor()
            ) {
                // This centres the icon inside the 40dp circular surface.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = stringResource(R.string.cd_more_options),
                        tint = AppColors.textColor(),
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            
            // Actions menu for sticky button
            Box {
                // This button lives inside the Box so that the DropdownMenu below is placed
                // relative to it. Like the button before it, it calls onMenuClick.
                Surface(
                    onClick = onMenuClick,
                    modifier = Modifier.size(40.dp),
                    shape = CircleShape,
                    color = AppColors.surfaceColor(),
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Icon(
                            imageVector = Icons.Default.MoreVert,
                            contentDescription = "More",
                            tint = AppColors.textColor(),
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
                
                // Visibility comes only from menuExpanded. A tap outside the menu calls
                // onDismissMenu, and the menu stays open until the caller sets the flag back to
                // false.
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = onDismissMenu,
                    modifier = Modifier.background(AppColors.surfaceColor())
                ) {
                    // StickyMenuContent returns a function that is invoked with the dropdown's
                    // column scope as `this`. Edit goes to onSecondaryClick, dismiss to
                    // onDefaultClick, delete to onExtraClick and share to onDefaultClickExtra,
                    // while showExtraItem is passed through unchanged.
                    StickyMenuContent(
                        onSecondaryClick = onEditClick,
                        onDefaultClick = onDismissMenu,
                        showExtraItem = showExtraItem,
                        onExtraClick = onDeleteClick,
                        onDefaultClickExtra = onShareClick
                    )(this)
                }
            }
        }
}
