/*
 * Renders one journal entry as a card in a column, choosing the layout from whether the entry has
 * a non-empty media URL. With a URL, the image fills the space, cropped, with a dark fade over the
 * bottom 40 dp and up to two lines of white caption on top. Without one, a rounded solid-color
 * card shows a tag icon and up to three lines of caption. A null journal takes the text-card path
 * and shows the icon alone.
 */
package ui.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Journal
import app.ui.theme.AppColors

/**
 * journal may be null. Each branch checks it before reading caption, so a null entry still draws a
 * card instead of failing.
 */
class JournalCard(private val journal: Journal?) {

    @Composable
    operator fun ColumnScope.invoke(
    ) {
        // The safe call turns a null journal into a null URL, so the check below needs no separate
        // null handling for it.
        val imageUrl = journal?.mediaUrl

        // Both the journal and the URL must be non-null and the URL non-empty. For example, a null
        // mediaUrl goes to the text card, while any non-empty URL goes to the image card. Inside
        // this branch the smart cast lets journal.caption be read without a null check.
        if (journal != null && imageUrl != null && imageUrl.isNotEmpty()) {
            // ================= CASE 1: IMAGE CARD (Gradient) =================
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // 1. The Image
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // 2. The Gradient Overlay (Bottom)
                // Use Brush to create fade effect.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.4f)
                                )
                            )
                        )
                )

                // 3. Text (Ellipsize)
                if (!journal.caption.isBlank()) {
                    // Declared after the image and the gradient, so it is drawn on top of the
                    // darkened strip. The padding comes after align, which insets the text 8 dp
                    // from the bottom-left corner. Captions that are empty or only whitespace draw
                    // nothing.
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(8.dp), // Padding inside the card/image
                        text = journal.caption,
                        color = Color.White,
                        style = MaterialTheme.typography.bodySmall.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis // Shows '...' if too long
                    )
                }
            }
        } else {
            // ================= CASE 2: TEXT CARD (Solid Color) =================
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardContainerColor()),
            ) {
                // SpaceBetween puts the icon row at the top and the spacer at the bottom, with any
                // caption placed between them. With no caption, only the icon row and the spacer
                // remain, at the two ends.
                Column(
                    modifier = Modifier.fillMaxSize().padding(8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The row is full width, so the 16 dp icon sits at the top-left of the 8 dp
                    // padded area.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Hashtag Icon
                        Icon(
                            imageVector = Icons.Default.Tag,
                            contentDescription = null,
                            tint = AppColors.iconTint(),
                            modifier = Modifier.size(16.dp)
                        )

                    }


                    // Content (Body Text)
                    if (journal != null && !journal.caption.isBlank()) {
                        // Unlike the image card, this caption allows three lines before ellipsis
                        // and uses the theme's card text color instead of white.
                        Text(
                            text = journal.caption,
                            color = AppColors.cardTextColor(),
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 3,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis // Shows '...' if too long
                        )
                    }

                    // As the last child under SpaceBetween, this spacer is pinned to the bottom.
                    // It keeps at least 4 dp between the caption and the card's bottom padding.
                    Spacer(modifier = Modifier.height(4.dp))

                }
            }
        }
    }
}
