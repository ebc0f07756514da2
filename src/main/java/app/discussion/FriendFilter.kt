package app.discussion

/** Whose discussions the feed shows: everyone's or only friends'. */
enum class FriendFilter(val label: String) {
    ALL("全部"),
    FRIENDS_ONLY("好友")
}
