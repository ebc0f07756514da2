/*
 * Immutable state for the comment detail screen: event header fields, loaded comments, the draft
 * comment text, three loading flags and an error message.
 */
package ui.calendar

data class CalendarCommentDetailUiState(
    val eventTitle: String = "",
    val eventDate: String = "",
    val eventLocation: String? = "",
    val eventMediaUrl: String? = null,
    val comments: List<ApiComment> = emptyList(),
    val commentText: String = "",
    val isLoadingEvent: Boolean = false,
    val isLoadingComments: Boolean = false,
    val isSendingComment: Boolean = false,
    val errorMessage: String? = null
)
