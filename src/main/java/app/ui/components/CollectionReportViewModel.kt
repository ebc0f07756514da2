package app.ui.components

import androidx.lifecycle.ViewModel
import com.zalrivel.zalrivel.data.remote.SupabaseService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The collection report sheet's state: a report on a group, artist or series (or a card) goes to
 * SupabaseService.submitCollectionReport; the flags tell the sheet how it went.
 */
class CollectionReportViewModel : ViewModel() {
    internal val supabaseService = SupabaseService()
    val isSubmitting = MutableStateFlow(false)
    /** null until a submission ends; then whether it was stored. */
    val submitSuccess = MutableStateFlow<Boolean?>(null)
    val submitError = MutableStateFlow<String?>(null)

    suspend fun sendReport(content: String, groupId: String?, artistId: String?, seriesId: String?) =
        SubmitReportJob(content, groupId, artistId, seriesId, null)
}
