/*
 * Submits a collection report for the signed-in user and drives the view model's submission state.
 * isSubmitting is raised and the previous success and error are cleared before any network call.
 * The finally block lowers isSubmitting again on every path. A missing user or any thrown
 * exception leaves submitSuccess false with an error message; otherwise submitSuccess becomes
 * true.
 */
package app.ui.components

import android.util.Log

internal suspend fun CollectionReportViewModel.SubmitReportJob(
    content: String, groupId: String?, artistId: String?, seriesId: String?, cardId: String?
) {
    isSubmitting.value = true
    submitSuccess.value = null
    submitError.value = null

    try {
        val user = supabaseService.getCurrentUser()
        if (user != null) {
            val reportData = mapOf(
                kotlin.Pair("user_id", user.id),
                kotlin.Pair("content", content.trim()),
                kotlin.Pair("group_id", groupId),
                kotlin.Pair("artist_id", artistId),
                kotlin.Pair("series_id", seriesId),
                kotlin.Pair("card_id", cardId),
                kotlin.Pair("created_at", java.lang.System.currentTimeMillis())
            )
            supabaseService.submitCollectionReport(reportData)
            Log.d(
                "CollectionReportViewModel",
                "Report submitted successfully"
            )
            submitSuccess.value = true
        } else {
            submitError.value = "請先登入"
            submitSuccess.value = false
        }
    } catch (e: Exception) {
        Log.e(
            "CollectionReportViewModel",
            "Error submitting report",
            e
        )
        submitError.value = "提交失敗，請稍後再試"
        submitSuccess.value = false
    } finally {
        isSubmitting.value = false
    }
}
