package app.ui.discussion

import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.data.model.ActivityResponse
import com.zalrivel.zalrivel.data.model.EventResponse
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.CancellationException

/**
 * Loads the event with the given id or, when no event id is given, the activity with the given id.
 */
internal suspend fun loadEventAndActivity(
    eventId: String?,
    activityId: String?,
    supabase: SupabaseClient,
    loadingPreviews: MutableState<Boolean>,
    hasError: MutableState<Boolean>,
    eventData: MutableState<EventResponse?>,
    activityData: MutableState<ActivityResponse?>,
) {
    // With neither id there is nothing to load, so the loading and error flags are left untouched.
    if (eventId == null && activityId == null) return
    
    loadingPreviews.value = true
    hasError.value = false
    
    try {
        // When both ids are given, only the event is fetched and the activity is ignored.
        if (eventId != null) {
            val events = supabase.from("event")
                .select { filter { eq("id", eventId) } }
                .decodeList<EventResponse>()
            // No matching row stores null here rather than setting the error flag.
            eventData.value = events.firstOrNull()
        } else if (activityId != null) {
            val activities = supabase.from("activity")
                .select { filter { eq("id", activityId) } }
                .decodeList<ActivityResponse>()
            activityData.value = activities.firstOrNull()
        }
        loadingPreviews.value = false
    } catch (e: CancellationException) {
        loadingPreviews.value = false
        throw e
    } catch (e: Exception) {
        // Any other failure sets the error flag and clears loading, but keeps previously loaded
        // data.
        hasError.value = true
        loadingPreviews.value = false
    }
}
