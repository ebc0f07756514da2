package app.ui.discussion

import android.util.Log
import com.zalrivel.zalrivel.data.model.ActivityResponse
import com.zalrivel.zalrivel.data.model.EventResponse
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update

 /**
  * Loads one activity row by id from the Supabase "activity" table and attaches it to the draft as
  * a reference. Any exception from the query or decoding is only logged and leaves the state
  * untouched.
  */
 suspend fun DiscussionCreationViewModel.shareActivity(activityId: String) {
    try {
        val activity = supabase.from("activity")
            .select {
                filter { eq("id", activityId) }
            }
            .decodeSingle<ActivityResponse>()

        // A blank title is filled with a prefix plus the activity's title, so an activity titled
        // "Hike" gives the prefix followed by "Hike"; a title the user already typed is kept.
        mutableUiState.update { state ->
            state.copy(
                title = if (state.title.isBlank()) "討論：${activity.title}" else state.title,
                activityId = activityId,
                referencedActivityData = activity
            )
        }
    } catch (e: Exception) {
        Log.e("DiscussionCreationViewModel", "Failed to fetch activity", e)
    }
}

/** The event picked for the draft (OnEventSelected): its row is loaded and attached as the reference. */
suspend fun DiscussionCreationViewModel.loadEvent(eventId: String) {
    try {
        val event = supabase.from("event").select { filter { eq("id", eventId) } }.decodeSingle<EventResponse>()
        mutableUiState.update { it.copy(eventId = eventId, referencedEventData = event) }
    } catch (e: Exception) {
        Log.e("DiscussionCreationViewModel", "Failed to fetch event", e)
    }
}
