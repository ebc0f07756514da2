package com.zalrivel.zalrivel.domain.model

/**
 * Order of the comments and replies on the detail screens; the menus list the values in this
 * order under their display names.
 */
enum class CommentSortOrder(val displayName: String) {
    NEWEST("最新"),
    OLDEST("最舊"),
    MOST_LIKED("最多讚")
}
