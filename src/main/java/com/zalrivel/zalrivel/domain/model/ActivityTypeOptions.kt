/*
 * Holds one shared read-only list of TypeOption entries, built on first access, with the "custom"
 * entry kept last.
 */
package com.zalrivel.zalrivel.domain.model

object ActivityTypeOptions {
    val options = listOf(
        TypeOption("聚會 👥", "【 聚會 】👥 "),
        TypeOption("翻跳 💃", "【 翻跳 】💃 "),
        TypeOption("生咖 ☕", "【 生咖 】☕ "),
        TypeOption("聚餐 🍽️", "【 聚餐 】🍽️ "),
        TypeOption("唱歌 🎤", "【 唱歌 】🎤 "),
        TypeOption("其他 📌", "【 其他 】📌 "),
        TypeOption("自訂類型 ➕", "custom")
    )
}
