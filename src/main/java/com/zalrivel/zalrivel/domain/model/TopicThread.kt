package com.zalrivel.zalrivel.domain.model

/**
 * A journal topic with its most recent visible feeds (up to the page asked for).
 */
data class TopicThread(
    val topic: String,
    val feeds: List<Feed>,
    val feedCount: Int,
    val lastReplyAt: String? = null
)
