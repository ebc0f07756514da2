/*
 * Request direction, with a lowercase string value and a Chinese label for each constant.
 */
package com.zalrivel.zalrivel.domain.model

enum class FriendRequestType(val value: String) {
    SENT("sent"),
    RECEIVED("received");

    val displayText: String
        get() = when (this) {
            SENT -> "已發送"
            RECEIVED -> "收到的"
        }
}
