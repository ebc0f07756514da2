package ui.calendar

import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of event_comment or activity_comment, with its author's profile embedded. */
@Serializable
data class ApiComment(
    val id: String,
    val content: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("user_id") val userId: String,
    val author: UserProfile? = null
)
