/*
 * Renders a feed item as a tappable card in a journal grid, and draws nothing when the feed has no
 * journal. The card fills its cell's width at a 2:3 portrait ratio, is clipped to 8dp rounded
 * corners, is flat on the dark background color, and passes the journal to JournalCard for
 * its body.
 */
package ui.components.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.Feed
import ui.feed.JournalCard
import app.ui.theme.AppColors

/**
 * Card individual para grade de jornais
 *
 */
@Composable
fun JournalGridCard(
    feed: Feed,
    onTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The early return emits no UI at all, so a feed without a journal renders as nothing instead
    // of an empty card.
    val journal = feed.journal ?: return

    // Clip comes before clickable so the tap ripple stays inside the rounded shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onTap() },
        colors = CardDefaults.cardColors(
            containerColor = AppColors.backgroundDark
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        // JournalCard draws the journal in the card's column
        with(JournalCard(journal)) { invoke() }
    }
}
