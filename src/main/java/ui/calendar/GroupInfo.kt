package ui.calendar

import java.util.UUID

/**
 * 群組資訊資料類別。
 */
data class GroupInfo(
    val id: UUID,
    val name: String,
    val avatarUrl: String?
)
