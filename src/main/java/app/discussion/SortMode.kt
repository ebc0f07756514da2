package app.discussion

/** Orders of the discussion feed, with the label the sort menu shows. */
enum class SortMode(val label: String) {
    HOT("熱門"),
    LATEST("最新"),
    OLDEST("最舊"),
    MOST_LIKED("最多讚"),
    MOST_COMMENTED("最多留言")
}
