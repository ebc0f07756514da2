/*
 * Loads the header and the comment list of one calendar item into a comment-detail view model's
 * uiState. load fetches the item's details through the repository and formats its start time for
 * display. loadComments queries the comment table named after the item type and joins each
 * comment's author. Each method raises its own loading flag first, then clears it on both success
 * and failure, writing a Chinese error message on failure. Neither method reads what the other
 * writes.
 */
package ui.calendar

import android.util.Log
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import kotlinx.coroutines.flow.update
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class CommentDetailLoader(private val viewModel: CalendarCommentDetailViewModel) {
    suspend fun load() {
        // isLoadingEvent is set before the try, so both the success path and the failure path must
        // clear it.
        viewModel.uiState.update { it.copy(isLoadingEvent = true) }

        try {
            // The item's header: title, start time, place and image
            val item = viewModel.calendarRepository.getItemDetails(viewModel.id, viewModel.eventType).getOrThrow()

            viewModel.uiState.update {
                it.copy(
                    eventTitle = item.title,
                    // shown in Taiwan time
                    eventDate = item.startTime?.let {
                        // OffsetDateTime.parse needs an ISO string with an offset, and Asia/Taipei
                        // is UTC+8, so 16:00+00:00 is shown as 00:00 of the next day. A malformed
                        // string throws into the catch below, so no header field is set.
                        OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.of("Asia/Taipei")).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
                    } ?: "",
                    eventLocation = item.location,
                    eventMediaUrl = item.mediaUrl,
                    isLoadingEvent = false,
                    errorMessage = null
                )
            }

        } catch (e: Exception) {
            // Every failure lands here, including getOrThrow on a failed repository result and a
            // bad start time.
            Log.e("CalendarCommentDetailVM", "Error loading event details", e)
            viewModel.uiState.update {
                it.copy(
                    isLoadingEvent = false,
                    errorMessage = "無法載入活動詳情"
                )
            }
        }
    }

    /** The item's comments (event_comment or activity_comment), oldest first, each with its author. */
    suspend fun loadComments() {
        viewModel.uiState.update { it.copy(isLoadingComments = true) }
        try {
            // eventType chooses both the table name and the id column in the filter, so the
            // comments of an "event" and an "activity" with the same id never mix.
            val comments = viewModel.calendarRepository.client.from("${viewModel.eventType}_comment")
                .select(Columns.raw("*, author:user_id(id, username, avatar_url)")) {
                    // The id is compared as its string form.
                    filter { eq("${viewModel.eventType}_id", viewModel.id.toString()) }
                    order("created_at", Order.ASCENDING)
                }.decodeList<ApiComment>()
            viewModel.uiState.update { it.copy(comments = comments, isLoadingComments = false) }
        } catch (e: Exception) {
            Log.e("CalendarCommentDetailVM", "Error loading comments", e)
            // On failure the comments already in the state are left as they were.
            viewModel.uiState.update { it.copy(isLoadingComments = false, errorMessage = "無法載入留言") }
        }
    }
}
