package com.zalrivel.zalrivel.domain.model

/**
 * What a received push carries: its text, the deep link it opens and the badge count.
 */
data class PushNotificationData(
    val deepLink: String? = null,
    val title: String? = null,
    val body: String? = null,
    val badge: Int? = null
)
