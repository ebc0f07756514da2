/*
 * Submits a report for the event or activity shown by an EventDetailViewModel, taking the type, id
 * and repository from it and sending along the caller's reason and details. The outcome reaches
 * the caller only through the two callbacks: onSuccess after a successful repository Result, or
 * onError with a user-facing message when the id is missing, the Result fails, the type is unknown
 * or anything throws.
 */
package ui.calendar

import android.util.Log
import java.util.UUID

class ReportItemAction(
    private val viewModel: EventDetailViewModel,
    private val onError: (String) -> Unit,
    private val reason: String,
    private val details: String,
    private val onSuccess: () -> Unit,
) {
    suspend operator fun invoke() {
        val state = viewModel.type
        val itemId = viewModel.eventId
        val repo = viewModel.repository

        try {
            val state2 = viewModel.mutableState.value
            val currentUserId = state2.userId
            // A null userId (the creator) stops here before any repository call, and only onError is invoked.
            if (currentUserId == null) {
                onError("無法取得活動建立者資訊")
                return
            }

            // A malformed id string throws IllegalArgumentException, which the catch below turns
            // into onError carrying the exception message.
            val reporterId = UUID.fromString(currentUserId)

            // Only the exact strings "event" and "activity" reach the repository; any other type
            // is logged and reported as a failure.
            when (state) {
                "event" -> {
                    val result = repo.reportEvent(itemId, reporterId, reason, details)
                    if (result.isSuccess) {
                        Log.d("EventDetailViewModel", "Successfully reported $state $itemId")
                        onSuccess()
                    } else {
                        Log.e("EventDetailViewModel", "Failed to report $state: ${result.exceptionOrNull()}")
                        onError("回報提交失敗，請稍後再試")
                    }
                }

                "activity" -> {
                    val result = repo.reportActivity(itemId, reporterId, reason, details)
                    if (result.isSuccess) {
                        Log.d("EventDetailViewModel", "Successfully reported $state $itemId")
                        onSuccess()
                    } else {
                        Log.e("EventDetailViewModel", "Failed to report $state: ${result.exceptionOrNull()}")
                        onError("回報提交失敗，請稍後再試")
                    }
                }

                else -> {
                    Log.e("EventDetailViewModel", "Failed to report $state: ${Exception("Unknown item type")}")
                    onError("回報提交失敗，請稍後再試")
                }
            }
        } catch (e: Exception) {
            Log.e("EventDetailViewModel", "Error reporting $state", e)
            onError("回報提交失敗：${e.message}")
        }
    }
}
