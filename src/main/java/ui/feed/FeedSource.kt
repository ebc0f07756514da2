package ui.feed

/** Where a search query shown in the feed came from; the deep-link view model holds its name in feedId. */
enum class FeedSource { FEED }
