/*
 * Shows one event's or activity's comments under its card, with a field to add one. The screen
 * collects the view model's UI state and asks it to load the item and its comments when the id or
 * type changes. It then renders, in order of priority, a spinner while loading, an optional error
 * line, and either a not-found message or the item card followed by a scrolling list of comments.
 * The send button launches SendCommentCoroutine in a coroutine tied to this composition. CommentRow
 * draws one comment, and EventCard wraps the item summary in a card.
 */
package ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.imePadding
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
import androidx.compose.material3.OutlinedTextField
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
import kotlinx.coroutines.flow.update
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
    detailViewModel: CalendarCommentDetailViewModel = viewModel(key = "calendar_comments/$calendarItemId") {
        CalendarCommentDetailViewModel(calendarItemId, initialOption)
    },
) {
    // collectAsState turns the flow into Compose state, so each new UI state the view model emits
    // recomposes the screen.
    val ui by detailViewModel.uiStateFlow.collectAsState()
    // This scope belongs to the composition, so a send coroutine started from the button is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Keyed on the id and the option, the load runs on first composition and again only when
    // either value changes, not on every recomposition.
    LaunchedEffect(calendarItemId, initialOption) {
        CommentDetailLoader(detailViewModel).run { load(); loadComments() }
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
            Row(modifier = Modifier.fillMaxWidth().imePadding().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = ui.commentText,
                    onValueChange = { text -> detailViewModel.uiState.update { it.copy(commentText = text) } },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("留言") },
                )
                // The button is disabled while a comment is being sent or the field is blank.
                Button(
                    onClick = {
                        scope.launch { SendCommentCoroutine(detailViewModel)(this) }
                    },
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .height(48.dp),
                    enabled = !ui.isSendingComment && ui.commentText.isNotBlank(),
                ) {
                    Text("發送")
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
            if (ui.isLoadingEvent) {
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
            ui.errorMessage?.let { msg ->
                Text(
                    text = msg,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                )
            }

            // An item that did not load has no title.
            when (ui.eventTitle) {
                "" -> Text(
                    text = "未找到该条日历评论",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = AppColors.textSecondary,
                )
                else -> {
                    // A type of exactly "event" gets the 活動 label, and any other value gets 聚會.
                    EventCard(
                        title = ui.eventTitle,
                        location = ui.eventLocation ?: "",
                        date = ui.eventDate,
                        kind = if (detailViewModel.eventType == "event") "活動" else "聚會",
                        note = "",
                    )
                    // weight(1f) gives the list the height left over after the card, so the thread
                    // scrolls while the card stays in place.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    ) {
                        if (ui.comments.isEmpty()) {
                            item { if (ui.isLoadingComments) CircularProgressIndicator(Modifier.padding(32.dp)) else CommentEmptyStateItem() }
                        }
                        // Rows are keyed by comment id, so Compose keeps each row matched to its
                        // comment when the list changes; LazyColumn throws if two share an id.
                        items(ui.comments, key = { it.id }) { entry ->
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
    comment: ApiComment,
    onCommentClick: (ApiComment) -> Unit,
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

/** The item card's lines: its kind, title, start time and, when known, its place. */
@Composable
fun EventCardContent(kind: String, title: String, date: String, location: String) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = kind, style = AppTypography.dateStyle, color = AppColors.textSecondary)
        Text(text = title, style = AppTypography.nameStyle, color = AppColors.textPrimary)
        Text(text = date, style = AppTypography.dateStyle, color = AppColors.textSecondary)
        if (location.isNotEmpty()) Text(text = location, style = AppTypography.dateStyle, color = AppColors.textSecondary)
    }
}
