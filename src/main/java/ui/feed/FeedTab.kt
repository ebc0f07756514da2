package ui.feed

/**
 * The feed screen's tabs, in the order the tab bar shows them. feedType is the type the feed RPC
 * filters on; FeedViewModel routes the loads by ordinal.
 */
enum class FeedTab(val label: String, val feedType: String) {
    RECOMMENDED("推薦", "all"),
    DISCUSSION("討論", "discussion"),
    JOURNAL("日誌", "journal")
}
