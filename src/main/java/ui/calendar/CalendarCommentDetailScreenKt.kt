/*
 * Shows one calendar comment with its reply thread and a vote button. The screen collects the view
 * model's UI state and asks it to load the detail when the id or option changes. It then renders,
 * in order of priority, a spinner while loading, an optional error line, and either a not-found
 * message or the comment card followed by a scrolling list of thread entries. The vote button
 * launches castVoteLatest in a coroutine tied to this composition. CommentRow draws one thread
 * entry, and EventCard wraps the comment summary in a card.
 */
package ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.Comment
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 日历评论详情页。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarCommentDetailScreen(
    calendarItemId: UUID,
    initialOption: String,
    navController: NavController,
    detailViewModel: CalendarCommentDetailViewModel = viewModel(
        factory = ViewModelFactory(calendarItemId = calendarItemId, initialOption = initialOption),
    ),
) {
    // collectAsState turns the flow into Compose state, so each new UI state the view model emits
    // recomposes the screen.
    val ui by detailViewModel.uiStateFlow.collectAsState()
    // This scope belongs to the composition, so a vote coroutine started from the button is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Keyed on the id and the option, the load runs on first composition and again only when
    // either value changes, not on every recomposition.
    LaunchedEffect(calendarItemId, initialOption) {
        detailViewModel.loadCalendarDetail()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("评论详情") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "返回",
                            modifier = Modifier.size(20.dp),
                        )
                    }
                },
            )
        },
        bottomBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The button is disabled whenever isLoading is true, which is also when the
                // spinner replaces the content.
                Button(
                    onClick = {
                        scope.launch { detailViewModel.castVoteLatest() }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .height(48.dp),
                    enabled = !ui.isLoading,
                ) {
                    Text("确认投票")
                }
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // While loading, only the spinner is drawn; return@Column leaves the Column's content
            // lambda early, so neither the error text nor the comment is shown.
            if (ui.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
                return@Column
            }

            // The error line does not replace the rest of the content: when a message is present
            // it sits above whichever of the not-found text or the comment card follows.
            ui.errorMsg?.let { msg ->
                Text(
                    text = msg,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                )
            }

            // Binding ui.comment to a local val lets the else branch treat it as non-null through
            // a smart cast.
            when (val comment = ui.comment) {
                null -> Text(
                    text = "未找到该条日历评论",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = AppColors.textSecondary,
                )
                else -> {
                    // The comment's content fills both title and note, and location is empty; a
                    // type of exactly "suggestion" gets the 建议 label, and any other value gets 日常.
                    EventCard(
                        title = comment.content,
                        location = "",
                        date = comment.createdAt,
                        kind = if (comment.type == "suggestion") "建议" else "日常",
                        note = comment.content,
                    )
                    // weight(1f) gives the list the height left over after the card, so the thread
                    // scrolls while the card stays in place.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    ) {
                        // Rows are keyed by entry id, so Compose keeps each row matched to its
                        // entry when the thread changes; LazyColumn throws if two entries share an
                        // id.
                        items(comment.threadItems, key = { it.id }) { entry ->
                            CommentRow(comment = entry, onCommentClick = { })
                        }
                    }
                }
            }
        }
    }
}

/**
 * 点评行（头像 + 作者 + 时间 + 正文）。
 */
@Composable
fun CommentRow(
    comment: Comment,
    onCommentClick: (Comment) -> Unit,
) {
    // clickable comes before padding, so the whole padded row is the tap target, and a tap passes
    // this row's comment to onCommentClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCommentClick(comment) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A plain 40dp circle in the divider colour stands in for the avatar; no image is loaded.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(AppColors.divider, CircleShape),
        )
        // weight(1f) lets the text column take the width left after the avatar and the 12dp gap,
        // so long content wraps instead of pushing past the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Falls back to 用戶 when the author is null or the username lookup yields null.
                Text(
                    text = comment.author?.username ?: "用戶",
                    style = AppTypography.nameStyle,
                    color = AppColors.textPrimary,
                )
                // createdAt is shown exactly as stored, with no date formatting.
                Text(
                    text = comment.createdAt,
                    style = AppTypography.dateStyle,
                    color = AppColors.textSecondary,
                )
            }
            Text(
                text = comment.content,
                style = AppTypography.bodyStyle,
                color = AppColors.textPrimary,
            )
        }
    }
}

/**
 * The padding sits in the Card's modifier, so it acts as an outer margin that insets the card from
 * the screen edges rather than spacing its content.
 */
@Composable
fun EventCard(
    title: String,
    location: String,
    date: String,
    kind: String,
    note: String,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.backgroundLight),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // The inner layout is delegated, and only kind, title, date and location are passed on.
        EventCardContent(kind = kind, title = title, date = date, location = location)
    }
}
