package ui.settings

/** The feedback form's categories, in the order its category row (TabSelectAction 0 to 3) shows them. */
enum class ProfileItemModel(val label: String) {
    IDEA("功能建議"),
    BUG("程式錯誤"),
    CHAT("一般意見"),
    OTHER("其他"),
}
