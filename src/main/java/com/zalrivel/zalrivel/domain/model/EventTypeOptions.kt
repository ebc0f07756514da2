/*
 * Fixed, ordered list of event-type choices, each a label plus bracketed text.
 */
package com.zalrivel.zalrivel.domain.model

object EventTypeOptions {
    val options: List<TypeOption> = listOf(
        TypeOption("生日 🎂", "【 生日 】🎂 "),
        TypeOption("紀念日 🎂", "【 紀念日 】🎂 "),
        TypeOption("演唱會 🎤", "【 演唱會 】🎤 "),
        TypeOption("回歸 💿", "【 回歸 】💿 "),
        TypeOption("簽售 🖊️", "【 簽售 】🖊️ "),
        TypeOption("影片 🧾", "【 影片 】🧾 "),
        TypeOption("活動 🎬", "【 活動 】🎬 "),
        TypeOption("快閃店 ✨", "【 快閃店 】✨ "),
        TypeOption("其他 📌", "【 其他 】📌 "),
        TypeOption("自訂類型 ➕", "custom")
    )
}
