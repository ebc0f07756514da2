/*
 * Friend-list screen tabs, each mapped by an exhaustive when to its Chinese label.
 */
package com.zalrivel.zalrivel.domain.model

enum class FriendListTab {
    FRIENDS,
    REQUESTS,
    SEARCH;

    val displayText: String
        get() = when (this) {
            FRIENDS -> "好友"
            REQUESTS -> "邀請"
            SEARCH -> "搜尋"
        }
}
