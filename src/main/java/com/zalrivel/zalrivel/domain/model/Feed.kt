/*
 * Turns flat feed rows from three database response shapes into the Feed domain model. Each toFeed
 * extension builds an author UserProfile from flat author fields when a username is present. It
 * copies counters and ids, and the first two shapes also decode the embedded JSON content for the
 * branch named by type. There are two parser families. The first reads values through toString and
 * quote trimming, or through content for journals; the V4 family reads JsonPrimitive content and
 * keeps optional strings only when they are JSON strings. Parse failures turn into null fields
 * instead of exceptions, so one bad embedded object never fails the whole row.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The four *Id fields and the four embedded objects run in parallel. The V1 and V4 converters fill
 * at most one embedded object, the one whose name equals type, and V6 fills none. None of the
 * converters here set hasUserLiked to anything but null. Only the V4 converter derives
 * friendshipStatus from isFriend.
 */
@Serializable
data class Feed(
    val id: String,
    val createdAt: String,
    val userId: String,
    val likeCount: Long = 0,
    val commentCount: Long = 0,
    val viewCount: Long = 0,
    val type: String = "journal",  // Feed item kind, defaults to a journal entry
    val feedRank: Long? = null,
    val journalId: String? = null,
    val musicId: String? = null,
    val discussionId: String? = null,
    val adId: String? = null,
    // Embedded content items
    val journal: Journal? = null,
    val music: Music? = null,
    val discussion: Discussion? = null,
    val ad: Ad? = null,
    val author: UserProfile? = null,
    val groups: List<Group>? = null,
    val pinnedCommentId: String? = null,
    val hasUserLiked: Boolean? = null,
    // Relationship between the current user and the author
    val isFriend: Boolean = false,
    val friendshipStatus: FriendshipStatus = FriendshipStatus.NONE
)

// Parsing functions for DatabaseFeedResponse
private fun parseJournal(jsonElement: JsonElement?): Journal? {
    /**
     * A missing element returns before the try, so no exception handling is involved.
     */
    if (jsonElement == null) return null
    return try {
        // A non-object element, such as an array or a bare string, yields null. Because `return
        // null` inside the constructor arguments exits the whole function, a journal without an id
        // is dropped entirely rather than built with an empty id.
        val obj = jsonElement as? JsonObject ?: return null
        // content gives the decoded text of a primitive, without quotes and with escapes resolved.
        // A JSON null arrives as the text "null", which topic discards and the other fields keep.
        Journal(
            id = (obj["id"] as? JsonPrimitive)?.content ?: return null,
            createdAt = (obj["created_at"] as? JsonPrimitive)?.content ?: "",
            userId = (obj["user_id"] as? JsonPrimitive)?.content ?: "",
            caption = (obj["caption"] as? JsonPrimitive)?.content ?: "",
            mediaUrl = (obj["media_url"] as? JsonPrimitive)?.content ?: "",
            topic = (obj["topic"] as? JsonPrimitive)?.content?.takeIf { it != "null" && it.isNotEmpty() }
        )
    } catch (e: Exception) {
        // Any exception while building the Journal becomes null, so Feed.journal stays null and
        // the row still converts.
        null
    }
}

