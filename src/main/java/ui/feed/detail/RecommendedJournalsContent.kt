/*
 * Renders a titled section of recommended journals whose layout depends on `isCompact`: a
 * horizontally scrolling row when compact, otherwise a three-column grid of up to six cards.
 * Clicks on a grid card's main action are forwarded to `onJournalClick` with that card's journal,
 * while `onCardClick` is a no-op in every card built here.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

class RecommendedJournalsContent(
    private val journals: List<JournalSeriesInfo>,
    private val isCompact: Boolean,
    private val onJournalClick: (JournalSeriesInfo) -> Unit,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "推薦日誌",
                modifier = Modifier.padding(16.dp),
                color = AppColors.primaryText(),
                style =
                    AppTypography.sectionTitle.copy(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                    ),
            )
            // In compact mode a single item goes into a LazyRow with 16dp side padding and 8dp
            // gaps, and the Box fixes that card at 128dp wide.
            if (isCompact) {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = {
                        item {
                            Box(modifier = Modifier.width(128.dp)) {
                                RecommendedLogCard(
                                    journalId = "journalrec、ded",
                                    title = "2024年最新公式总结",
                                    coverUrl = "",
                                    onClick = { },
                                    onCardClick = { },
                                )
                            }
                        }
                    },
                )
            } else {
                // At most six journals are shown in the grid
                val displayedJournals =
                    remember(journals) {
                        // Because `remember` is keyed on the list, the slice is recomputed only
                        // when a different list arrives: 8 journals yield the first 6, 4 yield all
                        // 4, and an empty list gives an empty grid.
                        journals.take(6)
                    }
                // Three fixed columns and at most six items give no more than two rows inside a
                // fixed 320dp height, so 4 journals lay out as a row of three and a row of one.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxWidth().height(320.dp),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Keys are positions rather than journal ids, so repeated ids never clash, and
                    // when the list is reordered each key stays with its slot.
                    itemsIndexed(
                        items = displayedJournals,
                        key = { index, _ -> index },
                    ) { index, journal ->
                        if (journal != null) {
                            RecommendedLogCard(
                                journalId = journal.id,
                                title = journal.title,
                                coverUrl = journal.coverUrl,
                                onClick = { onJournalClick(journal) },
                                onCardClick = { },
                            )
                        }
                    }
                }
            }
            // A 16dp gap closes the section below either layout.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
