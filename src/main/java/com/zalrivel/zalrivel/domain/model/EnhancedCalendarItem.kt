package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, title and started_at must appear in JSON; absent keys take the defaults below.
 */
@Serializable
data class EnhancedCalendarItem(
    val id: String,
    val title: String,
    val description: String? = null,
    @SerialName("media_url")
    val mediaUrl: String? = null,
    @SerialName("started_at")
    val startedAt: String,
    @SerialName("ended_at")
    val endedAt: String? = null,
    val location: String? = null,
    val type: String = "event",
    @SerialName("event_type")
    val eventType: String? = null,
    @SerialName("like_count")
    val likeCount: Long = 0,
    @SerialName("comment_count")
    val commentCount: Long = 0,
    @SerialName("participant_count")
    val participantCount: Long = 0,
    @SerialName("is_verified")
    val isVerified: Boolean = false,
    @SerialName("is_joined")
    val isJoined: Boolean? = null,
    @SerialName("is_creator")
    val isCreator: Boolean? = null,
    @SerialName("trending_score")
    val trendingScore: Double = 0.0,
    @SerialName("group_names")
    val groupNames: List<String> = emptyList(),
    @SerialName("created_at")
    val createdAt: String? = null
) {
    /**
     * Extract emoji from event type (e.g., "Party 🎉" → "🎉")
     */
    fun getEventEmoji(): String? {
        // Only a trailing run of symbol, unassigned or variation-selector characters counts, so "🎉 Party" gives null.
        return eventType?.let { type ->
            Regex("[\\p{So}\\p{Cn}\\uFE0F]+(?=\\s*\$)").find(type)?.value?.trim()
        }?.takeIf { it.isNotEmpty() }
    }
    
    /**
     * Extract text label from event type (e.g., "【VIRTUAL】Meeting 📍" → "VIRTUAL")
     */
    fun getEventLabel(): String? {
        // Only the first 【…】 pair is read. A pair holding only spaces, like "【 】", trims to empty
        // and gives null.
        return eventType?.let { type ->
            Regex("\u3010\\s*([^\u3011]+)\\s*\u3011").find(type)?.groupValues?.getOrNull(1)?.trim()
        }?.takeIf { it.isNotEmpty() }
    }
    
    /**
     * Format trending percentage
     */
    fun getTrendingPercentage(): Int {
        // toInt truncates, and floating-point error can drop a point: 0.29 gives 28.
        return (trendingScore * 100).toInt()
    }
    
    /**
     * Check if item is trending (score > 0.7)
     */
    fun isTrending(): Boolean {
        // The comparison is strict, so exactly 0.7 is not trending even though it shows as 70%.
        return trendingScore > 0.7
    }
}
