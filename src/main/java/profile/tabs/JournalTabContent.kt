/*
 * Renders a profile's journal tab as a three-column grid of cards. JournalTabContent collects the
 * view model's UI state, keeps only journal entries, asks for a refresh once on entering
 * composition, and hands the list and loading flag to JournalGrid. JournalGrid shows one of three
 * layouts: a placeholder grid while loading, an empty-state message, or rows of JournalGridCard.
 * Each card is flagged to show a date header when its creation day differs from the previous
 * entry's day. parseDate turns the createdAt strings into Date values for that day comparison.
 */
package profile.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Collections
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.ProfileViewModel
import app.ui.components.SmartMediaView
import com.zalrivel.zalrivel.domain.model.Feed
import app.ui.theme.AppColors
import ui.components.feed.JournalDateHeader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Composable
fun JournalTabContent(
    viewModel: ProfileViewModel,
    isOwnProfile: Boolean,
    onItemClick: (Feed) -> Unit
) {
    // collectAsState recomposes this function on every uiState emission, so the filter below runs
    // again on each new state.
    val state = viewModel.uiState.collectAsState()
    // uiState.userFeeds may hold other feed types, so only "journal" entries are shown and counted for
    // the empty state.
    val feeds = state.value.userFeeds.filter { it.type == "journal" }

    // Keyed on Unit, refresh runs once when this content enters composition and not on later
    // recompositions; it runs again only if the tab leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    // Loading comes from the same state snapshot as the feeds, and JournalGrid checks it before
    // the list, so any feeds already held stay hidden while a load is running.
    JournalGrid(feeds, state.value.isLoadingUserFeeds, isOwnProfile, onItemClick)
}