private fun parseMusic(jsonElement: JsonElement?): Music? {
    // Unlike parseJournal, values here are read through toString, which keeps JSON escape
    // sequences. trim('"') strips every leading and trailing quote character, not just one pair. A
    // JSON null prints as null, so fields without the takeIf filter receive the text "null".
    // providerType falls back to "spotify" only when the key is absent.
    return try {
        if (jsonElement == null) return null
        val obj = jsonElement as? JsonObject ?: return null
        // The caption turns literal backslash-n pairs back into newlines because toString left
        // them escaped. For example, the JSON string "a\nb" prints as "a\nb" with quotes, trims to
        // a backslash-n text, and becomes a real line break. Other escapes such as \" stay as
        // written.
        Music(
            id = obj["id"]?.toString()?.trim('"') ?: return null,
            createdAt = obj["created_at"]?.toString()?.trim('"') ?: "",
            caption = obj["caption"]?.toString()?.trim('"')?.replace("\\n", "\n") ?: "",
            userId = obj["user_id"]?.toString()?.trim('"') ?: "",
            thumbnailUrl = obj["thumbnail_url"]?.toString()?.trim('"') ?: "",
            artistName = obj["artist_name"]?.toString()?.trim('"') ?: "",
            trackName = obj["track_name"]?.toString()?.trim('"') ?: "",
            providerType = obj["provider_type"]?.toString()?.trim('"') ?: "spotify",
            providerTrackId = obj["provider_track_id"]?.toString()?.trim('"')?.takeIf { it != "null" },
            providerUri = obj["provider_uri"]?.toString()?.trim('"') ?: "",
            previewUrl = obj["preview_url"]?.toString()?.trim('"')?.takeIf { it != "null" },
            externalUrl = obj["external_url"]?.toString()?.trim('"')?.takeIf { it != "null" },
            spotifyUri = obj["spotify_uri"]?.toString()?.trim('"')?.takeIf { it != "null" }
        )
    } catch (e: Exception) {
        // Any failure while building the Music yields null, so the row keeps musicId but has no
        // music object.
        null
    }
}

private fun parseDiscussion(jsonElement: JsonElement?): Discussion? {
    if (jsonElement == null) return null
    return try {
        val obj = jsonElement as? JsonObject ?: return null

        // Each array element is stringified and trimmed, and only empty strings are dropped. A
        // JSON null element survives as the text "null", and a number survives as its digits. An
        // absent or non-array media_urls gives null rather than an empty list.
        val mediaUrls = (obj["media_urls"] as? JsonArray)?.map {
            it.toString().trim('"').takeIf { url -> url.isNotEmpty() }
        }?.filterNotNull()

        // Only content gets the backslash-n conversion, and title does not. The event and activity
        // fields discard the text "null", so a JSON null and a missing key both end up null.
        Discussion(
            id = obj["id"]?.toString()?.trim('"') ?: return null,
            createdAt = obj["created_at"]?.toString()?.trim('"') ?: "",
            title = obj["title"]?.toString()?.trim('"') ?: "",
            content = obj["content"]?.toString()?.trim('"')?.replace("\\n", "\n") ?: "",
            mediaUrls = mediaUrls,
            userId = obj["user_id"]?.toString()?.trim('"') ?: "",
            eventId = obj["event_id"]?.toString()?.trim('"')?.takeIf { it != "null" },
            activityId = obj["activity_id"]?.toString()?.trim('"')?.takeIf { it != "null" },
            eventTitle = obj["event_title"]?.toString()?.trim('"')?.takeIf { it != "null" },
            eventStartedAt = obj["event_started_at"]?.toString()?.trim('"')?.takeIf { it != "null" },
            eventLocation = obj["event_location"]?.toString()?.trim('"')?.takeIf { it != "null" },
            eventMediaUrl = obj["event_media_url"]?.toString()?.trim('"')?.takeIf { it != "null" },
            eventType = obj["event_type"]?.toString()?.trim('"')?.takeIf { it != "null" },
            activityTitle = obj["activity_title"]?.toString()?.trim('"')?.takeIf { it != "null" },
            activityStartedAt = obj["activity_started_at"]?.toString()?.trim('"')?.takeIf { it != "null" },
            activityLocation = obj["activity_location"]?.toString()?.trim('"')?.takeIf { it != "null" },
            activityMediaUrl = obj["activity_media_url"]?.toString()?.trim('"')?.takeIf { it != "null" },
            activityContact = obj["activity_contact"]?.toString()?.trim('"')?.takeIf { it != "null" }
        )
    } catch (e: Exception) {
        // Exceptions are swallowed without logging, unlike the V4 parsers and parseGroups.
        null
    }
}

private fun parseAd(jsonElement: JsonElement?): Ad? {
    if (jsonElement == null) return null
    return try {
        val obj = jsonElement as? JsonObject ?: return null
        // title, context and mediaUrl have no "null" filter, so a JSON null becomes the string
        // "null" while a missing key becomes null.
        Ad(
            id = obj["id"]?.toString()?.trim('"') ?: return null,
            createdAt = obj["created_at"]?.toString()?.trim('"') ?: "",
            title = obj["title"]?.toString()?.trim('"'),
            context = obj["context"]?.toString()?.trim('"'),
            mediaUrl = obj["media_url"]?.toString()?.trim('"')
        )
    } catch (e: Exception) {
        null
    }
}

