/*
 * Converts between app navigation targets and URIs. The sealed DeepLink hierarchy lists every
 * destination, and getUrlString renders each one as a custom-scheme URI. The companion's from
 * reads a URI back in. It passes custom-scheme URIs and http/https universal links to separate
 * parsers, which share parseCollectionDeepLink for the collection routes. Parsing logs each step
 * and returns null rather than throwing when a URI matches no destination.
 */
package com.zalrivel.zalrivel.domain.model

import android.net.Uri
import android.util.Log

/**
 * Object cases are tab-level targets that carry no data. Data-class cases each carry exactly one
 * identifier string taken from a path segment.
 */
sealed class DeepLink {
    object FeedTab : DeepLink()
    data class FeedItem(val feedId: String) : DeepLink()
    object Notifications : DeepLink()
    data class Chat(val chatId: String) : DeepLink()
    object ProfileTab : DeepLink()
    data class UserProfile(val userId: String) : DeepLink()
    data class Activity(val activityId: String) : DeepLink()
    data class Event(val eventId: String) : DeepLink()
    data class Post(val postId: String) : DeepLink()
    object Calendar : DeepLink()
    object CollectionTab : DeepLink()
    data class CollectionPost(val postId: String) : DeepLink()
    data class CollectionVerification(val verificationId: String) : DeepLink()
    data class CollectionAlbum(val albumId: String) : DeepLink()
    data class CollectionSeries(val seriesId: String) : DeepLink()
    data class CollectionArtist(val artistId: String) : DeepLink()
    data class CollectionGroup(val groupId: String) : DeepLink()
    data class CollectionCard(val cardId: String) : DeepLink()

    /**
     * Builds the custom-scheme form that parseCustomScheme reads back. CollectionAlbum uses the
     * "collection-album" sub-path, which the collection parser accepts alongside "album".
     */
    fun getUrlString(): String = when (this) {
        is FeedTab -> "zalrivel://feed"
        is FeedItem -> "zalrivel://feed/$feedId"
        is Notifications -> "zalrivel://feed/notifications"
        is Chat -> "zalrivel://chat/$chatId"
        is ProfileTab -> "zalrivel://profile"
        is UserProfile -> "zalrivel://profile/$userId"
        is Activity -> "zalrivel://activity/$activityId"
        is Event -> "zalrivel://event/$eventId"
        is Post -> "zalrivel://post/$postId"
        is Calendar -> "zalrivel://calendar"
        is CollectionTab -> "zalrivel://collection"
        is CollectionPost -> "zalrivel://collection/post/$postId"
        is CollectionVerification -> "zalrivel://collection/verification/$verificationId"
        is CollectionAlbum -> "zalrivel://collection/collection-album/$albumId"
        is CollectionSeries -> "zalrivel://collection/series/$seriesId"
        is CollectionArtist -> "zalrivel://collection/artist/$artistId"
        is CollectionGroup -> "zalrivel://collection/group/$groupId"
        is CollectionCard -> "zalrivel://collection/card/$cardId"
    }

