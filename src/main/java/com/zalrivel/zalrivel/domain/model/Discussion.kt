/*
 * Holds one discussion record decoded from JSON with snake_case keys: its own text, media and
 * author, optional links to an event, activity, music or collection album, and flattened details
 * of the linked event and activity.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires id, created_at, title, content and user_id; any other key may be absent and
 * then defaults to null. Participant counts decode as Long, and timestamps stay as raw strings.
 */
@Serializable
data class Discussion(
    val id: String,
    @SerialName("created_at") val createdAt: String,
    val title: String,
    val content: String,
    @SerialName("media_urls") val mediaUrls: List<String>? = null,
    @SerialName("user_id") val userId: String,
    @SerialName("event_id") val eventId: String? = null,
    @SerialName("activity_id") val activityId: String? = null,
    @SerialName("music_id") val musicId: String? = null,
    @SerialName("collection_album_id") val collectionAlbumId: String? = null,
    @SerialName("event_title") val eventTitle: String? = null,
    @SerialName("event_participant_count") val eventParticipantCount: Long? = null,
    @SerialName("event_started_at") val eventStartedAt: String? = null,
    @SerialName("event_location") val eventLocation: String? = null,
    @SerialName("event_media_url") val eventMediaUrl: String? = null,
    @SerialName("event_type") val eventType: String? = null,
    @SerialName("activity_title") val activityTitle: String? = null,
    @SerialName("activity_participant_count") val activityParticipantCount: Long? = null,
    @SerialName("activity_started_at") val activityStartedAt: String? = null,
    @SerialName("activity_location") val activityLocation: String? = null,
    @SerialName("activity_media_url") val activityMediaUrl: String? = null,
    @SerialName("activity_contact") val activityContact: String? = null
)