private fun parseGroups(jsonElement: JsonElement?): List<Group>? {
    if (jsonElement == null) return null
    return try {
        // The full raw element is written to the debug log before parsing.
        android.util.Log.d("DatabaseFeedResponse", "Parsing groups: $jsonElement")
        when {
            // Elements that are not objects, or that lack an id, are skipped by mapNotNull, so one
            // bad group does not drop the others.
            jsonElement is JsonArray -> {
                // Array of groups
                jsonElement.mapNotNull { item ->
                    val obj = item as? JsonObject ?: return@mapNotNull null
                    // verified uses toBoolean, which is true only for "true" in any letter case. A
                    // JSON true therefore gives true, any other present value gives false, and a
                    // missing key gives null. priority accepts both 3 and "3" as 3, while a
                    // missing key or a value such as "3.5" falls back to 0.
                    Group(
                        id = obj["id"]?.toString()?.trim('"') ?: return@mapNotNull null,
                        name = obj["name"]?.toString()?.trim('"') ?: "",
                        verified = obj["verified"]?.toString()?.trim('"')?.toBoolean(),
                        avatarUrl = obj["avatar_url"]?.toString()?.trim('"'),
                        uploaderId = obj["uploader_id"]?.toString()?.trim('"'),
                        fandom = obj["fandom"]?.toString()?.trim('"'),
                        priority = obj["priority"]?.toString()?.trim('"')?.toIntOrNull() ?: 0,
                        debutDate = obj["debut_date"]?.toString()?.trim('"'),
                        company = obj["company"]?.toString()?.trim('"')
                    )
                }
            }
            jsonElement is JsonObject -> {
                // Single group object
                val obj = jsonElement
                // A single object is wrapped into a one-item list. Here a missing id returns null
                // for the whole function, not an empty list.
                listOf(
                    Group(
                        id = obj["id"]?.toString()?.trim('"') ?: return null,
                        name = obj["name"]?.toString()?.trim('"') ?: "",
                        verified = obj["verified"]?.toString()?.trim('"')?.toBoolean(),
                        avatarUrl = obj["avatar_url"]?.toString()?.trim('"'),
                        uploaderId = obj["uploader_id"]?.toString()?.trim('"'),
                        fandom = obj["fandom"]?.toString()?.trim('"'),
                        priority = obj["priority"]?.toString()?.trim('"')?.toIntOrNull() ?: 0,
                        debutDate = obj["debut_date"]?.toString()?.trim('"'),
                        company = obj["company"]?.toString()?.trim('"')
                    )
                )
            }
            else -> null
        }
    } catch (e: Exception) {
        // Any failure is logged with the exception and reported as no groups at all.
        android.util.Log.e("DatabaseFeedResponse", "Error parsing groups", e)
        null
    }
}

// Internal parsing functions (V4 - for response V4)
private fun parseJournalV4(jsonElement: JsonElement?): Journal? {
    return try {
        // The `!is` check also covers null, so no separate null test is needed.
        if (jsonElement !is JsonObject) return null
        // `as JsonPrimitive?` is a hard cast, so a nested object or array in these keys throws and
        // the catch below returns null. A JSON null id reads as the text "null" and does not stop
        // parsing. topic is kept only for JSON strings, so an empty-string topic survives here,
        // whereas parseJournal discards it.
        Journal(
            id = (jsonElement["id"] as JsonPrimitive?)?.content ?: return null,
            createdAt = (jsonElement["created_at"] as JsonPrimitive?)?.content ?: "",
            userId = (jsonElement["user_id"] as JsonPrimitive?)?.content ?: "",
            caption = (jsonElement["caption"] as JsonPrimitive?)?.content ?: "",
            mediaUrl = (jsonElement["media_url"] as JsonPrimitive?)?.content ?: "",
            topic = (jsonElement["topic"] as JsonPrimitive?)?.takeIf { it.isString }?.content
        )
    } catch (e: Exception) {
        android.util.Log.e("DatabaseFeedResponseV4", "Error parsing journal", e)
        null
    }
}

