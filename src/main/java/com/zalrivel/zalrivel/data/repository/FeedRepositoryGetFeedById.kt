/*
 * Fetches one feed for a deep link by passing the parsed id and a new DeepLinkFeedService to
 * FeedFetcher on the IO dispatcher, then returns the result's feed. Any exception gives null.
 */
package com.zalrivel.zalrivel.data.repository

import android.util.Log
import com.zalrivel.zalrivel.domain.model.Feed
import app.collection.DeepLinkFeedService
import app.collection.FeedFetcher
import app.collection.FeedResult
import kotlinx.coroutines.Dispatchers
import java.util.UUID

internal suspend fun FeedRepository.getFeedByIdBlock(feedId: String): Feed? {

    return try {

        Log.d("FeedRepository", "Getting feed by ID for deep link: $feedId")



        // Use FeedFetcher to fetch the feed together with its visibility

        val deepLinkFeedService = DeepLinkFeedService()

        // A feedId that is not a valid UUID string makes fromString throw, and the catch turns
        // that into null.
        val viewerUuid = UUID.fromString(feedId)



        val feedResult: FeedResult = kotlinx.coroutines.withContext(Dispatchers.IO) {

            FeedFetcher(viewerUuid, deepLinkFeedService).fetch()

        }



        val feed = feedResult.feed

        Log.d("FeedRepository", "Successfully fetched feed by ID: ${feed?.type} (visible: ${feedResult.isVisible})")

        feed

    } catch (e: Exception) {

        Log.e("FeedRepository", "Error getting feed by ID: $feedId", e)

        null

    }

}