/** The journal grid over [feeds] (journals only); another user's profile draws it from its own load. */
@Composable
fun JournalGrid(feeds: List<Feed>, isLoading: Boolean, isOwnProfile: Boolean, onItemClick: (Feed) -> Unit) {
    if (isLoading) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface())
                .padding(horizontal = 4.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Two rows of three gives six placeholder cards, using the same spacing and padding as
            // the real grid so the switch to loaded content keeps the layout.
            repeat(2) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    repeat(3) {
                        // weight(1f) splits each row into three equal-width cells, and the card's
                        // aspect ratio then sets its height from that width.
                        Box(modifier = Modifier.weight(1f)) {
                            JournalGridCardLoading()
                        }
                    }
                }
            }
        }
    } else if (feeds.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface())
                .padding(48.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = Icons.Outlined.Collections,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = AppColors.onSurfaceVariant()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The headline depends on isOwnProfile: one wording for the viewer's own profile and
            // another for someone else's.
            Text(
                text = if (isOwnProfile) "還沒有發布任何日誌" else "這位用戶還沒有發布任何日誌",
                style = MaterialTheme.typography.bodyMedium.copy(color = AppColors.onSurfaceVariant()),
                textAlign = TextAlign.Center
            )
            // The extra prompt line appears only on the viewer's own profile.
            if (isOwnProfile) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "分享你的追星生活，記錄精彩時刻",
                    style = MaterialTheme.typography.bodySmall.copy(color = AppColors.onSurfaceVariant()),
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.surface())
                .padding(horizontal = 4.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // chunked(3) splits the list into rows of up to three, so only the last row can be
            // short; seven feeds give rows of 3, 3 and 1.
            val rows = feeds.chunked(3)
            rows.forEach { rowFeeds ->
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // absoluteIndex maps a cell back to its position in feeds as rowIndex * 3 +
                    // itemIndex. For example, the third item of the second row is 1 * 3 + 2 = 5,
                    // and the previous entry is feeds[4].
                    rowFeeds.forEachIndexed { itemIndex, feed ->
                        val absoluteIndex = rows.indexOf(rowFeeds) * 3 + itemIndex

                        Box(modifier = Modifier.weight(1f)) {
                            // The date is shown only where the day differs from the previous journal
                            val showDate = if (absoluteIndex == 0) true else {
                                // Days are compared by YEAR and DAY_OF_YEAR in the default time
                                // zone. Two entries on the same calendar day hide the later
                                // header. The same day-of-year in different years still shows it
                                // because the years differ.
                                val currentDate = Calendar.getInstance().apply {
                                    time = feeds[absoluteIndex].createdAt.parseDate()
                                }
                                val prevDate = Calendar.getInstance().apply {
                                    time = feeds[absoluteIndex - 1].createdAt.parseDate()
                                }
                                // The comparison uses the order feeds arrive in and does no
                                // sorting, so a header marks a change from the neighbouring entry
                                // rather than a group boundary.
                                !(currentDate.get(Calendar.YEAR) == prevDate.get(Calendar.YEAR) &&
                                    currentDate.get(Calendar.DAY_OF_YEAR) == prevDate.get(Calendar.DAY_OF_YEAR))
                            }

                            JournalGridCard(
                                feed = feed,
                                showDate = showDate,
                                onClick = { onItemClick(feed) }
                            )
                        }
                    }

                    // Empty weighted boxes fill the missing cells so cards in a short last row
                    // keep one-third width. With seven feeds, the last row gets two fillers.
                    repeat(3 - rowFeeds.size) {
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
fun JournalGridCard(
    feed: Feed,
    showDate: Boolean,
    onClick: () -> Unit
) {
    val journal = feed.journal
    // mediaUrl is null when either the journal or its mediaUrl is null, so a non-null value here
    // implies journal is non-null.
    val mediaUrl = journal?.mediaUrl

    // The 2:3 ratio sets the height from the cell width. Because clip comes before clickable, the
    // click indication is drawn inside the rounded shape.
    Box(
        modifier = Modifier
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        if (mediaUrl != null) {
            Box {
                // The outer Box already clips the corners, so the media view uses radius 0.
                // autoPlay is off, so grid items do not start playing on their own.
                SmartMediaView(
                    url = mediaUrl,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    cornerRadius = 0f,
                    autoPlay = false
                )

                // This gradient covers the bottom 30% of the card, fading from transparent to 30%
                // black. It is drawn before the caption, so the white caption text sits on top of
                // it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.3f)
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.3f))
                            )
                        )
                )

                // journal!! cannot fail here because mediaUrl was read from journal. Blank
                // captions draw no text over the media.
                if (journal!!.caption.isNotBlank()) {
                    Text(
                        text = journal.caption,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(8.dp)
                    )
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.surface())
                    .padding(8.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Icon(
                    imageVector = Icons.Outlined.Collections,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.onSurfaceVariant()
                )

                // Unlike the media branch, this caption is shown even when it is blank. When
                // journal is null, the card shows only the icon.
                journal?.let {
                    Text(
                        text = it.caption,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = AppColors.onSurface(),
                            fontSize = 12.sp
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        // The header is drawn last in the Box, so it sits above the media or text at the top-start
        // corner.
        if (showDate) {
            JournalDateHeader(
                feed.createdAt,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopStart)
            )
        }
    }
}

@Composable
fun JournalGridCardLoading() {
    // The placeholder copies the card's ratio, corner radius and surface colour so the loading
    // grid occupies the same space as loaded cards.
    Box(
        modifier = Modifier
            .aspectRatio(2f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.surface())
    )
}

/**
 * Parses the pattern without a zone, in the default time zone and locale.
 * SimpleDateFormat.parse(String) reads from the start and ignores any trailing characters after
 * the seconds field. A new formatter is created on each call.
 */
fun String.parseDate(): Date {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    // When the start of the string does not match the pattern, parse throws and the catch returns
    // the current time. An unparseable entry therefore counts as today in the day comparison.
    return try {
        format.parse(this) ?: Date()
    } catch (e: Exception) {
        Date()
    }
}
