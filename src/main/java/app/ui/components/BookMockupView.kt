/*
 * Draws a collection album as a small book cover: a rounded, shadowed card with a fixed
 * width-to-height ratio that shrinks slightly while pressed. The cover is either a remote image
 * with a faint tint or a theme gradient when there is no image URL. Over it sit a darkened spine
 * strip on the left, the title near the bottom and an optional card-count badge. All layers stack
 * in one Box, so later children paint over earlier ones, and only the scale is animated state.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.FontResources
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.CollectionAlbum

/**
 * Callers must always pass modifier, which sizes the book. pressed only drives the scale,
 * collectionImageUrl picks the cover and the spine strength, and titleMaxLines caps the title
 * lines before the ellipsis.
 */
@Composable
fun BookMockupView(
    album: CollectionAlbum,
    pressed: Boolean = false,
    collectionImageUrl: String?,
    showCardCountBadge: Boolean = true,
    titleMaxLines: Int = 2,
    modifier: Modifier
) {
    // Springs to 0.96 while pressed and back to 1 on release, and with damping 0.7 it overshoots a
    // little before settling. Scale is applied after aspectRatio, so it shrinks the drawn book
    // without changing the space it takes in layout.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.96f else 1f,
        animationSpec = spring(dampingRatio = 0.7f, stiffness = 300f),
        label = "book_scale"
    )

    // Real book aspect ratio: width/height ≈ 0.7 (ratio 1:1.4)
    val bookAspectRatio = 0.7f
    val bookCornerRadius = 4.dp

    // aspectRatio derives height from width: a 140dp-wide slot gives a 200dp-tall book (140 /
    // 0.7).
    Box(
        modifier = modifier
            .aspectRatio(bookAspectRatio)
            .scale(scale),
        contentAlignment = Alignment.TopStart
    ) {
        // Shadow comes before clip, so the shadow is drawn outside the rounded outline while every
        // later layer is cut to the same 4dp corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(bookCornerRadius),
                    spotColor = Color.Black.copy(alpha = 0.15f)
                )
                .clip(RoundedCornerShape(bookCornerRadius))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The same null check also picks the stronger spine alphas below, so keep both in step
            // if the condition changes. The fallback gradient's offsets and the spine's endX are
            // in pixels: the gradient runs diagonally from the top-left, and past 18px the spine
            // holds its last, transparent stop.
            if (collectionImageUrl != null) {
                // Show collection image as cover design
                OptimizedAsyncImage(
                    collectionImageUrl,
                    album.title,
                    Modifier.fillMaxSize(),
                    ContentScale.Crop
                )
                // Overlay with subtle gradient
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = 0.03f),
                                    AppColors.mutedColor().copy(alpha = 0.05f)
                                )
                            )
                        )
                )
            } else {
                // Gradient cover for collections without an image
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.linearGradient(
                                colors = listOf(
                                    AppColors.gradientStart(),
                                    AppColors.gradientEnd()
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(1000f, 1000f)
                            )
                        )
                )
            }

            // Spine (vertical strip on left edge)
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(12.dp)
                    .align(Alignment.CenterStart)
                    .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                                Color.Black.copy(alpha = if (collectionImageUrl != null) 0.18f else 0.12f),
                                Color.Black.copy(alpha = if (collectionImageUrl != null) 0.06f else 0.04f),
                                Color.Black.copy(alpha = if (collectionImageUrl != null) 0.15f else 0.10f),
                                Color.Black.copy(alpha = if (collectionImageUrl != null) 0.15f else 0.10f),
                                Color.Black.copy(alpha = if (collectionImageUrl != null) 0.06f else 0.04f),
                                Color.Black.copy(alpha = 0.03f),
                                Color.Black.copy(alpha = 0.02f),
                                Color.Black.copy(alpha = 0.01f),
                                Color.Transparent
                            ),
                            startX = 0f,
                            endX = 18f
                        )
                    )
            )

            // Title at bottom
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                val title = album.title
                // Shorter titles get larger text: "Sky" (3 chars) gives 14sp, "Vacation" (8) gives
                // 12sp, and "Holidays!" (9) or longer gives 10sp. An empty title also gets 14sp.
                val fontSize = when {
                    album.title.length <= 4 -> 14.sp
                    album.title.length <= 8 -> 12.sp
                    else -> 10.sp
                }
                // Aligns itself BottomCenter, overriding the parent's TopStart, and sits 16dp
                // above the bottom within the 12dp side padding.
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 16.dp),
                    color = Color.White,
                    fontSize = fontSize,
                    fontFamily = try {
                        // If building the family from the resource throws, the title falls back to
                        // the default family instead of failing composition.
                        FontFamily(Font(FontResources.mantousans_regular))
                    } catch (_: Exception) {
                        FontFamily.Default
                    },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = titleMaxLines
                )
            }

            // Card count badge (top-right, only when enabled)
            if (showCardCountBadge && album.cardCount > 0) {
                // Hidden when disabled or when the count is zero or negative. The 20dp circle sits
                // 6dp in from the top-right corner.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .size(20.dp)
                        .background(AppColors.badgeColor(), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The count is printed as is, so 7 shows "7", centred in the circle.
                    Text(
                        text = album.cardCount.toString(),
                        color = Color.White,
                        fontSize = 10.sp
                    )
                }
            }
        }
    }
}