    companion object {
        private const val TAG = "DeepLink"

        /**
         * Entry point for incoming URIs. The scheme is compared by exact string, so a null or
         * differently cased scheme falls to the else branch and yields null.
         */
        fun from(uri: Uri): DeepLink? {
            Log.d(TAG, "Parsing URI: $uri")
            Log.d(TAG, "URI scheme: ${uri.scheme}")
            Log.d(TAG, "URI host: ${uri.host}")
            Log.d(TAG, "URI path: ${uri.path}")

            return when (uri.scheme) {
                "zalrivel" -> parseCustomScheme(uri)
                "http", "https" -> parseUniversalLink(uri)
                else -> {
                    Log.d(TAG, "Invalid scheme: ${uri.scheme}")
                    null
                }
            }
        }

        private fun parseCustomScheme(uri: Uri): DeepLink? {
            // A URI with no host, such as an opaque one, cannot be routed.
            val host = uri.host ?: return null
            val pathSegments = uri.pathSegments

            return when (host) {
                "feed" -> when {
                    pathSegments.isEmpty() -> FeedTab
                    // This is checked before the generic item case, so a first segment of
                    // "notifications" always maps to Notifications rather than FeedItem.
                    pathSegments.first() == "notifications" -> Notifications
                    else -> FeedItem(pathSegments.first())
                }
                "chat" -> pathSegments.firstOrNull()?.let { Chat(it) }
                "profile" -> if (pathSegments.isEmpty()) ProfileTab else UserProfile(pathSegments.first())
                "activity" -> pathSegments.firstOrNull()?.let { Activity(it) }
                "event" -> pathSegments.firstOrNull()?.let { Event(it) }
                "post" -> pathSegments.firstOrNull()?.let { Post(it) }
                "calendar" -> Calendar
                "collection" -> parseCollectionDeepLink(pathSegments)
                else -> null
            }
        }

        /**
         * Universal links have no section host, so the first path segment names the section and
         * every index is one higher than in parseCustomScheme.
         */
        private fun parseUniversalLink(uri: Uri): DeepLink? {
            // Only this exact host is accepted. Any other host returns null even when the path is
            // valid.
            if (uri.host != "app.example") {
                Log.d(TAG, "Invalid host for universal link: ${uri.host}")
                return null
            }

            val pathSegments = uri.pathSegments
            // A bare host with no path has no section to route to.
            if (pathSegments.isEmpty()) return null

            return when (pathSegments.first()) {
                "feed" -> when {
                    pathSegments.size == 1 -> FeedTab
                    pathSegments[1] == "notifications" -> Notifications
                    else -> FeedItem(pathSegments[1])
                }
                "chat" -> pathSegments.getOrNull(1)?.let { Chat(it) }
                "profile" -> if (pathSegments.size == 1) ProfileTab else UserProfile(pathSegments[1])
                "activity" -> pathSegments.getOrNull(1)?.let { Activity(it) }
                "event" -> pathSegments.getOrNull(1)?.let { Event(it) }
                "post" -> pathSegments.getOrNull(1)?.let { Post(it) }
                "calendar" -> Calendar
                "collection" -> parseCollectionDeepLink(pathSegments.drop(1))
                else -> null
            }
        }

        /**
         * Expects [subPath, id]. For example, ["card", "9"] gives CollectionCard("9").
         */
        private fun parseCollectionDeepLink(pathSegments: List<String>): DeepLink? {
            Log.d(TAG, "Collection path segments: $pathSegments")

            if (pathSegments.isEmpty()) {
                return CollectionTab
            }

            // Covers a lone sub-path such as ["post"], which falls back to the tab rather than
            // returning null.
            if (pathSegments.size < 2) {
                Log.d(TAG, "Only one path component, switching to collection tab")
                return CollectionTab
            }

            // Only the first two segments are read, and anything after them is ignored.
            val subPath = pathSegments[0]
            val resourceId = pathSegments[1]

            Log.d(TAG, "Collection subPath: $subPath")
            Log.d(TAG, "Collection resourceId: $resourceId")

            return when (subPath) {
                "post" -> {
                    Log.d(TAG, "Creating collectionPost deeplink with ID: $resourceId")
                    CollectionPost(resourceId)
                }
                "verification" -> {
                    Log.d(TAG, "Creating collectionVerification deeplink with ID: $resourceId")
                    CollectionVerification(resourceId)
                }
                "album", "collection-album" -> {
                    Log.d(TAG, "Creating collectionAlbum deeplink with ID: $resourceId")
                    CollectionAlbum(resourceId)
                }
                "series" -> {
                    Log.d(TAG, "Creating collectionSeries deeplink with ID: $resourceId")
                    CollectionSeries(resourceId)
                }
                "artist" -> {
                    Log.d(TAG, "Creating collectionArtist deeplink with ID: $resourceId")
                    CollectionArtist(resourceId)
                }
                "group" -> {
                    Log.d(TAG, "Creating collectionGroup deeplink with ID: $resourceId")
                    CollectionGroup(resourceId)
                }
                "card" -> {
                    Log.d(TAG, "Creating collectionCard deeplink with ID: $resourceId")
                    CollectionCard(resourceId)
                }
                else -> {
                    Log.d(TAG, "Unknown collection subPath: $subPath")
                    null
                }
            }
        }
    }
}