private fun parseMusicV4(jsonElement: JsonElement?): Music? {
    return try {
        if (jsonElement !is JsonObject) return null
        // Optional music fields accept only JSON strings, so a JSON null or a number gives null.
        // providerType becomes "spotify" whenever the value is absent or not a string.
        val providerType = (jsonElement["provider_type"] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: "spotify"
        val providerTrackId = (jsonElement["provider_track_id"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        val providerUri = (jsonElement["provider_uri"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        val previewUrl = (jsonElement["preview_url"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        val externalUrl = (jsonElement["external_url"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        // spotifyUri is derived from provider_uri, and no spotify_uri key is read. Both
        // providerUri and spotifyUri therefore end up with the same value: for example
        // "spotify:track:1" for both, or "" for both when the key is missing. The caption needs no
        // newline conversion because content already decodes escapes.
        val spotifyUri = providerUri ?: ""
        Music(
            id = (jsonElement["id"] as JsonPrimitive?)?.content ?: return null,
            createdAt = (jsonElement["created_at"] as JsonPrimitive?)?.content ?: "",
            caption = (jsonElement["caption"] as JsonPrimitive?)?.content ?: "",
            userId = (jsonElement["user_id"] as JsonPrimitive?)?.content ?: "",
            thumbnailUrl = (jsonElement["thumbnail_url"] as JsonPrimitive?)?.content ?: "",
            artistName = (jsonElement["artist_name"] as JsonPrimitive?)?.content ?: "",
            trackName = (jsonElement["track_name"] as JsonPrimitive?)?.content ?: "",
            providerType = providerType,
            providerTrackId = providerTrackId,
            providerUri = providerUri ?: spotifyUri, // Use providerUri, fallback to spotifyUri
            previewUrl = previewUrl,
            externalUrl = externalUrl,
            spotifyUri = spotifyUri
        )
    } catch (e: Exception) {
        android.util.Log.e("DatabaseFeedResponseV4", "Error parsing music", e)
        null
    }
}

private fun parseDiscussionV4(jsonElement: JsonElement?): Discussion? {
    return try {
        if (jsonElement !is JsonObject) return null
        // Only JSON string elements are kept, and empty strings remain. Numbers and nulls are
        // dropped, and a missing or non-array key gives null.
        val mediaUrls = (jsonElement["media_urls"] as? JsonArray)?.mapNotNull {
            (it as? JsonPrimitive)?.takeIf { primitive -> primitive.isString }?.content
        }
        Discussion(
            id = (jsonElement["id"] as JsonPrimitive?)?.content ?: return null,
            title = (jsonElement["title"] as JsonPrimitive?)?.content ?: "",
            content = (jsonElement["content"] as JsonPrimitive?)?.content ?: "",
            userId = (jsonElement["user_id"] as JsonPrimitive?)?.content ?: "",
            createdAt = (jsonElement["created_at"] as JsonPrimitive?)?.content ?: "",
            mediaUrls = mediaUrls,
            eventId = (jsonElement["event_id"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            activityId = (jsonElement["activity_id"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            eventTitle = (jsonElement["event_title"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            eventStartedAt = (jsonElement["event_started_at"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            eventLocation = (jsonElement["event_location"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            eventMediaUrl = (jsonElement["event_media_url"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            eventType = (jsonElement["event_type"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            activityTitle = (jsonElement["activity_title"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            activityStartedAt = (jsonElement["activity_started_at"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            activityLocation = (jsonElement["activity_location"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            activityMediaUrl = (jsonElement["activity_media_url"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            activityContact = (jsonElement["activity_contact"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        )
    } catch (e: Exception) {
        android.util.Log.e("DatabaseFeedResponseV4", "Error parsing discussion", e)
        null
    }
}

private fun parseAdV4(jsonElement: JsonElement?): Ad? {
    return try {
        if (jsonElement !is JsonObject) return null
        // title, context and mediaUrl stay null unless they are JSON strings, so a JSON null never
        // becomes the text "null" here.
        Ad(
            id = (jsonElement["id"] as JsonPrimitive?)?.content ?: return null,
            createdAt = (jsonElement["created_at"] as JsonPrimitive?)?.content ?: "",
            title = (jsonElement["title"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            context = (jsonElement["context"] as? JsonPrimitive)?.takeIf { it.isString }?.content,
            mediaUrl = (jsonElement["media_url"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        )
    } catch (e: Exception) {
        android.util.Log.e("DatabaseFeedResponseV4", "Error parsing ad", e)
        null
    }
}

/**
 * Only an array is parsed, and a single group object gives null, which the V4 toFeed turns into an
 * empty list.
 */
private fun parseGroupsV4(jsonElement: JsonElement?): List<Group>? {
    return try {
        if (jsonElement == null) return null
        android.util.Log.d("DatabaseFeedResponseV4", "Parsing groups: $jsonElement")
        when (jsonElement) {
            is JsonArray -> {
                // Array of groups
                jsonElement.mapNotNull { item ->
                    val obj = item as? JsonObject ?: return@mapNotNull null
                    // A non-primitive id throws from the hard cast. That exception is not caught
                    // per item, so it aborts the whole list and the outer catch returns null.
                    val id = (obj["id"] as JsonPrimitive?)?.content ?: return@mapNotNull null
                    val name = (obj["name"] as JsonPrimitive?)?.content ?: ""
                    // verified and priority are read only from string form. A JSON boolean true
                    // gives null, and a numeric priority 5 gives 0 while "5" gives 5.
                    val verified = (obj["verified"] as? JsonPrimitive)?.takeIf { it.isString }?.content?.toBoolean()
                    val avatarUrl = (obj["avatar_url"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                    val uploaderId = (obj["uploader_id"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                    val fandom = (obj["fandom"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                    val priority = (obj["priority"] as? JsonPrimitive)?.takeIf { it.isString }?.content?.toIntOrNull() ?: 0
                    val debutDate = (obj["debut_date"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                    val company = (obj["company"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                    Group(
                        id = id,
                        name = name,
                        verified = verified,
                        avatarUrl = avatarUrl,
                        uploaderId = uploaderId,
                        fandom = fandom,
                        priority = priority,
                        debutDate = debutDate,
                        company = company
                    )
                }
            }
            else -> null
        }
    } catch (e: Exception) {
        // Logs the failure and returns null, which the V4 caller replaces with an empty list.
        android.util.Log.e("DatabaseFeedResponseV4", "Error parsing groups", e)
        null
    }
}

/**
 * Builds a Feed from a DatabaseFeedResponse, with counters, ids and pinnedCommentId copied
 * straight across. hasUserLiked, isFriend and friendshipStatus keep their Feed defaults.
 */
fun DatabaseFeedResponse.toFeed(): Feed {
    android.util.Log.d("DatabaseFeedResponse", "Converting feed $id: type=$type")
    android.util.Log.d("DatabaseFeedResponse", "  - authorUsername: $authorUsername")
    android.util.Log.d("DatabaseFeedResponse", "  - authorAvatarUrl: $authorAvatarUrl")
    
    // Create author UserProfile from flat fields
    val author = if (authorUsername != null) {
        android.util.Log.d("DatabaseFeedResponse", "Creating author profile for: $authorUsername")
        UserProfile(
            id = this.userId,
            username = authorUsername,
            null,
            null,
            fandoms = authorFandoms ?: emptyList(),
            null,
            emptyList(),
            avatarUrl = authorAvatarUrl,
            null,
            null,
            isPublic = authorIsPublic ?: true,
            null,
            true,
            isModerator = authorIsModerator ?: false
        )
    } else {
        null
    }
    
    // Only the content matching type is parsed. For example, type "music" with journalData present
    // still leaves journal null, and an unknown type leaves all four embedded objects null. Groups
    // are parsed for every type and can be null.
    return Feed(
        id = id,
        userId = userId,
        author = author,
        createdAt = createdAt,
        viewCount = viewCount,
        likeCount = likeCount,
        commentCount = commentCount,
        feedRank = feedRank,
        pinnedCommentId = pinnedCommentId,
        type = type,
        journalId = journalId,
        musicId = musicId,
        discussionId = discussionId,
        adId = adId,
        journal = if (type == "journal") parseJournal(journalData) else null,
        music = if (type == "music") parseMusic(musicData) else null,
        discussion = if (type == "discussion") parseDiscussion(discussionData) else null,
        ad = if (type == "ad") parseAd(adData) else null,
        groups = parseGroups(groupsData)
    )
}

fun DatabaseFeedResponseV4.toFeed(): Feed {
    android.util.Log.d("DatabaseFeedResponseV4", "Converting feed $id: type=$type")
    android.util.Log.d("DatabaseFeedResponseV4", "  - authorUsername: $authorUsername")
    android.util.Log.d("DatabaseFeedResponseV4", "  - isFriend: $isFriend")
    
    // Create author UserProfile from flat fields (minimal set for feed display)
    val author = if (authorUsername != null) {
        android.util.Log.d("DatabaseFeedResponseV4", "Creating author profile for: $authorUsername")
        UserProfile(
            id = this.userId,
            username = authorUsername,
            null,
            _fandom = authorFandom,
            fandoms = authorFandoms ?: emptyList(),
            null,
            emptyList(),
            avatarUrl = authorAvatarUrl,
            null,
            null,
            isPublic = authorIsPublic ?: true,
            null,
            true,
            isModerator = authorIsModerator ?: false
        )
    } else {
        null
    }

    // A missing isFriend counts as false. That single value drives both isFriend and
    // friendshipStatus, which is FRIENDS when true and NONE otherwise.
    val friend = isFriend ?: false
    
    // Content parsing follows the same type match as the first converter but uses the V4 parsers.
    // groups is never null here. The trailing positional null fills hasUserLiked, and the last
    // argument fills friendshipStatus.
    return Feed(
        id = id,
        createdAt = createdAt,
        userId = userId,
        likeCount = likeCount,
        commentCount = commentCount,
        viewCount = viewCount,
        type = type,
        feedRank = feedRank,
        journalId = journalId,
        musicId = musicId,
        discussionId = discussionId,
        adId = adId,
        journal = if (type == "journal") parseJournalV4(journalData) else null,
        music = if (type == "music") parseMusicV4(musicData) else null,
        discussion = if (type == "discussion") parseDiscussionV4(discussionData) else null,
        ad = if (type == "ad") parseAdV4(adData) else null,
        author = author,
        groups = parseGroupsV4(groupsData) ?: emptyList(),
        pinnedCommentId = pinnedCommentId,
        null,
        isFriend = friend,
        if (friend) FriendshipStatus.FRIENDS else FriendshipStatus.NONE
    )
}

fun DatabaseFeedResponseV6.toFeed(): Feed {
    android.util.Log.d("DatabaseFeedResponseV6", "Converting feed $id: type=$type")
    android.util.Log.d("DatabaseFeedResponseV6", "  - authorUsername: $authorUsername")
    android.util.Log.d("DatabaseFeedResponseV6", "  - isFriend: $isFriend")
    
    // Create author UserProfile from flat fields (minimal set for feed display)
    val author = if (authorUsername != null) {
        android.util.Log.d("DatabaseFeedResponseV6", "Creating author profile for: $authorUsername")
        UserProfile(
            id = this.userId,
            username = authorUsername,
            avatarUrl = authorAvatarUrl,
            isPublic = authorIsPublic ?: true,
            isModerator = authorIsModerator ?: false,
            fandoms = authorFandoms ?: emptyList()
        )
    } else {
        null
    }
    
    // feedRank is always null and no embedded content is parsed, so only the id fields identify
    // the content. Groups go through the first-family parser, which also accepts a single object
    // and can return null. friendshipStatus stays NONE even when isFriend is true.
    return Feed(
        id = id,
        userId = userId,
        author = author,
        createdAt = createdAt,
        viewCount = viewCount,
        likeCount = likeCount,
        commentCount = commentCount,
        feedRank = null,
        pinnedCommentId = pinnedCommentId,
        type = type,
        journalId = journalId,
        musicId = musicId,
        discussionId = discussionId,
        adId = adId,
        groups = parseGroups(groupsData),
        isFriend = isFriend ?: false
    )
}
